/*
 * Shows one inspection task: a header with its code, customer and remark, a three-page pager of
 * points, firm info and attachments, and buttons that drive the task's status. The task bean
 * arrives as a serializable intent extra in initData, and initView then fills the header and
 * applies its status. setStatus is the single place where the numeric status enables or disables
 * buttons, and it is re-run whenever a FileDescEvent arrives. Start and end jobs post a status
 * code straight to the presenter. Sign-in and sign-off may first go through the permission,
 * picker, compression and file-description screens, using the tag, statusCode and mediaOptions
 * fields, which must survive until onActivityResult.
 */
package cn.evbetro.app.modules.taskdetail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.CancelEvent;
import cn.evbetro.app.event.EditInfoEvent;
import cn.evbetro.app.event.FileDescEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.base.FragmentVpAdapter;
import cn.evbetro.app.modules.base.RefreshListFragment;
import cn.evbetro.app.modules.taskdetail.data_attachments.DataAttachmentsFragment;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescContract;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescModel;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescPresenter;
import cn.evbetro.app.modules.taskdetail.firm_info.FirmInfoFragment;
import cn.evbetro.app.util.ActionSheetDialog;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.LocationUtils;
import cn.evbetro.app.util.PictureSelectorUtils;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter so Navigator can open it by this path; the caller must put a
 * TaskListResp.DataBean under the "dataBean" extra.
 */
