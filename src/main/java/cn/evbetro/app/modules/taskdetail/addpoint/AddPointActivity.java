/*
 * Screen for adding or editing a sampling point under a task. It shows the task's code, customer
 * and remark, lets the user pick a monitoring class and a list of monitoring items, and submits
 * them through AddPointPresenter. The intent supplies the task (dataBean), any preselected items,
 * and, in edit mode, the point being edited (editBean). Item and class choices come back as
 * EventBus events, so the activity registers in initData and unregisters in onDestroy.
 * listToString flattens the selected items into two joined strings, and it must rerun whenever the
 * list changes so that submit sends current values.
 */
package cn.evbetro.app.modules.taskdetail.addpoint;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.event.AddPointEvent;
import cn.evbetro.app.event.ChooseClassEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.modules.taskdetail.items.bean.TypeBean;
import cn.evbetro.app.modules.taskdetail.items.bean.itemsBean;
import cn.evbetro.app.util.LocationUtils;
import cn.evbetro.app.view.FullyGridLayoutManager;
import cn.evbetro.app.view.TypePopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(
        path = "/taskdetail/addpoint",
        extras = 111
)
public class AddPointActivity extends BaseBackActivity<AddPointPresenter> implements AddPointContract.View {

    private static final String TAG = "AddPointActivity";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_task_code)
    TextView tvTaskCode;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customera_ddress)
    TextView tvCustomerAddress;
    @BindView(R.id.et_point_name)
    EditText etPointName;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_jt)
    ImageView imJt;
    @BindView(R.id.ll_zb)
    ImageView imZb;
    private String pointName;//点位名称
    private String monitorfactordescription;//名称
    private String remark;//备注
    private String codes;//编码
    /**
     * Class code sent on submit. It is filled from editBean, a ChooseClassEvent or the type popup,
     * and stays null if none of these happens.
     */
    private String classcode;
    /**
     * Task the point belongs to. Its id is sent as the task id on add, and submit does nothing
     * when it is null.
     */
    private TaskListResp.DataBean dataBean;
    /**
     * Non-null only in edit mode. Its id is sent on edit, and it prefills the class, name and
     * remark fields.
     */
    private PointListResp.DataBean editBean;
    /**
     * Shared by reference with AddPointAdapter, so a removal there also changes this list.
     * onAddPointEvent replaces it wholesale.
     */
    private List<itemsBean> selectList;
    private TypePopupWindow mTypePopupWindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_point;
    }

    @Override
    public void initData() {
        // Extras are read by key, and a missing editBean extra means add mode.
        dataBean = (TaskListResp.DataBean) getIntent().getSerializableExtra("dataBean");
        selectList = (ArrayList) getIntent().getSerializableExtra("selectList");
        editBean = (PointListResp.DataBean) getIntent().getSerializableExtra("editBean");
        // Registration must happen before item or class events arrive, or onAddPointEvent and
        // onChooseClassEvent would never run.
        EventBus.getDefault().register(this);
        // The presenter dereferences its model in every request, so it must be set before any
        // submit.
        mPresenter.setAddPointModel(new AddPointModel());
    }


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        imJt.setVisibility(View.GONE);
        imZb.setVisibility(View.GONE);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(5,0,0,0);
        tvRemark.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // A null extra becomes an empty list, so the adapter and listToString share one non-null
        // list.
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        initAdapter();
        initInfo();
        // Computes the joined strings from any preselected items, so a submit without further
        // changes still carries them.
        listToString();

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // LocationUtils is initialised only when the location permissions are granted. On denial a
        // message is shown, but submit still sends whatever LocationUtils' latitude and longitude
        // fields hold.
        PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationUtils.initLocation(AddPointActivity.this);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMsg("添加点位需要定位，请开启定位权限~");
            }
        });
    }

    private static final int CODE_REQUEST_PERMISSION = 0x0b;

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
        // In edit mode the form is prefilled and classcode is seeded, so an unchanged class still
        // goes out with the edit.
        if (editBean != null) {
            Log.i(TAG, "initInfo: "+editBean.getClassname());
            classcode = editBean.getClasscode();
            typeName.setText(editBean.getClassname());
            etPointName.setText(editBean.getPointname());
            etRemark.setText(editBean.getRemark());
        }

    }

    AddPointAdapter adapter;
    /**
     * Cap on selectable items. At this count the adapter drops its add-button row.
     */
    private int maxSelectNum = 30;
    private AddPointAdapter.OnAddLabelClickListener onAddLabelClickListener = new AddPointAdapter.OnAddLabelClickListener() {
        @Override
        public void onAddLabelClick() {
            // Opens item selection with the current list. The result returns through
            // onAddPointEvent.
            Navigator.getInstance().toSelectItems(selectList, "");
        }

        @Override
        public void onDelLabelClick(int position) {
            // The adapter has already removed the item from the shared list, so only the joined
            // strings need recomputing.
            listToString();
        }
    };

    private void initAdapter() {

        // Uses five columns on tablets and three otherwise.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                ScreenUtils.isTablet() ? 5 : 3, 1, false);
        //设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        //设置adapter
        adapter = new AddPointAdapter(selectList, onAddLabelClickListener);
        // The constructor and setList receive the same list, so the adapter's count and removals
        // act on the activity's list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.type_name})
    @Override
    public void onWidgetClick(View view) {
        // Only type_name is bound by @OnClick here. The tv_toolbar_right case performs the submit
        // when that view is passed in.
        switch (view.getId()) {
            // 跳转监测类型
            case R.id.type_name:
                Navigator.getInstance().chooseClass();
                break;
            // 提交添加点位
            case R.id.tv_toolbar_right:
                // Name and remark are trimmed, so whitespace-only input counts as empty in the
                // presenter's checks.
                pointName = etPointName.getText().toString().trim();
                remark = etRemark.getText().toString().trim();
                // Edit mode takes precedence: when editBean is present the add branch is never
                // reached. Both branches also require dataBean.
                if (editBean != null) {
                    if (dataBean != null) {
                        // The class name is taken from the label's current text, while the code
                        // comes from the classcode field.
                        mPresenter.pointEdit(pointName, classcode,typeName.getText().toString(),
                                editBean.getId(), monitorfactordescription, codes,
                                remark);
                    }
                    break;
                }
                if (dataBean != null) {
                    mPresenter.pointAdd(pointName,classcode,typeName.getText().toString(),
                            dataBean.getId(), monitorfactordescription,codes, remark);
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        // The title switches on whether an editBean extra was passed.
        return getIntent().getSerializableExtra("editBean") != null ? getString(R.string.text_edit_point) : getString(R.string.text_observe_point);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPointEvent(AddPointEvent addPointEvent) {
        // The event's list replaces the old one, so the adapter is rebuilt. The previous adapter
        // would still hold the old list.
        selectList = addPointEvent.getData();
        listToString();
        initAdapter();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseClassEvent(ChooseClassEvent chooseClassEvent) {
        // Label and code are updated together, so submit sends a matching pair.
        typeName.setText(chooseClassEvent.getClassname());
        classcode = chooseClassEvent.getClasscode();
    }

    /**
     * Joins names with ";" and codes with "," with no trailing separator. For example, items
     * (A,1),(B,2) give monitorfactordescription "A;B" and codes "1,2", and a single item (A,1)
     * gives "A" and "1". A null or empty list gives two empty strings, which the presenter
     * rejects.
     */
    private void listToString() {
        if (selectList != null && selectList.size() > 0) {
            StringBuilder sbItems = new StringBuilder();
            StringBuilder sbCodes = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                if (i < (selectList.size() - 1)) {
                    sbItems.append(selectList.get(i).getName() + ";");
                    sbCodes.append(selectList.get(i).getCode() + ",");
                } else {
                    sbItems.append(selectList.get(i).getName());
                    sbCodes.append(selectList.get(i).getCode());
                }
            }
            monitorfactordescription = sbItems.toString();
            codes = sbCodes.toString();
        } else {
            monitorfactordescription = "";
            codes = "";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     *检测分类数据加载完毕
     */
    @Override
    public void typeSucceed() {
        Log.i(TAG, "typeSucceed: ");
        // The popup's callback sets the label and classcode in the same way as onChooseClassEvent.
        mTypePopupWindow = new TypePopupWindow(AddPointActivity.this,
                new TypePopupWindow.OnTypeListener() {
            @Override
            public void OnType(TypeBean typeBean) {
                Log.i(TAG, "OnType: "+typeBean.getName());
                typeName.setText(typeBean.getName());
                classcode = typeBean.getCode();
            }
        });
    }
}
