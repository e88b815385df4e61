package cn.evbetro.app.modules.login.bean;

import cn.evbetro.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the role codes of an account into rows for the role list.
 */
public class RoleName {

    public List<RoleNameBean> setData(String[] roleNames) {
        List<RoleNameBean> list = new ArrayList<>();
        for (String roleName : roleNames) {
            list.add(new RoleNameBean(StringUtil.getRole(roleName), roleName));
        }
        return list;
    }

    public static class RoleNameBean {
        /**
         * name is shown (采样员, 司机, ...); roleName is the code (r_cyy, r_sj, ...).
         */
        private String name;
        private String roleName;

        public RoleNameBean(String name, String roleName) {
            this.name = name;
            this.roleName = roleName;
        }

        public String getName() {
            return name;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
