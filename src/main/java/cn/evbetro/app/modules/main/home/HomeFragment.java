/*
 * Shows the driver's home page: a header with vehicle, driver and phone, a search box, a scan
 * button and two non-swipeable tabs for task orders and path info. The fragment registers with
 * EventBus in initData and unregisters in onDestroy. Incoming HomeEvents fill the header, and
 * searches go out as TaskOrderEvent posts that carry the keywords. A scanned code's content is
 * treated as a task id and passed to a new HomePresenter, which opens that task's detail screen.
 */
package cn.evbetro.app.modules.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexSamplerResp;
import cn.evbetro.app.event.HomeEvent;
import cn.evbetro.app.event.TaskOrderEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.base.RefreshListFragment;
import cn.evbetro.app.modules.main.home.expend.ExpendAdapter;
import cn.evbetro.app.modules.main.home.expend.ExpendPresenter;
import cn.evbetro.app.modules.main.home.info.InfoFragment;
import cn.evbetro.app.modules.main.home.order.TaskOrderFragment;
import cn.evbetro.app.view.EditText_Clear;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.renronex.commonlib.views.NoScrollViewPager;
import com.renronex.commonlib.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeContract.View{

    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_vehicleno)
    TextView tvVehicleno;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_drivertel)
    TextView tvDriverTel;
    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.et_search)
    EditText_Clear etSearch;
    /**
     * 权限请求码
     */
    private static final int CODE_REQUEST_PERMISSION = 5;
    /**
     * 二维码扫描请求码
     */
    private static final int REQUEST_SCAN_CODE_CODE = 205;

    @Override
    public int bindLayout() {

        return R.layout.fragment_main_home;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // There are only two pages, so a limit of 3 keeps both alive and switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setNoScroll(true);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_task_order), TaskOrderFragment.newInstance("1")));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_path_info), new InfoFragment()));
        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getChildFragmentManager());
        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        mTabLayout.setViewPager(mViewPager);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hides the keyboard and runs search. Returning false lets the
                // edit text still handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    search();
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听前的文本

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听改变的文本

            }

            // Only an empty box posts here, with an empty keyword that clears the filter.
            // Non-empty text is posted only by search when Enter is pressed, so typing part of a
            // word filters nothing.
            @Override
            public void afterTextChanged(Editable s) {
                //监听后的文本
                String searchContext = etSearch.getText().toString().trim();
                //文字为空，清空搜索关键字
                if (TextUtils.isEmpty(searchContext)) {
                    TaskOrderEvent event=new TaskOrderEvent();
                    event.setKeywords("");
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Blank input shows a toast and posts nothing. Otherwise the trimmed text is posted; for
     * example, input "  abc " posts "abc".
     */
    private void search() {
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            ToastUtils.showShort("输入框为空，请输入");
        } else {
            TaskOrderEvent event=new TaskOrderEvent();
            event.setKeywords(searchContext);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Builds a refresh list fragment, links it to an ExpendPresenter in both directions and gives
     * it an ExpendAdapter.
     */
    @NonNull
    private RefreshListFragment getExpendFragment() {
        RefreshListFragment expendFragment = new RefreshListFragment();
        ExpendPresenter expendPresenter = new ExpendPresenter();
        expendPresenter.setView(expendFragment);
        expendFragment.setPresenter(expendPresenter);
        ExpendAdapter expendAdapter = new ExpendAdapter();
        expendFragment.setAdapter(expendAdapter);
        return expendFragment;
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.ibtn_zxing})
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_zxing:
                toScanCode();
                break;
        }
    }

    /**
     * 二维码扫描
     */
    private void toScanCode() {
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The scanner is started from this fragment with REQUEST_SCAN_CODE_CODE, so its
                // result comes back to this fragment's onActivityResult.
                CaptureActivity.show(HomeFragment.this, 1, REQUEST_SCAN_CODE_CODE);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // Denial only shows a message, and the scanner is not opened.
                showMsg("没有相机权限~");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request with RESULT_OK is handled, so a cancelled scan does nothing. The
        // "codedContent" extra is used as the task id.
        switch (requestCode) {
            case REQUEST_SCAN_CODE_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String id = data.getStringExtra("codedContent");
                        // This fragment keeps no presenter field, so each scan builds a fresh
                        // presenter and attaches this fragment as its view before calling
                        // taskDetail.
                        HomePresenter presenter=new HomePresenter();
                        presenter.setView(this);
                        presenter.taskDetail(id);
                        break;
                }
                break;
        }
    }

    /**
     * Runs on the main thread so the header views can be updated. A null driver bean leaves the
     * header unchanged. The plate-number string is parsed as HTML.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        IndexSamplerResp.DataBean.DriverBean driverBean=event.getDriverBean();
        if(driverBean!=null){
            tvVehicleno.setText(Html.fromHtml(getString(R.string.text_plate_number, driverBean.getVehicleno())));
            tvDriver.setText(getString(R.string.text_home_driver, driverBean.getDriver()));
            tvDriverTel.setText(getString(R.string.text_home_phone, driverBean.getDrivertel()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData; without it the bus would keep a reference to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
