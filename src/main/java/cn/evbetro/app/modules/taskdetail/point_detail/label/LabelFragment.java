/*
 * Shows a monitoring point's sample labels as date groups that expand into rows, lets the user
 * select them and copy, delete, edit or print them, and sends the chosen labels to a Gprinter
 * printer over Bluetooth. The presenter loads pages into setData and addData. Row and group
 * checkboxes fill selectList, and the floating button or a row's print button goes through
 * getBluetoothDevice. That method asks the bound GpService for printer status, and the answer
 * comes back as a broadcast to mBroadcastReceiver, which sends the labels and reports the printed
 * ids to the presenter. The fields isSingle and isBlue carry state between the print request and
 * that asynchronous broadcast, so they must be set before getBluetoothDevice runs and cleared
 * whenever the request is dropped.
 */
package cn.evbetro.app.modules.taskdetail.point_detail.label;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TagListgroup;
import cn.evbetro.app.event.BluetoothEvent;
import cn.evbetro.app.event.LabelEvent;
import cn.evbetro.app.modules.base.BaseFragment;
import cn.evbetro.app.modules.bluetooth_printer.BluetoothActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.modules.taskdetail.point_detail.label.bean.LabelBean;
import cn.evbetro.app.util.DialogHelper;
import cn.evbetro.app.util.PrintlabelUtils;
import cn.evbetro.app.util.StringUtil;
import cn.evbetro.app.view.CustomFloatButton;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gprinter.aidl.GpService;
import com.gprinter.io.PortParameters;
import com.gprinter.save.PortParamDataBase;
import com.gprinter.service.GpPrintService;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelFragment extends BaseFragment<LabelPresenter> implements OnRefreshListener, OnLoadmoreListener, LabelContract.View {

    @BindView(R.id.stateful)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fab)
    CustomFloatButton fab;

    //标签信息
    private static final String POINT_ID = "pointId";
    private static final String POINT_NAME = "pointname";
    private static final String TASK_CODE = "taskcode";
    private static final String TESTTASK_ID = "testtaskid";

    /**
     * Argument keys for newInstance and initData; each key must match on both sides or the value
     * reads back as null, or 0 for STATUS.
     */
    private static final String STATUS = "status";
    private static final String NAME = "monitorfactordescription";
    private static final String CLASSNAME = "classname";

    private LabelAdapter adapter;

    private String pointId;
    private String pointname;
    private String taskcode;
    private String testtaskid;
    private String monitorfactordescription;
    private String classname;
    private int status;

    private static final String TAG = "LabelFragment";

    /**
     * Keyed by label id; a later put for the same id replaces the stored bean, but selectList
     * still holds whatever was added before.
     */
    Map<String, LabelBean> selectMap = new HashMap<>();
    /**
     * Labels currently ticked for batch copy, delete or print; emptied on every full reload in
     * setData and after a successful batch print.
     */
    private List<LabelBean> selectList;
    /**
     * selectSingleList holds the one label from a row's print button. isSingle tells the receiver
     * to print this list instead of selectList, and is cleared again when that print cannot go on.
     */
    private List<LabelBean> selectSingleList;

    /**
     * Comma-joined label ids built by listToString, or a single id after a row print; it is the
     * argument to the batch copy, delete and print-report calls.
     */
    private String ids;

    /**
     * Sample dates of the expanded groups, kept across reloads so setData and addData can reopen
     * the same groups.
     */
    private List<String> openList;


    /**
     * Set when the print service binds or when a BluetoothEvent arrives, and reset to null on
     * disconnect; getBluetoothDevice refuses to print while it is null.
     */
    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;
    /**
     * Slot id under which the chosen port parameters are stored in PortParamDataBase; it stays 0,
     * so each new choice replaces the previous one.
     */
    private int mPrinterId = 0;
    private int mPrinterIndex = 0;

    private BluetoothAdapter bluetoothAdapter;

    private boolean isBluetoothStatus = false;
    /**
     * Created in initView and filled in onActivityResult from the device picker's result before it
     * is checked and saved.
     */
    private PortParameters mPortParam;
    private boolean isSingle = false;
    /**
     * True after a BluetoothEvent supplies a service. It lets getBluetoothDevice go straight to
     * the status query even when getPrinterCommandType does not return 1, and it is cleared
     * whenever the picker is reopened.
     */
    private boolean isBlue = false;

    /**
     * Packs the point, task and display values into the argument Bundle; reportcode is stored
     * under TASK_CODE and read back as taskcode.
     */
    public static LabelFragment newInstance(String pointId, String pointname, String reportcode,
                                            String testtaskid, int status,
                                            String monitorfactordescription, String classname) {
        Bundle args = new Bundle();
        args.putString(POINT_ID, pointId);
        args.putString(POINT_NAME, pointname);
        args.putString(TASK_CODE, reportcode);
        args.putString(TESTTASK_ID, testtaskid);

        args.putInt(STATUS, status);
        args.putString(NAME, monitorfactordescription);
        args.putString(CLASSNAME, classname);
        LabelFragment fragment = new LabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_label;
    }

    /**
     * Reads the arguments before registering for EventBus and passing the point id and status to
     * the presenter; onDestroy undoes the registration.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pointId = arguments.getString(POINT_ID);
            pointname = arguments.getString(POINT_NAME);
            taskcode = arguments.getString(TASK_CODE);
            testtaskid = arguments.getString(TESTTASK_ID);

            status = arguments.getInt(STATUS);
            monitorfactordescription = arguments.getString(NAME);
            classname = arguments.getString(CLASSNAME);
        }
        EventBus.getDefault().register(this);
        mPresenter.setPointId(pointId, status);
    }


    /**
     * The list fields are created only when null, so a recreated view keeps the selection and
     * expanded groups held by this fragment instance.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        if (openList == null) {
            openList = new ArrayList<>();
        }

        if (selectSingleList == null) {
            selectSingleList = new ArrayList<>();
        }

        fab.setVisibility(View.VISIBLE);

        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh fires onRefresh, which makes the presenter load the first page.
        mRefreshLayout.autoRefresh();

        // Binds GpPrintService and registers the status receivers here, each undone in onDestroy.
        connection();

        // Both actions go to the same receiver, but onReceive only acts on the real-status action.
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));

        mPortParam = new PortParameters();

        // When StringUtil.isEmpty(status) is false, the button gets a one-entry menu where only
        // position 0 (print) is handled; otherwise it gets four entries: merge, copy, print and
        // batch delete.
        if (!StringUtil.isEmpty(status)) {
            fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
                @Override
                public void onBtnClick(int position) {
                    switch (position) {
                        case 0://打印标签
                            // Only the field is checked for emptiness here; whether the batch or
                            // single list is printed is decided later in the receiver by isSingle,
                            // which stays false on this path.
                            if (selectList != null && selectList.size() > 0) {
                                getBluetoothDevice(selectList);
                            } else {
                                showMsg("请选择需要打印的标签");
                            }

                            break;
                    }
                }
            });
            fab.setFloatType(2, CustomFloatButton.Type_Bitmap, 1);
        } else {
            fab.setOnBtnClickListener(new CustomFloatButton.OnBtnClickListener() {
                @Override
                public void onBtnClick(int position) {
                    switch (position) {
                        case 0://合并标签
                            // The status check with the activity context guards merge, copy and
                            // delete, but the print entry at position 2 skips it.
                            if (!StringUtil.isEmpty(getActivity(), status)) {
                                Navigator.getInstance().toCombinationLabel("YES", pointId, testtaskid, monitorfactordescription);
                            }

                            break;
                        case 1://复制标签
                            if (!StringUtil.isEmpty(getActivity(), status)) {
                                if (selectList != null && selectList.size() > 0) {
                                    // Builds ids from selectList before the dialog opens, so the
                                    // copy uses the selection as it was when the menu was tapped.
                                    listToString();
                                    DialogHelper.createLabel(getContext(), 1, "", new DialogHelper.OnThetagListener() {
                                        @Override
                                        public void onThetag(String day, String frequency, String logo, String name, String relationsamplecode) {
                                            // A blank frequency stops the copy with a message; the
                                            // other dialog fields are passed on as entered, with
                                            // name converted by StringUtil.setType.
                                            if (frequency.length() == 0) {
                                                showMsg("请输入采样频次");
                                            } else {

                                                // The empty fifth argument is where the single-row
                                                // copy passes relationsamplecode.
                                                mPresenter.tagBatchcopy(day, frequency, logo, StringUtil.setType(name), "", ids);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();
                                } else {
                                    showMsg("请选择需要复制的标签");
                                }
                            }

                            break;
                        case 2://打印标签
                            if (selectList != null && selectList.size() > 0) {
                                getBluetoothDevice(selectList);
                            } else {
                                showMsg("请选择需要打印的标签");
                            }
                            break;
                        case 3://批量删除
                            if (!StringUtil.isEmpty(getActivity(), status)) {
                                if (selectList != null && selectList.size() > 0) {
                                    // Like the copy path, ids is fixed before the confirmation,
                                    // and tagBatchDel gets the whole comma-joined list.
                                    listToString();
                                    DialogHelper.createConfirm(getActivity(), getString(R.string.text_del_desc), new DialogHelper.OnConfirmlistener() {
                                        @Override
                                        public void onAccept() {
                                            mPresenter.tagBatchDel(ids);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();

                                } else {
                                    showMsg("请选择需要删除的标签");
                                }
                            }
                            break;
                    }
                }
            });
            fab.setFloatType(2, CustomFloatButton.Type_Bitmap, 4);
        }
    }

    /**
     * Joins the ids of selectList with commas and no trailing separator, for example three labels
     * a, b, c give "a,b,c" and one label gives "a"; an empty or null list sets ids to "".
     */
    private void listToString() {
        if (selectList != null && selectList.size() > 0) {
            StringBuilder sbCodes = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < selectList.size() - 1) {
                    sbCodes.append(selectList.get(i).get_id() + ",");
                } else {
                    sbCodes.append(selectList.get(i).get_id());
                }
            }

            ids = sbCodes.toString();
        } else {
            ids = "";

        }
    }

    /**
     * Keeps mGpService in step with the bound print service: it is set from the binder on connect
     * and nulled on disconnect.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder as the AIDL GpService proxy that every print and status
            // call goes through.
            mGpService = GpService.Stub.asInterface(service);
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed; conn is kept so onDestroy can unbind it.
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(getActivity(), GpPrintService.class);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Request codes tagged onto status queries and returned in the broadcast's
     * printer.request_code extra; MAIN_QUERY_PRINTER_STATUS only produces a toast, while
     * REQUEST_PRINT_LABEL continues into sending labels.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private static final int REQUEST_PRINT_LABEL = 0xfd;

    //选择蓝牙
    public void getBluetoothDevice(List<LabelBean> selectList) {
        // Walks a chain of preconditions: the device needs an adapter, Bluetooth must be on, the
        // service must be bound, and a printer must be known. Each failed step either stops with a
        // message or opens the system enable screen or the device picker, and clears isSingle so a
        // pending row print is not replayed by the next broadcast. Only when all checks pass is a
        // status query sent, and the labels themselves are sent later in the receiver.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.showShort("Bluetooth is not supported by the device");
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                isSingle = false;
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else if (mGpService == null) {
                isSingle = false;
                ToastUtils.showShort("打印服务未连接，请稍后再试");
            } else {
                // When the command type is 1 or isBlue is set, a status query tagged
                // REQUEST_PRINT_LABEL is sent and this method returns; otherwise the picker opens,
                // and after a device is chosen the user has to tap print again.
                try {
                    // 已连接过打印机，直接进行打印
                    if (mGpService.getPrinterCommandType(mPrinterIndex) == 1 || isBlue) {
                        if (selectList != null && selectList.size() > 0) {
                            mGpService.queryPrinterStatus(mPrinterIndex, 1000, REQUEST_PRINT_LABEL);
                        } else {
                            ToastUtils.showShort("请选择需要打印的标签~");
                        }
                    } else {
                        isBlue = false;
                        isSingle = false;
                        // 检查蓝牙连接状态
                        Intent intent = new Intent(getActivity(), BluetoothActivity.class);
                        startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
                    }
                } catch (RemoteException e) {
                    // A failed remote call drops the pending single print and only logs the
                    // exception.
                    isSingle = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wires three listeners: per-row checkboxes and row buttons through LabelAdapter's own
     * listener interfaces, group header taps to expand or collapse, and the group's select-all
     * child view.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LabelAdapter(new LabelAdapter.OnLabelListener() {
            @Override
            public void onLabelChecked(TagListgroup.DataBean.ListSampleEntityBean dataBean, boolean isChecked) {
                Log.i(TAG, "onLabelChecked: " + dataBean.getCreateusername());
                // Unticking removes the selectList entry whose id matches the row; the map entry
                // for that id stays.
                if (!isChecked) {//取消选择
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).get_id().equals(dataBean.getId())) {
                                selectList.remove(i);
                            }
                        }
                    }
                } else {//多选
                    // Builds the printable label from the row, reformatting dayno from yyyy-MM-dd
                    // to yy/MM/dd, so a dayno of 2 digits for month and day like 20YY-03-07
                    // becomes YY/03/07.
                    LabelBean mLabelBean = new LabelBean();
                    mLabelBean.set_id(dataBean.getId());
                    mLabelBean.setSampleDate(dataBean.getDayno());
                    Date date = TimeUtils.string2Date(dataBean.getDayno(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    mLabelBean.setDate(TimeUtils.date2String(date, new SimpleDateFormat("yy/MM/dd", Locale.getDefault())));
                    if (taskcode != null) {
                        if (taskcode.length() > 0) {
                            // Keeps only the last eight characters of the task code plus a dash,
                            // e.g. "TK2020ABCD1234" becomes "ABCD1234-"; the substring call needs
                            // the code to have at least eight characters.
                            mLabelBean.setTaskcode(taskcode.substring(taskcode.length() - 8) + "-");
                        } else {
                            mLabelBean.setTaskcode("");
                        }
                    } else {
                        mLabelBean.setTaskcode("");
                    }
                    mLabelBean.setSampletype(dataBean.getSampletype());
                    Log.i(TAG, "onLabelChecked:=========== " + mLabelBean.getSampletype());
                    mLabelBean.setSamplecode(dataBean.getSamplecode());
                    mLabelBean.setPointname(pointname);
                    mLabelBean.setTestitem(dataBean.getTestitem());
                    mLabelBean.setPointflag(dataBean.getPointflag());
                    mLabelBean.setClassname(classname);

                    // The bean is stored in selectMap first and the same object is then added to
                    // selectList.
                    selectMap.put(dataBean.getId(), mLabelBean);
                    selectList.add(selectMap.get(dataBean.getId()));
                }
            }
        }, new LabelAdapter.OnLabelActionListener() {
            @Override
            public void onLabelAction(TagListgroup.DataBean.ListSampleEntityBean dataBean, View view) {
                switch (view.getId()) {
                    case R.id.ibtn_copy://复制
                        if (!StringUtil.isEmpty(getActivity(), status)) {
                            DialogHelper.createLabel(getContext(), 1, dataBean.getSamplecode(), new DialogHelper.OnThetagListener() {
                                @Override
                                public void onThetag(String day, String frequency, String logo, String name, String relationsamplecode) {
                                    if (frequency.length() == 0) {
                                        showMsg("请输入采样频次");
                                    } else {
                                        mPresenter.tagCopy(day, frequency, logo, StringUtil.setType(name), relationsamplecode, dataBean.getId());
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }
                        break;
                    case R.id.ibtn_print://打印
                        // A row print builds a one-item list separate from selectList, so the
                        // batch selection stays untouched; unlike a ticked row, this bean gets no
                        // sample date.
                        selectSingleList.clear();
                        LabelBean mLabelBean = new LabelBean();
                        mLabelBean.set_id(dataBean.getId());
                        Date date = TimeUtils.string2Date(dataBean.getDayno(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        mLabelBean.setDate(TimeUtils.date2String(date, new SimpleDateFormat("yy/MM/dd", Locale.getDefault())));
                        if (taskcode != null) {
                            if (taskcode.length() > 0) {
                                mLabelBean.setTaskcode(taskcode.substring(taskcode.length() - 8) + "-");
                            } else {
                                mLabelBean.setTaskcode("");
                            }
                        } else {
                            mLabelBean.setTaskcode("");
                        }
                        mLabelBean.setSampletype(dataBean.getSampletype());
                        Log.i(TAG, "onLabelChecked:=========== " + StringUtil.setType(Integer.parseInt(mLabelBean.getSampletype())));
                        mLabelBean.setSamplecode(dataBean.getSamplecode());
                        mLabelBean.setPointname(pointname);
                        mLabelBean.setTestitem(dataBean.getTestitem());
                        mLabelBean.setPointflag(dataBean.getPointflag());
                        mLabelBean.setClassname(classname);

                        selectSingleList.add(mLabelBean);
                        // isSingle must be set before getBluetoothDevice, because the broadcast
                        // that arrives later uses it to choose selectSingleList over selectList.
                        isSingle = true;
                        getBluetoothDevice(selectSingleList);
                        break;
                    case R.id.ibtn_edit://修改
                        if (!StringUtil.isEmpty(getActivity(), status)) {
                            // Only test items with a non-empty id are passed to the edit screen,
                            // and nothing opens when the row has no item list.
                            List<TagListgroup.DataBean.ListSampleEntityBean.ItemListBean> itemList = dataBean.getItemList();
                            if (itemList != null && itemList.size() > 0) {
                                List<itemsBean> selectIdList = new ArrayList<>();
                                for (TagListgroup.DataBean.ListSampleEntityBean.ItemListBean itemListBean : itemList) {
                                    if (!TextUtils.isEmpty(itemListBean.getTestitemid())) {
                                        itemsBean mItemsBean = new itemsBean();
                                        mItemsBean.set_id(itemListBean.getTestitemid());
                                        mItemsBean.setName(itemListBean.getTestitemname());
                                        selectIdList.add(mItemsBean);
                                    }
                                }
                                Navigator.getInstance().toEditLabelCatalog(dataBean.getFrequencyno(), dataBean.getPointflag(), pointId, selectIdList, dataBean.getId(), testtaskid, monitorfactordescription);

                            }
                        }
                        break;
                    case R.id.ibtn_delete://删除
                        if (!StringUtil.isEmpty(getActivity(), status)) {
                            DialogHelper.createConfirm(getActivity(), getString(R.string.text_del_desc), new DialogHelper.OnConfirmlistener() {
                                @Override
                                public void onAccept() {
                                    // A single-row delete reuses the batch call with one id and no
                                    // comma.
                                    mPresenter.tagBatchDel(dataBean.getId());
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }
                        break;
                    case R.id.ibtn_edityp:
                        if (!StringUtil.isEmpty(getActivity(), status)) {
                            Navigator.getInstance().toEditSample(pointId, dataBean.getSamplecode());
                        }
                        break;

                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Toggles the tapped group's open flag and keeps openList in step by sample date, so
        // setData can restore the same groups after a refresh.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TagListgroup.DataBean dataBean = (TagListgroup.DataBean) baseQuickAdapter.getItem(position);
                Log.i(TAG, "onItemClick: " + dataBean.getSampleDate());
                if (dataBean.isOpen()) {
                    if (openList.contains(dataBean.getSampleDate())) {
                        openList.remove(dataBean.getSampleDate());
                    }
                    dataBean.setOpen(false);
                    adapter.isOpen(false);
                } else {
                    if (!openList.contains(dataBean.getSampleDate())) {
                        openList.add(dataBean.getSampleDate());
                    }
                    dataBean.setOpen(true);
                    adapter.isOpen(true);
                }
                adapter.notifyDataSetChanged();
            }
        });


        // The tv_all child toggles the group's select-all flag and hands the new state to isAll,
        // which updates selectList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TagListgroup.DataBean dataBean = (TagListgroup.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_all:
                        Log.i(TAG, "onItemChildClick: " + dataBean.getSampleDate());
                        if (dataBean.isAll()) {
                            dataBean.setAll(false);
                            isAll(false, dataBean);
                        } else {
                            dataBean.setAll(true);
                            isAll(true, dataBean);
                        }

                        break;
                }
            }
        });

    }


    /**
     * Adds or removes a whole date group in selectList. Unticking removes every selected label
     * whose sampleDate matches a child's dayno. Ticking first removes labels with the group's
     * sampleDate so rows already ticked are not added twice, then adds one bean per child, e.g. a
     * group of three children with one already ticked ends with exactly three entries. The index
     * is stepped back after each removal so the next element is not skipped.
     */
    public void isAll(boolean isChecked, TagListgroup.DataBean dataBean) {
        if (!isChecked) {

            if (selectList != null && selectList.size() > 0) {
                for (TagListgroup.DataBean.ListSampleEntityBean bean : dataBean.getListSampleEntity()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getSampleDate().equals(bean.getDayno())) {
                            selectList.remove(i);
                            i--;
                        }
                    }

                }

            }

        } else {//多选
            // Matches on the group's sampleDate, so this only clears earlier picks when each
            // child's dayno equals that value.
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getSampleDate().equals(dataBean.getSampleDate())) {
                    selectList.remove(i);
                    i--;
                }
            }

            // The child beans are built the same way as in onLabelChecked, including the yy/MM/dd
            // date and the shortened task code.
            for (TagListgroup.DataBean.ListSampleEntityBean bean : dataBean.getListSampleEntity()) {
                LabelBean mLabelBean = new LabelBean();
                mLabelBean.setSampleDate(bean.getDayno());
                mLabelBean.set_id(bean.getId());
                Date date = TimeUtils.string2Date(bean.getDayno(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                mLabelBean.setDate(TimeUtils.date2String(date, new SimpleDateFormat("yy/MM/dd", Locale.getDefault())));
                if (taskcode != null) {
                    if (taskcode.length() > 0) {
                        mLabelBean.setTaskcode(taskcode.substring(taskcode.length() - 8) + "-");
                    } else {
                        mLabelBean.setTaskcode("");
                    }
                } else {
                    mLabelBean.setTaskcode("");
                }
                mLabelBean.setSampletype(bean.getSampletype());
                Log.i(TAG, "onLabelChecked:=========== " + mLabelBean.getSampletype());
                mLabelBean.setSamplecode(bean.getSamplecode());
                mLabelBean.setPointname(pointname);
                mLabelBean.setTestitem(bean.getTestitem());
                mLabelBean.setPointflag(bean.getPointflag());
                mLabelBean.setClassname(classname);

                selectMap.put(bean.getId(), mLabelBean);
                selectList.add(selectMap.get(bean.getId()));
            }
        }

        // Passes the updated selection to the adapter so its checkboxes can reflect it before the
        // redraw.
        adapter.isAll(isChecked, selectList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }


    /**
     * Removes one row from the adapter by position.
     */
    @Override
    public void onItemDelete(int itemIndex) {
        adapter.remove(itemIndex);
    }


    /**
     * Handles the first page after a refresh: it restores the open flag of each group whose sample
     * date is in openList, clears the selection, then replaces the adapter's data.
     */
    @Override
    public void setData(List datas) {
        //设置展开的状态
        if (openList.size() > 0) {
            for (Object bean : datas) {
                TagListgroup.DataBean group = (TagListgroup.DataBean) bean;
                if (openList.contains(group.getSampleDate())) {
                    group.setOpen(true);
                    adapter.isOpen(true);
                } else {
                    group.setOpen(false);
                    adapter.isOpen(false);
                }
            }
        }

        // Cleared because the reloaded rows are new objects and older selections would no longer
        // match any shown checkbox.
        selectList.clear();

        adapter.setNewData(datas);


    }


    /**
     * Handles a further page. Unlike setData, it keeps the selection and passes it to the adapter
     * before appending, so ticked labels stay ticked.
     */
    @Override
    public void addData(List datas) {
        adapter.setData(datas, selectList);
        //设置展开的状态
        if (openList.size() > 0) {
            for (Object bean : datas) {
                TagListgroup.DataBean group = (TagListgroup.DataBean) bean;
                if (openList.contains(group.getSampleDate())) {
                    group.setOpen(true);
                    adapter.isOpen(true);
                } else {
                    group.setOpen(false);
                    adapter.isOpen(false);
                }
            }
        }
        adapter.addData(datas);
    }


    /**
     * The null check covers calls that arrive after the view and its bindings are gone.
     */
    @Override
    public void setNoMore(boolean noMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadmoreFinished(noMore);
        }
    }

    /**
     * Ends both the refresh and load-more animations, whichever one was running.
     */
    @Override
    public void loadFinish() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * The retry click reloads from the first page through the presenter.
     */
    @Override
    public void showNoNetworkView() {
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


    /**
     * Accepts only port type 4 with a non-empty Bluetooth address; any other port type returns
     * false.
     */
    Boolean CheckPortParamters(PortParameters param) {
        boolean rel = false;
        switch (param.getPortType()) {
            case 4:
                if (!param.getBluetoothAddr().equals("")) rel = true;
                break;
        }
        return rel;
    }

    /**
     * Request codes for the picker and for the enable-Bluetooth screen, matched in
     * onActivityResult.
     */
    public static final int REQUEST_CONNECT_DEVICE = 3;
    public static final int REQUEST_ENABLE_BT = 2;

    /**
     * Enabling Bluetooth leads straight to the device picker. A picker result with RESULT_OK is
     * read as a port type and Bluetooth address, and after it passes CheckPortParamters it is
     * saved under mPrinterId. The print itself is not restarted here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                isBlue = false;
                // 检查蓝牙连接状态
                Intent intent = new Intent(getActivity(), BluetoothActivity.class);
                startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
            } else {
                ToastUtils.showShort("蓝牙没有开启");
            }
        } else if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == Activity.RESULT_OK) {
            // Only the RESULT_OK case reaches this point, where the extras are expected to hold
            // port.type and bluetooth.addr.
            Bundle bundle = data.getExtras();
            int intType = bundle.getInt("port.type");
            mPortParam.setPortType(intType);
            String stringAddr = bundle.getString("bluetooth.addr");
            mPortParam.setBluetoothAddr(stringAddr);

            if (CheckPortParamters(mPortParam)) {

                // save to database
                PortParamDataBase database = new PortParamDataBase(getActivity());
                // Deletes the old entry for this printer id before inserting, so each id keeps
                // only one stored port configuration.
                database.deleteDataBase(mPrinterId + "");
                database.insertPortParam(mPrinterId, mPortParam);
            } else {
                ToastUtils.showShort("端口参数错误！");
            }
        }
    }


    /**
     * Any LabelEvent reloads the list from the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelEvent(LabelEvent event) {
        mPresenter.refresh();
    }


    /**
     * Unbinds the print service, unregisters the receiver and leaves EventBus, pairing the setup
     * in initView and initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (conn != null) {
            getActivity().unbindService(conn);
        }
        getActivity().unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives the print service's status broadcasts and tells the two queries apart by the
     * request code tag.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action);
            // Any other action, including action.device.label.response, is ignored.
            if (action.equals("action.device.real.status")) {

                // If the extra is absent the request code is -1, which matches neither constant,
                // so nothing happens.
                int requestCode = intent.getIntExtra("printer.request_code", -1);

                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    // A missing status defaults to 16, which is the 0x10 bit and so reads as a
                    // query timeout.
                    int status = intent.getIntExtra("action.printer.real.status", 16);

                    String statusText = null;
                    if (status == 0) {
                        statusText = "打印机正常";
                    } else {
                        statusText = "打印机 ";
                        // Status is a bit set and each set bit appends its text, e.g. 3 (bits 1
                        // and 2) gives "打印机 脱机缺纸" (offline, out of paper).
                        if ((byte) (status & 1) > 0) {
                            statusText += "脱机";
                        }
                        if ((byte) (status & 2) > 0) {
                            statusText += "缺纸";
                        }
                        if ((byte) (status & 4) > 0) {
                            statusText += "打印机开盖";
                        }
                        if ((byte) (status & 8) > 0) {
                            statusText += "打印机出错";
                        }
                        if ((byte) (status & 0x10) > 0) {
                            statusText += "查询超时";
                        }
                    }
                    ToastUtils.showShort("打印机：" + mPrinterIndex + " 状态：" + statusText);
                } else if (requestCode == REQUEST_PRINT_LABEL) {
                    // As above, a missing status defaults to 16, so that case reopens the picker
                    // instead of printing.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    // Status 0 means the labels are sent, then tagSampleprint(ids) reports the
                    // printed ids. Any other value clears isBlue and isSingle and reopens the
                    // device picker.
                    if (status == 0) {
                        // In single mode each label is sent and ids is overwritten in turn; with
                        // the one-item list it ends as that label's id.
                        if (isSingle) {
                            for (int i = 0; i < selectSingleList.size(); i++) {
                                Log.i(TAG, "onReceive: " + selectSingleList.get(i).getTestitem().length());
                                PrintlabelUtils.sendLabel(mGpService, mPrinterIndex, selectSingleList.get(i), getContext());
                                // The assignment inside the loop keeps only the last label's id.
                                ids = selectSingleList.get(i).get_id();
                            }

                            isSingle = false;
                            Log.i(TAG, "onReceive: " + ids);
                        } else {
                            for (int i = 0; i < selectList.size(); i++) {
                                PrintlabelUtils.sendLabel(mGpService, mPrinterIndex, selectList.get(i), getContext());
                            }
                            // ids is rebuilt from selectList before the list is cleared, so the
                            // report sent after printing names the labels just printed.
                            listToString();
                            Log.i(TAG, "onReceive: " + ids);
                            selectList.clear();
                        }
                        //调用接口
                        mPresenter.tagSampleprint(ids);
                    } else {
                        // The flags are reset so that a later status broadcast cannot reuse this
                        // print request.
                        isBlue = false;
                        isSingle = false;
                        Intent intentBluetooth = new Intent(getActivity(), BluetoothActivity.class);
                        startActivityForResult(intentBluetooth, REQUEST_CONNECT_DEVICE);
                    }
                }
            }
        }
    };


    /**
     * Lets another screen hand over a connected service; isBlue makes getBluetoothDevice skip the
     * command-type check and print directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothEvent(BluetoothEvent event) {
        isBlue = true;
        mGpService = event.getmGpService();
    }

}