@Route(path = "/modules/taskdetail", extras = 111)
public class TaskDetailActivity extends BaseBackActivity<FileDescPresenter> implements FileDescContract.View {
    private static final String TAG = "TaskDetailActivity";

    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.btn_start_jobs)
    Button mStartJob;
    @BindView(R.id.btn_sign_in)
    Button mSignIn;
    @BindView(R.id.btn_sign_off)
    Button mSignOff;
    @BindView(R.id.btn_end_jobs)
    Button mEndJob;
    @BindView(R.id.btn_cancellations)
    Button mCancellations;
    @BindView(R.id.ll_right)
    LinearLayout mUpdateLocation;

    @BindView(R.id.tv_task_code)
    TextView tvTaskCode;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customera_ddress)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_zb)
    ImageView zb;

    /**
     * One request code is shared by every permission request here, for both location and storage
     * permissions.
     */
    private static final int CODE_REQUEST_PERMISSION = 10;
    /**
     * Last status given to setStatus; it is passed to the point presenter and to point detail, and
     * gates the point actions.
     */
    private int status;
    private TaskListResp.DataBean dataBean;
    /**
     * Empty for sign-in and sign-off, "startJobs" or "endJobs" otherwise; onActivityResult only
     * opens the file-description screen while it is empty.
     */
    private String tag = "";
    /**
     * Status code chosen by the last button press, kept so the photo flow can send it after the
     * picker returns.
     */
    private String statusCode;
    /**
     * 1 when the photo came from the camera, 2 when from the gallery; forwarded as a string to the
     * file-description screen.
     */
    private int mediaOptions;
    /**
     * Check count as last set by setStatus (1 for status 3110) or by setCheckcount; passed to
     * point detail.
     */
    private int checkCount;

    @Override
    public int bindLayout() {
        return R.layout.activity_task_deatil;
    }

    @Override
    public void initData() {
        // Every later method reads dataBean, so a missing extra leaves it null and initView would
        // fail.
        dataBean = (TaskListResp.DataBean) getIntent().getSerializableExtra("dataBean");
        // The presenter gets its model before setStatus calls getCheckCount on it.
        mPresenter.setFileDescModel(new FileDescModel());
        // Registration pairs with the unregister in onDestroy; without it the three @Subscribe
        // handlers never fire.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // initInfo runs first because it calls setStatus, which fills the status field that
        // getTaskDetailFragment passes to the point presenter.
        initInfo();
        // With three pages, a limit of 2 keeps every page alive from any position, so none is
        // rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        List<FragmentVpAdapter.FragmentEntity> fragmentEntityList = new ArrayList<>();
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_detection_location), getTaskDetailFragment()));
        // The status is turned into a string by concatenation before it is handed to the firm info
        // page.
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_firm_info), FirmInfoFragment.newInstance("" + dataBean.getStatus(), dataBean.getId(), dataBean.getCustomerid(), dataBean.getCustomername(), dataBean.getCustomeraddress(), dataBean.getCustomercontact(), dataBean.getCustomercontactphone())));
        fragmentEntityList.add(new FragmentVpAdapter.FragmentEntity(getString(R.string.text_data_attachments), DataAttachmentsFragment.newInstance(dataBean.getSaleorder_id(), dataBean.getCustomerid())));

        FragmentVpAdapter fragmentVpAdapter = new FragmentVpAdapter(getSupportFragmentManager());

        fragmentVpAdapter.setFragments(fragmentEntityList);
        mViewPager.setAdapter(fragmentVpAdapter);
        mTabLayout.setViewPager(mViewPager);


        // Location permission is asked up front so LocationUtils is ready before points are added
        // or located.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationUtils.initLocation(TaskDetailActivity.this);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("添加点位、取证需要定位，请开启定位权限~");
            }
        });
    }

    /**
     * Copies the task's text fields into the header; the remark row is hidden when the remark is
     * empty, then the status is applied.
     */
    private void initInfo() {
        tvTaskCode.setText(dataBean.getReportcode());
        tvCustomerName.setText(dataBean.getCustomername());
        tvCustomerAddress.setText(dataBean.getCustomeraddress());
        if (!TextUtils.isEmpty(dataBean.getRemark())) {
            tvRemark.setText(dataBean.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        setStatus(dataBean.getStatus());
    }

    @NonNull
    private RefreshListFragment getTaskDetailFragment() {
        TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
        final TaskDetailPresenter taskDetailPresenter = new TaskDetailPresenter();
        // Status is read at build time, so it reflects the value set by initInfo, not later
        // setStatus calls.
        taskDetailPresenter.setTaskId(dataBean.getId(), status);
        taskDetailPresenter.setView(taskDetailFragment);
        taskDetailFragment.setPresenter(taskDetailPresenter);
        final TaskDetailAdapter taskDetailAdapter = new TaskDetailAdapter();
        taskDetailFragment.setAdapter(taskDetailAdapter);
        taskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointListResp.DataBean point = (PointListResp.DataBean) adapter.getItem(position);
                // getItem can return null for a stale position, so navigation happens only for a
                // real point.
                if (null != point)
                    Navigator.getInstance().toPointDetail(dataBean, point, dataBean.getReportcode(), dataBean.getId(), status, checkCount);
            }
        });
        taskDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final PointListResp.DataBean point = (PointListResp.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibtn_delete:
                        // Delete, edit and copy go ahead only when StringUtil.isEmpty(status) is
                        // true; otherwise the same not-in-progress toast is shown.
                        if (StringUtil.isEmpty(status)) {
                            DialogHelper.createConfirm(TaskDetailActivity.this, getString(R.string.text_del_desc), new DialogHelper.OnConfirmlistener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onAccept() {
                                    // The row position is passed along so the presenter can drop
                                    // that row after the delete.
                                    taskDetailPresenter.delPoint(point.getId(), position);
                                }
                            }).show();
                        } else {
                            showMsg("抱歉，任务没在进行中");
                        }
                        break;
                    case R.id.ibtn_edit:
                        if (StringUtil.isEmpty(status)) {
                            taskDetailPresenter.pointDetail(dataBean, point);
                        } else {
                            showMsg("抱歉，任务没在进行中");
                        }
                        break;
                    case R.id.ibtn_copy:
                        if (StringUtil.isEmpty(status)) {
                            DialogHelper.copyPoint(TaskDetailActivity.this, new DialogHelper.OnTheCopyPointListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onTheCopyPoint(String pointtotal, String theSample) {
                                    String ifcopysample;
                                    // The dialog answers with a label; "否" becomes "0" and any
                                    // other answer becomes "1". For example, choosing to copy the
                                    // sample sends "1" with the point id and the entered total.
                                    if (theSample.equals("否")) {
                                        ifcopysample = "0";
                                    } else {
                                        ifcopysample = "1";
                                    }
                                    taskDetailPresenter.pointCopy(point.getId(), pointtotal, ifcopysample);
                                }
                            }).show();
                        } else {
                            showMsg("抱歉，任务没在进行中");
                        }
                        break;
                    case R.id.ibtn_lon_lat:
                        // Marking a point's coordinates asks for location permission again, since
                        // it may have been refused when the screen opened.
                        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        PermissionUtils.requestPermissions(TaskDetailActivity.this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                DialogHelper.createConfirm(TaskDetailActivity.this, "确定要在此地标记该点位经纬度吗？", new DialogHelper.OnConfirmlistener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onAccept() {
                                        // Location is initialised again just before pointLocation,
                                        // so the position used belongs to where the user stands
                                        // now.
                                        LocationUtils.initLocation(TaskDetailActivity.this);
                                        taskDetailPresenter.pointLocation(point.getId());
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                showMsg("请开启定位权限~");
                            }
                        });
                        break;

                }
            }
        });
        return taskDetailFragment;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void setData(List datas) {

    }

    @Override
    @OnClick({R.id.btn_start_jobs, R.id.btn_sign_in, R.id.btn_sign_off, R.id.btn_end_jobs,
            R.id.btn_cancellations, R.id.tv_toolbar_right, R.id.ll_signexit, R.id.ll_right})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_jobs:
                if (!StringUtil.isEmpty(this, status)) {
                    tag = "startJobs";
                    statusCode = "3100";
                    // Start needs no photo, so an empty File and an empty extra field are sent
                    // with code 3100.
                    mPresenter.taskCycle(new File(""), dataBean.getId(), statusCode, "作业操作", "");
                }
                break;
            case R.id.btn_sign_in:
                if (!StringUtil.isEmpty(this, status)) {
                    tag = "";
                    statusCode = "3110";
                    // If the stored setting is "NotNeed", sign-in posts 3110 at once; otherwise
                    // the photo flow starts and the code waits in statusCode.
                    if (SPUtils.getInstance().getString("SignInOut_NeedPhoto").equals("NotNeed")) {
                        mPresenter.taskCycle(new File(""), dataBean.getId(), statusCode, "作业操作", "");
                    } else {
                        authorizationPhotoAlbum();
                    }
                }
                break;
            case R.id.btn_sign_off:
                if (!StringUtil.isEmpty(this, status)) {
                    tag = "";
                    statusCode = "3120";
                    if (SPUtils.getInstance().getString("SignInOut_NeedPhoto").equals("NotNeed")) {
                        mPresenter.taskCycle(new File(""), dataBean.getId(), statusCode, "作业操作", "");
                    } else {
                        authorizationPhotoAlbum();
                    }
                }
                break;
            case R.id.btn_end_jobs:
                if (!StringUtil.isEmpty(this, status)) {
                    // End job asks a yes/no question first; tag and statusCode are set only on
                    // accept, so cancelling leaves them as they were.
                    DialogHelper.createYesNoConfirm(this, "此任务单是否不再有后续的采样任务？", new DialogHelper.OnConfirmlistener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept() {
                            tag = "endJobs";
                            statusCode = "3200";
                            mPresenter.taskCycle(new File(""), dataBean.getId(), statusCode, "作业操作", "");
                        }
                    }).show();
                }
                break;
            case R.id.btn_cancellations:
                if (!StringUtil.isEmpty(this, status)) {
                    Navigator.getInstance().cancellations(dataBean);
                }
                break;
            case R.id.tv_toolbar_right:
                if (!StringUtil.isEmpty(this, status)) {
                    Navigator.getInstance().toaddPoint(dataBean);
                }
                break;
            case R.id.ll_signexit:
                Navigator.getInstance().toSignexit(dataBean.getId());
                break;
            case R.id.ll_right:
                // A fresh presenter instance is made for this call, separate from the one that
                // backs the points page.
                final TaskDetailPresenter taskDetailPresenter = new TaskDetailPresenter();
                DialogHelper.createConfirm(TaskDetailActivity.this, "确定要更新企业单位经纬度吗？", new DialogHelper.OnConfirmlistener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAccept() {
                        taskDetailPresenter.updateLocation(dataBean.getId());
                    }
                }).show();
                break;
        }
    }

    /**
     * Asks for storage permission, then offers camera or gallery; the choice is recorded in
     * mediaOptions before the picker opens, and the result returns in onActivityResult.
     */
    public void authorizationPhotoAlbum() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                new ActionSheetDialog(TaskDetailActivity.this).builder()
                        .setTitle("请选择相应选项")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mediaOptions = 1;
                                        PictureSelectorUtils.getInstance().openActivityCamera(TaskDetailActivity.this, PictureMimeType.ofImage());
                                    }
                                }).addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mediaOptions = 2;
                                PictureSelectorUtils.getInstance().openActivityGallery(TaskDetailActivity.this, PictureMimeType.ofImage());
                            }
                        }).
                        show();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("取证需要相机拍照权限，请开启相机权限");
            }
        });
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_task_detail);
    }

    @Override
    public String getTvToolBarRight() {
        // Default right toolbar label; setStatus then sets it to "添加点位" or clears it to match the
        // status.
        return getString(R.string.text_add_point);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and so are request codes other than the picker's.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first selected item is used, even when the picker returns
                        // several.
                        LocalMedia localMedia = selectList.get(0);
                        String path;
                        // The picker's compressed copy is preferred when it exists; otherwise the
                        // original path is used.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        if (mediaOptions == 2) {
                            // For gallery picks the photo's own embedded location is read from the
                            // original file; the value returned is not kept.
                            GPSFormatUtils.getPhotoLocation(localMedia.getPath());
                        }

                        // Images are compressed once more with CompressHelper and the output
                        // file's path replaces the earlier one.
                        if (localMedia.getMimeType() == PictureConfig.TYPE_IMAGE) {
                            path = CompressHelper.getDefault(this).compressToFile(new File(path)).getPath();
                        }

                        // Start and end jobs set a non-empty tag, so only sign-in or sign-off
                        // photos lead to the file-description screen.
                        if (TextUtils.isEmpty(tag)) {
                            Navigator.getInstance().toFileDesc(path, dataBean.getId(), tag, statusCode, "" + mediaOptions);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        if (!StringUtil.isEmpty(status)) {
            tvToolBarRight.setText("");
        } else {
            tvToolBarRight.setText("添加点位");
        }
        if (3200 != status) {
            mUpdateLocation.setClickable(true);
            zb.setVisibility(View.VISIBLE);
            mCancellations.setEnabled(true);
        } else {
            mUpdateLocation.setClickable(false);
            zb.setVisibility(View.GONE);
            mCancellations.setEnabled(false);
        }
        if (3000 == status) {
            mStartJob.setEnabled(true);
        } else {
            mStartJob.setEnabled(false);
        }
        if (3100 == status) {
            // For 3100 sign-in is not disabled here; it keeps its earlier state until
            // setCheckcount answers.
            mPresenter.getCheckCount(dataBean.getId(), "4080");
        } else {
            mSignIn.setEnabled(false);
        }
        if (3110 == status) {
            checkCount = 1;
            mSignOff.setEnabled(true);
        } else {
            mSignOff.setEnabled(false);
        }
        if (3120 == status) {
            mPresenter.getCheckCount(dataBean.getId(), "4080");
            mEndJob.setEnabled(true);
        } else {
            mEndJob.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDescEvent(FileDescEvent event) {
        setStatus(event.getStatusCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCheckcount(int checkcount, String checktype) {
        this.checkCount = checkcount;
        if (checkcount == 0 && checktype.equals("4080")) {
            mSignIn.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(CancelEvent cancelEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditInfoEvent(EditInfoEvent event) {
        tvCustomerName.setText(event.getCompanyName());
        tvCustomerAddress.setText(event.getCompanydAdress());
        dataBean.setCustomername(event.getCompanyName());
        dataBean.setCustomeraddress(event.getCompanydAdress());

    }
}
