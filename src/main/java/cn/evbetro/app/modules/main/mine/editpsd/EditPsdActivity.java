/*
 * Screen for changing the account password: the toolbar confirm button validates the three fields
 * and only then asks the presenter to send the change, whose result the presenter reports back
 * through this view.
 */
package cn.evbetro.app.modules.main.mine.editpsd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.evbetro.app.R;
import cn.evbetro.app.modules.base.BaseBackActivity;
import cn.evbetro.app.util.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;

@Route(path = "/mine/editpsd", extras = 111)
public class EditPsdActivity extends BaseBackActivity<EditPsdPresenter> implements EditPsdContract.View {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewpassword;
    @BindView(R.id.et_affirm_new_password)
    EditText etAffirmNewPassword;

    private String oldPwd;
    private String newPwd;
    private String affirmNewPwd;

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_psd;
    }

    @Override
    public void initData() {
        // Must run before any confirm click, since the presenter's updatePwd calls through this
        // model.
        mPresenter.setEditPsdModel(new EditPsdModel());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                if (!isEmpty()) {
                    // Passes the new password first; both values were stored by isEmpty just
                    // above, so that check must run before this call.
                    mPresenter.updatePwd(newPwd, oldPwd);
                }
                break;
        }
    }

    @Override
    public String getTvToolBarTitle() {
        return getString(R.string.text_edit_password);
    }

    @Override
    public String getTvToolBarRight() {
        return getString(R.string.text_confirm);
    }

    /**
     * Returns true when the form must not be sent; the first failing check returns at once, so
     * later checks are skipped.
     */
    public boolean isEmpty() {
        // Trimmed values are kept in fields for onWidgetClick to send; input of only spaces
        // becomes an empty string here.
        oldPwd = etOldPassword.getText().toString().trim();
        newPwd = etNewpassword.getText().toString().trim();
        affirmNewPwd = etAffirmNewPassword.getText().toString().trim();

        if (StringUtil.isEmpty(this, oldPwd, "请输入原密码")) {
            return true;
        }
        if (StringUtil.isEmpty(this, newPwd, "请输入新密码")) {
            return true;
        }
        if (StringUtil.isEmpty(this, affirmNewPwd, "请输入确认密码")) {
            return true;
        }
        // Compares trimmed text, so "abc " matches "abc".
        if (!StringUtils.equals(newPwd,affirmNewPwd)){
            showMsg("两次密码输入不一致");
            return true;
        }
        return false;
    }
}
