/*
 * Driver home screen: a header with the current vehicle, driver and phone and a start-trip button,
 * above a pull-to-refresh list of past trip groups. DriverPresenter fills the header through
 * setCarInfo, the list through setData or addData, and the screen state through the show*View
 * callbacks. Pull gestures, retry buttons and TripEvent broadcasts all lead back into the
 * presenter. Starting and ending a trip share one path: request storage permissions, open the
 * camera, then in onActivityResult pass the photo to the trip screen. The id field decides whether
 * that photo starts a new trip or ends an existing one.
 */
package cn.evbetro.app.modules.main.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.IndexDriverResp;
import cn.evbetro.app.event.TripEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.util.PictureSelectorUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.gturedi.views.StatefulLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverFragment extends BaseFragment<DriverPresenter>
        implements OnRefreshListener, OnLoadmoreListener, DriverContract.View {

    /**
     * Request code handed to PermissionUtils for the storage permission request.
     */
    private static final int CODE_REQUEST_PERMISSION = 13;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_vehicleno)
    TextView tvVehicleno;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_drivertel)
    TextView tvDriverTel;
    @BindView(R.id.rl_start_record)
    RelativeLayout rlStartRecord;
    private DriverAdapter adapter;
    /**
     * Header data from the last setCarInfo call. It stays null until the presenter delivers a
     * current trip, and onActivityResult will not open the trip screen while it is null.
     */
    private IndexDriverResp.DataBeanX.NowtripBean nowtripBean;
    /**
     * An empty value means the next photo starts a new trip; otherwise it is the id of the trip
     * being ended. It is set just before the camera opens and read when the result returns.
     */
    private String id = "";

    @Override
    public int bindLayout() {
        return R.layout.fragment_driver;
    }

    @Override
    public void initData() {
        // Registration is needed for onTripEvent to be called, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        tvTitle.setText(getString(R.string.app_name));
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh fires onRefresh, which makes the presenter load page 1, so the first load
        // starts here.
        mRefreshLayout.autoRefresh();

        rlStartRecord.setOnClickListener(this);
        // The start button stays grey and unclickable until setCarInfo receives a start value of
        // "Y".
        rlStartRecord.setBackgroundResource(R.color.colorTextSub);
        rlStartRecord.setClickable(false);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);// LayoutManager
        adapter = new DriverAdapter(new DriverAdapter.OnEndTripListener() {
            @Override
            public void OnEndTrip(IndexDriverResp.DataBeanX.HismileageBean.DataBean dataBean) {
                // Only a trip without end mileage can be ended. Its id is stored so that the
                // coming photo is treated as that trip's end photo.
                if (dataBean != null) {
                    if (TextUtils.isEmpty(dataBean.getEndmileage())) {
                        id = dataBean.getId();
                        authorizationPhotoAlbum();
                    } else {
                        showMsg("此行程已经结束了~");
                    }
                }
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);

    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_record:
                // Clearing id marks the next photo as a start photo for a new trip.
                id = "";
                authorizationPhotoAlbum();
                break;
        }
    }

    public void authorizationPhotoAlbum() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When permission is granted, the camera opens from this fragment, so its result returns
        // to this fragment's onActivityResult. Denial does nothing, and no camera opens.
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {

                PictureSelectorUtils.getInstance().openFragmentCamera(DriverFragment.this, PictureMimeType.ofImage());
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {

            }
        });

    }


    @Override
    public void setData(List datas) {
        // Replaces the list when a refresh loads page 1; addData below appends when more is
        // loaded.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        if (mRefreshLayout != null) {
            // Passing true stops further load-more gestures once the presenter receives a page
            // shorter than it asked for.
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            // Both spinners are finished every time because the view does not track which gesture
            // started the request.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the offline or error view reloads from page 1.
                mPresenter.refresh();
            }
        });
    }


    @Override
    public void showEmptyView() {
        mStatefulLayout.showEmpty("暂无数据");
    }

    @Override
    public void showErrorView() {
        mStatefulLayout.showError("加载失败", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void showLoadingView() {
        mStatefulLayout.showLoading();
    }

    @Override
    public void showContentView() {
        mStatefulLayout.showContent();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.loadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void setCarInfo(IndexDriverResp.DataBeanX.NowtripBean nowtripBean, String start) {
        this.nowtripBean = nowtripBean;
        // The plate number is wrapped in a font tag and passed through Html.fromHtml so it shows
        // in colour inside the formatted string.
        tvVehicleno.setText(Html.fromHtml(getString(R.string.text_plate_number, "<font color='#00c272'>" + nowtripBean.getVehicleno() + "</font>")));
        tvDriver.setText(getString(R.string.text_home_driver, nowtripBean.getDriver()));
        tvDriverTel.setText(getString(R.string.text_home_phone, nowtripBean.getDrivertel()));

//        start为Y时才可以开始行程
        if ("Y".equals(start)) {
            rlStartRecord.setBackgroundResource(R.color.colorPrimary);
            rlStartRecord.setClickable(true);
        } else {
            rlStartRecord.setBackgroundResource(R.color.colorTextSub);
            rlStartRecord.setClickable(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled. A cancelled camera leaves id as it was set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 压缩过则取压缩路径，否则取原图路径
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first returned item is used.
                        LocalMedia localMedia = selectList.get(0);
                        String path;
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();

                        } else {
                            path = localMedia.getPath();
                        }
//                        压缩图片
                        if (localMedia.getMimeType() == PictureConfig.TYPE_IMAGE) {
                            // Images are compressed again into a new file, and that file's path
                            // replaces the earlier one.
                            path = CompressHelper.getDefault(getActivity()).compressToFile(new File(path)).getPath();
                        }
                        if (!TextUtils.isEmpty(id)) {
//                            有id表示上传尾照片
                            if (nowtripBean != null) {
                                // For an end photo, the trip screen gets the trip id with an empty
                                // plate.
                                Navigator.getInstance().toTrip(path, id, "", "");
                            } else {
                                showMsg("车牌暂时信息");
                            }
                        } else {
//                            没有id表示上传头照片
                            if (nowtripBean != null) {
                                // For a start photo, the trip screen gets the current group id and
                                // the vehicle plate.
                                Navigator.getInstance().toTrip(path, nowtripBean.getGroupid(), nowtripBean.getVehicleno(), "");
                            } else {
                                showMsg("车牌暂时信息");
                            }
                        }
                    }

                    break;

            }
        }
    }

    //    UI线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripEvent(TripEvent event) {
        // Any TripEvent reloads page 1 on the main thread, so both the header and the list are
        // refreshed.
        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
