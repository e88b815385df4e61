/*
 * Lets the user pick one of several roles after login. initData reads the serialized
 * LoginResp.DataBean from the "dataBean" intent extra and splits its comma-separated role names
 * into the list. initRecyclerView shows that list, and a tap stores the chosen role in Store and
 * opens the index screen with the saved token.
 */
package cn.evbetro.app.modules.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.LoginResp;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.login.bean.RoleName;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(extras = 111, path = "/modules/selectrole")
public class SelectRoleActivity extends BaseBackActivity {
    private static final String TAG = "SelectRoleActivity";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Replaced in initData with the list built by RoleName.setData; the adapter receives it in
     * initRecyclerView, so initData must have run first or the list is empty.
     */
    private List<RoleName.RoleNameBean> data = new ArrayList<>();

    private LoginResp.DataBean dataBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_role;
    }

    @Override
    public void initData() {
        dataBean = (LoginResp.DataBean) getIntent().getSerializableExtra("dataBean");
        String rolename = dataBean.getRolename();
        String[] nameArr = rolename.split(",");
        RoleName roleName = new RoleName();
        data = roleName.setData(nameArr);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initRecyclerView();
        // Pull-to-refresh is turned off; the list comes only from the intent and nothing reloads
        // it.
        mRefreshLayout.setEnableRefresh(false);

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        SelectRoleAdapter adapter = new SelectRoleAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.addData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the RoleNameBean entries from data; only getRoleName is stored, and
                // the token comes from the bean read in initData.
                RoleName.RoleNameBean roleNameBean = (RoleName.RoleNameBean) adapter.getItem(position);
                Store.getInstance().setROLENAME(roleNameBean.getRoleName());
                Navigator.getInstance().toIndex(dataBean.getToken());
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public String getTvToolBarTitle() {
        return "选择角色";
    }

}
