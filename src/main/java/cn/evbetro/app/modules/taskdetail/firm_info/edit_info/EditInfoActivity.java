/*
 * Shows a form for editing a task's company details, prefilled from the launching intent, and
 * submits the edited fields through the presenter. initData has to run before initView, because it
 * reads the intent extras that initView writes into the fields. initData also gives the presenter
 * its model before any submit can happen. The activity registers with EventBus in initData and
 * unregisters in onDestroy, and while registered a ChooseCompanEvent overwrites all four fields.
 * Submitting asks for confirmation first, and only an accepted dialog calls the presenter.
 */
package cn.evbetro.app.modules.taskdetail.firm_info.edit_info;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.event.ChooseCompanEvent;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.DialogHelper;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/edit/info", extras = 111)
public class EditInfoActivity extends BaseBackActivity<EditInfoPresenter> implements EditInfoContract.View {
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.et_companydAdress)
    EditText etCompanydAdress;
    @BindView(R.id.et_companydContact)
    EditText etCompanydContact;
    @BindView(R.id.et_companydPhone)
    EditText etCompanydPhone;

    /**
     * The task and company ids come only from the intent and are sent unchanged on submit; the
     * four text values below are only initial contents, since submit reads the EditTexts instead.
     */
    private String taskId;
    private String companId;
    private String companyName;
    private String companydAdress;
    private String companydContact;
    private String companydPhone;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData() {
        // Registering here lets the picker's event reach onChooseCompanEvent; it is paired with
        // the unregister in onDestroy so the bus does not keep holding the finished activity.
        EventBus.getDefault().register(this);
        taskId = getIntent().getStringExtra("id");
        companId = getIntent().getStringExtra("companId");
        companyName = getIntent().getStringExtra("companyName");
        companydAdress = getIntent().getStringExtra("companydAdress");
        companydContact = getIntent().getStringExtra("companydContact");
        companydPhone = getIntent().getStringExtra("companydPhone");
        // The presenter calls this model inside editInfo, so it must be set before the submit
        // action can be used.
        mPresenter.setEditInfoModel(new EditInfoModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //EditText焦点
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Pan mode above keeps the focused field visible when the keyboard opens; each field
        // starts with the matching intent extra.
        etCompanyName.setText(companyName);
        etCompanydAdress.setText(companydAdress);
        etCompanydContact.setText(companydContact);
        etCompanydPhone.setText(companydPhone);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_choose)
    @Override
    public void onWidgetClick(View view) {
        // The choose icon is bound through @OnClick, and the toolbar right text, labelled submit
        // by getTvToolBarRight, is the submit case.
        switch (view.getId()) {
            case R.id.iv_choose:
                Navigator.getInstance().toChooseCompany();
                break;
            case R.id.tv_toolbar_right:
                // Cancelling does nothing; accepting reads the EditText contents at the moment of
                // acceptance and sends them with the intent's task and company ids.
                DialogHelper.createConfirm(EditInfoActivity.this, "是否新增此企业信息到企业列表（下次可以进行快速选择）", new DialogHelper.OnConfirmlistener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAccept() {
                        mPresenter.editInfo(taskId, companId, etCompanyName.getText().toString(), etCompanydAdress.getText().toString(), etCompanydContact.getText().toString(), etCompanydPhone.getText().toString());
                    }
                }).show();
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return "修改企业信息";
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_submit);
    }

    /**
     * Delivered on the main thread so the EditTexts can be set directly; all four fields are
     * replaced, while taskId and companId keep their intent values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseCompanEvent(ChooseCompanEvent event) {
        etCompanyName.setText(event.getCompanyName());
        etCompanydAdress.setText(event.getCompanydAdress());
        etCompanydContact.setText(event.getCompanydContact());
        etCompanydPhone.setText(event.getCompanydPhone());
    }
}
