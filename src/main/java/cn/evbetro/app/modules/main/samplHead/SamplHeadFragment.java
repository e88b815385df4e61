/*
 * Shows a titled screen with two tabs, each an AssignedFragment list, paged by a ViewPager that is
 * linked to a sliding tab strip. The first tab uses tag 1 and no assign filter. The second uses
 * tag 2 and the assign value "Y". The right image button is made visible only for the "r_cyzg"
 * role, and its click opens the statistics screen through Navigator.
 */
package cn.evbetro.app.modules.main.samplHead;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.main.samplHead.assigned.AssignedFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SamplHeadFragment extends BaseFragment {
    private static final String TAG = SamplHeadFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;

    @Override
    public int bindLayout() {
        return R.layout.view_tab_vp;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText("分派人员");
        // Only this role makes the button visible. The code never hides it, so for other roles it
        // keeps whatever visibility the layout gives it.
        if (Store.getInstance().getROLENAME().equals("r_cyzg")) {
            ibtnRight.setVisibility(View.VISIBLE);
        }
        // A limit of 2 keeps up to two pages on each side alive. With two tabs, neither list is
        // torn down when the user swipes, so both keep their loaded rows.
        mViewPager.setOffscreenPageLimit(2);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        // Tag 1 makes the adapter show the add button. An empty assign means the presenter sends
        // no assign parameter.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_start_assigned), AssignedFragment.newInstance(1, "")));
        // Tag 2 shows the edit button and the person line, and "Y" is sent as the assign
        // parameter.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_end_assigned), AssignedFragment.newInstance(2, "Y")));
        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getChildFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        // Called after setAdapter so the tab strip can take its titles from the adapter already
        // attached to the pager.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.ibtn_right})
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_right:
                Navigator.getInstance().toStatistical();
                break;
        }
    }
}
