package cn.evbetro.app.modules.login;

import android.widget.EditText;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.main.MainActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void signInStoresUserTokenAndServerKeys() {
        signIn("13800000101", "123456", MainActivity.class);
        assertEquals("张伟", AccountManager.getInstance().getCurrentUser().getRealname());
        assertEquals("r_cyy", Store.getInstance().getROLENAME());
        assertFalse(Store.getInstance().getToken().isEmpty());
        assertEquals("http://evbetro.example/api/", SPUtils.getInstance().getString("serverUrl"));
    }

    @Test
    public void emptyPhoneShowsItsBanner() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.onWidgetClick(login.findViewById(R.id.btn_login));
        assertTrue(shows(login, "请输入手机号"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000101");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shows(login, "用户名或密码错误"));
        assertNull(AccountManager.getInstance().getCurrentUser());
    }
}
