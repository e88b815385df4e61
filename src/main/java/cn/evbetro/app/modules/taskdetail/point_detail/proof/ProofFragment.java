/*
 * Shows the evidence records of one monitor point as a paged pull-to-refresh list and lets the
 * user add photo, audio or video evidence. newInstance packs the point id, task status and
 * check-in count into the arguments. initData reads them, gives the presenter a ProofModel and the
 * point id, and registers with EventBus. initView wires the refresh layout and calls autoRefresh,
 * after which the presenter fills the list through setData, addData, setNoMore, loadFinish and the
 * stateful-layout methods. The add button opens a media picker, onActivityResult sends the chosen
 * file to the description screen, and any posted BaseEvent reloads the list.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.proof;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.event.BaseEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.entity.MultipleItem;
import cn.evbetro.app.util.ActionSheetDialog;
import cn.evbetro.app.util.GPSFormatUtils;
import cn.evbetro.app.util.PictureSelectorUtils;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.CustomFloatButton;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProofFragment extends BaseFragment<ProofPresenter> implements OnRefreshListener, OnLoadmoreListener,
        RefreshListContract.View {
    /**
     * newInstance writes these keys and initData reads them, so both must use the same constants.
     * The monitor point id goes under the key "type".
     */
    private static final String MONITOR_POINT_ID = "type";          ////////////点位ID
    private static final String STATUS = "status";                  ////////////状态
    private static final String CHECKCOUNT = "checkcount";         /////////////是否签到
    /**
     * A value of 0 means not checked in. In that case every add-evidence action only shows a
     * prompt.
     */
    private int checkcount;
    private String monitorPointId;
    private static final int CODE_REQUEST_PERMISSION = 12;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;

    private ProofAdapter adapter;
    private List<MultipleItem> data = new ArrayList<>();
    private static final int REQUEST_RECORDER = 1;
    /**
     * Set only by recordMedia and released in onDestroy if set.
     */
    private MediaRecorder recorder;
    @BindView(R.id.fab)
    CustomFloatButton fab;
    /**
     * Holds 1 for camera and 2 for gallery, set in the sheet callbacks and sent to the description
     * screen as a string. The audio action does not set it.
     */
    private int mediaOptions;           /////////////取证的媒体方式是相机还是相册
    private int status;                 /////////当前任务的状态  ， 如果为完成 ，则应该屏蔽右下角的添加取证按钮


    /**
     * The values go into the arguments Bundle, which the framework restores when the fragment is
     * recreated, and initData reads them back.
     */
    public static ProofFragment newInstance(String monitorPointId,int status,int checkcount) {
        Bundle args = new Bundle();
        args.putString(MONITOR_POINT_ID, monitorPointId);
        args.putInt(STATUS, status);
        args.putInt(CHECKCOUNT, checkcount);
        ProofFragment fragment = new ProofFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_proof;
    }

    @Override
    public void initData() {
       // Without arguments, monitorPointId stays null and status and checkcount stay 0.
       if (getArguments() != null) {
            monitorPointId = getArguments().getString(MONITOR_POINT_ID);
            status = getArguments().getInt(STATUS);
           checkcount = getArguments().getInt(CHECKCOUNT);
       }
       // ProofModel.evidenceList sends this point id with every page request.
       mPresenter.setProofModel(new ProofModel());
        mPresenter.setMonitorPointId(monitorPointId);   //////////监测点的ID
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // When StringUtil's check on status passes, the add button is hidden. The click handler
        // below checks status again before acting.
        if (!StringUtil.isEmpty(status)) {   //: 0 未完成，1 完成
            fab.setVisibility(View.GONE);
        }
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh fires onRefresh, which asks the presenter for the first page.
        mRefreshLayout.autoRefresh();

        fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
            @Override
            public void onBtnClick(int position) {

                if (!StringUtil.isEmpty(getActivity(),status)) {     //////////////判断是否有权限进行下面的操作
                    // A check-in count of 0 blocks all three add actions with a prompt to check in
                    // first.
                    if (checkcount == 0) {
                        showMsg("当前任务未签到，请签到后操作");
                    } else {
                        switch (position) {
                            case 0:         //点击图片          /////////////////////   照片（相册）（相机）
                                authorizationPhotoAlbum();
                                break;
                            case 1:         //点击语音
                                // Audio opens the picker's camera mode directly. There is no
                                // permission request or camera/gallery sheet, and mediaOptions is
                                // left at its last value, 0 if never set.
                                PictureSelectorUtils.getInstance().openFragmentCamera(ProofFragment.this, PictureMimeType.ofAudio());
                                break;
                            case 2:         //点击视频
                                // For video the user first picks camera or gallery. mediaOptions
                                // is stored before the picker opens so that onActivityResult can
                                // read it.
                                new ActionSheetDialog(getActivity())
                                        .builder()
                                        .setTitle("请选择相应选项")
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        mediaOptions = 1;
                                                        PictureSelectorUtils.getInstance().openFragmentCamera(ProofFragment.this, PictureMimeType.ofVideo());
                                                    }
                                                })
                                        .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        mediaOptions = 2;
                                                        PictureSelectorUtils.getInstance().openFragmentGallery(ProofFragment.this, PictureMimeType.ofVideo());
                                                    }
                                                }).show();
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        });
        fab.setFloatType(3, CustomFloatButton.Type_Bitmap, 3);


    }

    /**
     * 检测相册的权限是否打开
     */
    public void authorizationPhotoAlbum() {
        // Only storage permissions are requested, with request code 12. The camera/gallery sheet
        // appears only in the granted callback.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        PermissionUtils.requestPermissions(getActivity(), CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setTitle("请选择相应选项")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Same camera/gallery choice as for video but with the
                                        // image type. The result returns through onActivityResult.
                                        mediaOptions = 1;
                                        PictureSelectorUtils.getInstance().openFragmentCamera(ProofFragment.this, PictureMimeType.ofImage());
                                    }
                                })
                        .addSheetItem("去相册选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mediaOptions = 2;
                                        PictureSelectorUtils.getInstance().openFragmentGallery(ProofFragment.this, PictureMimeType.ofImage());
                                    }
                                }).show();

            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("取证需要相机拍照权限，请开启相机权限");
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built on this fragment's data list. setData and addData later replace or
        // extend the rows through the adapter.
        adapter = new ProofAdapter(data);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Receives the clicks on child views that the adapter registered with addOnClickListener
        // in convert.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public static final String TAG = "ss";

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItem item = (MultipleItem) adapter.getItem(position);
                Log.i(TAG, "onItemChildClick: " + item.getDataBean().getRemark());
                // Items without a download URL get no click action.
                if (item != null && item.getDataBean() != null && !TextUtils.isEmpty(item.getDataBean().getDownloadurl())) {
                    switch (view.getId()) {
                        case R.id.tv_remark:
                            if (item.getDataBean().getRemark() == null || item.getDataBean().getRemark().length() == 0) {
                                // A null or empty remark is turned into "" before it is passed on.
                                // The record id goes with the "editDesc" tag, unlike the
                                // "ProofFragment" tag used for new files in onActivityResult.
                                item.getDataBean().setRemark("");
                            }
                            Navigator.getInstance().toFileDesc(item.getDataBean().getRemark(), item.getDataBean().getId(),"editDesc","","");
                            break;
                        //点击预览位置
                        case R.id.tv_deleteflag:

                            // The raw latitude and longitude strings are passed, not the converted
                            // text shown in the row.
                            Navigator.getInstance().toPositioningInfo(item.getDataBean().getLatitude(), item.getDataBean().getLongitude());

                            break;
                        case R.id.ibtn_play:
                        {
                            // Builds the same base URL and path as the adapter's video thumbnail.
                            // ACTION_VIEW hands the URL to another app, and startActivity throws
                            // ActivityNotFoundException if no app handles it.
                            Uri uri= Uri.parse(SPUtils.getInstance().getString("downloadurl")+"evidence/"+item.getDataBean().getDownloadurl());
                            Intent intent=new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "video/*");
                            startActivity(intent);
                        }
                        break;
                        case R.id.rl_audio:
                            // Audio rows open their URL the same way and with the same MIME type
                            // as the play button.
                            Uri uri= Uri.parse(SPUtils.getInstance().getString("downloadurl")+"evidence/"+item.getDataBean().getDownloadurl());
                            Intent intent=new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "video/*");
                            startActivity(intent);
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    @OnClick({R.id.fab})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void setData(List datas) {
        // Replaces all rows, whereas addData below appends a page.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List datas) {
        adapter.addData(datas);
    }

    @Override
    public void setNoMore(boolean noMore) {
        // The bound view may be null if a result arrives after the view is gone, so the methods
        // that use it check it first.
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    @Override
    public void loadFinish() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            // Both are finished because this call does not say whether a refresh or a load-more
            // has just ended.
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showNoNetworkView() {
        // Retry reloads from the first page through the presenter, the same as on the error view.
        mStatefulLayout.showOffline("网络异常", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    // 监听发送的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Any BaseEvent, whatever it carries, triggers a full reload on the main thread.
        mPresenter.refresh();
    }

    // 解除注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it the bus would keep a reference to
        // this fragment and deliver events after destruction.
        EventBus.getDefault().unregister(this);
        if (recorder != null) {
            recorder.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only the picker's CHOOSE_REQUEST code is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:           //////////选择的媒体文件回调
                    String path;
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first selected file is used, even if several come back.
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {   //判断是否压缩了原始压缩路径
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        if (mediaOptions == 2) {          /////是相机还是相册的时候
                            // 获取照片经纬度
                            GPSFormatUtils.getPhotoLocation(localMedia.getPath());
                        }

                        // Images with MIME type 1 are compressed again with CompressHelper,
                        // starting from the path chosen above. Video and audio paths pass through
                        // unchanged.
                        if (localMedia.getMimeType() == 1) {     ///MimeType() 1 图片 ， 2 视频，3音频
                            path = CompressHelper.getDefault(getActivity()).compressToFile(new File(path)).getPath();
                        }


                        // For example, a gallery image gives toFileDesc(compressed path,
                        // monitorPointId, "ProofFragment", "", "2"), and a camera video gives the
                        // picker's path with "1".
                        Navigator.getInstance().toFileDesc(path, monitorPointId,"ProofFragment","",mediaOptions+"");
                    }
                    break;
            }
        }
    }

    public void recordMedia() {
        try {
            // Kept in a field so that onDestroy can release it. The output file sits in the
            // external storage root and is named from SystemClock.currentThreadTimeMillis, the
            // calling thread's CPU time in ms, plus ".amr".
            recorder = new MediaRecorder();
            //设置声音来源
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
            //设置文件的生成路径
            recorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SystemClock.currentThreadTimeMillis() + ".amr");
            //设置音频文件编码
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //设置音频编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // If prepare throws IOException, the trace is printed, the recorder is released and
            // recording never starts. A started recording is released in onDestroy.
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
        }
    }

}
