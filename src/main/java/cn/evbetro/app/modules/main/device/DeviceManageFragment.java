/*
 * Builds the device-management tab screen. It titles the header, then fills a pager with three
 * child fragments (receive, give back and query), each paired with its tab title, and links the
 * sliding tab strip to that pager. All setup happens in initView; the other lifecycle hooks are
 * empty.
 */
package cn.evbetro.app.modules.main.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.main.device.give_back.DeviceGiveBackFragment;
import cn.evbetro.app.modules.main.device.query.DeviceQueryFragment;
import cn.evbetro.app.modules.main.device.receive.ReceiveFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.renronex.commonlib.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;

    @Override
    public int bindLayout() {
        return R.layout.view_tab_vp;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTitle.setText(getString(R.string.text_device_manage));
        // With three pages, a limit of 3 keeps every page alive when switching tabs, so no page is
        // rebuilt.
        mViewPager.setOffscreenPageLimit(3);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_device_receive), ReceiveFragment.newInstance("")));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_device_give_back), new DeviceGiveBackFragment()));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_device_query), new DeviceQueryFragment()));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getChildFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        // Linked last because the tab strip reads the page titles from the pager's adapter, which
        // must already be set.
        tab.setViewPager(mViewPager);
    }


    @Override
    public void doBusiness() {

    }


    @Override
    public void onWidgetClick(View view) {

    }


}
