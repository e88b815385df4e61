/*
 * Login screen that validates the phone and password fields, keeps them in preferences through
 * SPUtils, and starts sign-in through the presenter once the phone-state permission is granted. A
 * button click runs isEmpty, which captures the trimmed input into strPhone and strPwd. The
 * permission callback then passes those values to the presenter's org call.
 */
package cn.evbetro.app.modules.login;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;

@Route(path = "/modules/login")
public class LoginActivity extends BaseBackActivity<LoginPresenter> implements LoginContract.View {
    private static final String TAG = "LoginActivity";

    private static final int CODE_REQUEST_PERMISSION = 13;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_keep_pwd)
    CheckBox cbKeepPwd;


    /**
     * Set by isEmpty on each button click and read by the checkbox listener and the permission
     * callback; null until the first click.
     */
    private String strPhone;
    private String strPwd;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The presenter calls through this model, so it must be set before any login click reaches
        // mPresenter.org.
        LoginModel model = new LoginModel();
        mPresenter.setLoginModel(model);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideToolbar(true);
        btnLogin.setOnClickListener(this);

        // Restores saved state: the phone is always refilled, but the password only when "keepPwd"
        // was saved as true.
        cbKeepPwd.setChecked(SPUtils.getInstance().getBoolean("keepPwd"));
        etPhone.setText(SPUtils.getInstance().getString("phone"));
        if (SPUtils.getInstance().getBoolean("keepPwd")) {
            etPwd.setText(SPUtils.getInstance().getString("pwd"));
        }
        // Persists the checkbox state at once; checking it stores strPwd as last captured by
        // isEmpty, and unchecking it overwrites the saved password with an empty string.
        cbKeepPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.getInstance().put("keepPwd", isChecked);
                    SPUtils.getInstance().put("pwd", strPwd);
                } else {
                    SPUtils.getInstance().put("keepPwd", isChecked);
                    SPUtils.getInstance().put("pwd", "");
                }
            }
        });

        // The text watcher is attached only below, so restored text never reaches it; this check
        // enables the button when both fields were refilled.
        if (etPhone.length() > 0 && etPwd.length() > 0) {
            btnLogin.setEnabled(true);
        }

        etPhone.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (!isEmpty()) {
                    String[] permission = {Manifest.permission.READ_PHONE_STATE};
                    PermissionUtils.requestPermissions(this, CODE_REQUEST_PERMISSION, permission, new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            mPresenter.org(strPhone, strPwd);
                        }

                        // A denial leaves sign-in unstarted.
                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {

                        }
                    });

                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return null;
    }

    /**
     * Returns true when input is missing, and also writes to preferences. The phone is checked
     * first and the password only if the phone is present, so with both empty only the phone
     * prompt goes to StringUtil. When both are valid, the phone is saved, and the password too
     * while the checkbox is ticked.
     */
    public boolean isEmpty() {
        boolean isEmpty = false;
        strPhone = etPhone.getText().toString().trim();
        strPwd = etPwd.getText().toString().trim();
        if (StringUtil.isEmpty(this, strPhone, "请输入手机号")) {
            isEmpty = true;
        } else if (StringUtil.isEmpty(this, strPwd, "请输入密码")) {
            isEmpty = true;
        }

        if (!isEmpty) {
            SPUtils.getInstance().put("phone",strPhone);
            if (cbKeepPwd.isChecked()) {
                SPUtils.getInstance().put("pwd",strPwd);
            }
        }
        return isEmpty;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths here are untrimmed, so a phone of two spaces enables the button, yet isEmpty
            // trims it to "" and rejects it.
            if (etPhone.length() > 0 && etPwd.length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };


}
