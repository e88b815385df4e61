/*
 * Binds each role bean to a row of the view_cancel layout, writing getName into the tv_why text
 * view; SelectRoleActivity supplies the items and handles clicks.
 */
package cn.evbetro.app.modules.login;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.login.bean.RoleName;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectRoleAdapter extends BaseQuickAdapter<RoleName.RoleNameBean, BaseViewHolder> {

    public SelectRoleAdapter() {
        super(R.layout.view_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleName.RoleNameBean item) {
        helper.setText(R.id.tv_why, item.getName());
    }
}
