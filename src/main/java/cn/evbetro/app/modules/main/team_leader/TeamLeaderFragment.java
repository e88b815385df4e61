/*
 * Hosts the vehicle-assignment screen as two tabbed pages of TeamLeaderChildFragment in a
 * ViewPager. Each page is created with a tag and a type. The tag drives the row layout and search
 * bar of that page. The type is sent to the server only when it is not empty.
 */
package cn.evbetro.app.modules.main.team_leader;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamLeaderFragment extends BaseFragment {

    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TeamLeaderAdapter teamLeaderAdapter;
    private List<itemsBean> selectList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.view_tab_vp;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText("分派车辆");
        // With only two pages, this limit keeps both pages alive when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        // Tag 1 with an empty type: no search bar, add buttons on rows, and no type parameter in
        // requests.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_start_assigned), TeamLeaderChildFragment.newInstance(1,"")));
        // Tag 2 with type "his": the search bar is shown, rows show vehicle and driver, and "his"
        // is sent as the type parameter.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_history), TeamLeaderChildFragment.newInstance(2,"his")));

        FragmentVpAdapter fragmentVpAdapter=new FragmentVpAdapter(getChildFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

}
