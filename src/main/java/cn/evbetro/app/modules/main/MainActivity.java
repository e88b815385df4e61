/*
 * Builds the bottom tab bar at run time from the stored role code, pairing each tab with a
 * fragment by adding both in the same order. A tab's position in the RadioGroup is therefore also
 * its index in the fragment list, and checking a tab swaps the shown fragment through
 * showFragment. The first tab is checked as soon as the tabs exist, and doBusiness asks the
 * presenter for the server switches.
 */
package cn.evbetro.app.modules.main;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.main.car.CarFragment;
import cn.evbetro.app.modules.main.device.DeviceManageFragment;
import cn.evbetro.app.modules.main.driver.DriverFragment;
import cn.evbetro.app.modules.main.home.HomeFragment;
import cn.evbetro.app.modules.main.mine.MineFragment;
import cn.evbetro.app.modules.main.samplHead.SamplHeadFragment;
import cn.evbetro.app.modules.main.task.TaskFragment;
import cn.evbetro.app.modules.main.team_leader.TeamLeaderFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renronex.commonlib.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen after login: bottom tabs chosen by the stored role, each showing one of the
 * modules/main fragments. Also loads the server switches once.
 */
@Route(path = "/modules/main", extras = 111)
public class MainActivity extends BaseBackActivity<MainPresenter> implements BaseView {
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * Parallel to the children of rgTab: index i holds the fragment of the i-th tab, so tabs and
     * fragments must only ever be added together through addTab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the first tab is checked; showFragment hides it before showing the next one.
     */
    private Fragment currentFragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        hideToolbar(true);
        // r_cyy 采样员, r_cyzz/r_cyzg 采样组长/主管, r_sj 司机, r_sjzz 司机组长; every role ends with 我的.
        switch (Store.getInstance().getROLENAME()) {
            case "r_cyy":
                addTab(R.string.text_tab_home, new HomeFragment());
                addTab(R.string.text_tab_task, new TaskFragment());
                addTab(R.string.text_tab_device, new DeviceManageFragment());
                break;
            case "r_cyzz":
            case "r_cyzg":
                addTab(R.string.text_tab_assign, new SamplHeadFragment());
                addTab(R.string.text_tab_task, new TaskFragment());
                addTab(R.string.text_tab_device, new DeviceManageFragment());
                break;
            case "r_sj":
                addTab(R.string.text_tab_driver, new DriverFragment());
                addTab(R.string.text_tab_car, new CarFragment());
                break;
            case "r_sjzz":
                addTab(R.string.text_tab_dispatch, new TeamLeaderFragment());
                addTab(R.string.text_tab_driver, new DriverFragment());
                break;
        }
        addTab(R.string.text_tab_mine, new MineFragment());
        // Registered before the first tab is checked, so that check fires this listener and shows
        // the first fragment.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned back into a child position; for example, for r_sj the
                // second button (index 1) maps to the CarFragment.
                showFragment(fragments.get(group.indexOfChild(group.findViewById(checkedId))));
            }
        });
        ((RadioButton) rgTab.getChildAt(0)).setChecked(true);
    }

    private void addTab(@StringRes int title, Fragment fragment) {
        RadioButton tab = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_main_tab, rgTab, false);
        // Each inflated button needs its own id, or RadioGroup cannot tell which button is checked
        // and findViewById(checkedId) could return the wrong child.
        tab.setId(View.generateViewId());
        tab.setText(title);
        rgTab.addView(tab);
        fragments.add(fragment);
    }

    /**
     * A fragment is added on its first selection and afterwards only shown or hidden, so each tab
     * keeps its state.
     */
    private void showFragment(Fragment fragment) {
        // Checking the tab that is already shown changes nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first selection attaches the fragment to the content frame; afterwards it is
            // only shown or hidden, so its views are kept.
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commit();
        // Updated right after commit, so the next call knows which fragment to hide.
        currentFragment = fragment;
    }

    @Override
    public void doBusiness() {
        // Runs after the tabs are built.
        mPresenter.indexParams();
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public String getTvToolBarTitle() {
        return null;
    }
}
