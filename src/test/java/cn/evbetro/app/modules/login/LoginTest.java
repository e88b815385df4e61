/*
 * Drives the login screen against the server that AppTestBase resets before each test. A one-role
 * account reaches the main screen with its user, role, token and server URL stored. A two-role
 * account is first shown its roles to pick from. The keep-password box decides what the next form
 * is filled with. Empty fields and refused logins show a message and leave no current user.
 * loginWith only fills the form, so each test chooses how the button is pressed.
 */
package cn.evbetro.app.modules.login;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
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

    /**
     * Looks up a form field by id; the generic findViewById casts it to EditText.
     */
    private static EditText field(LoginActivity login, int id) {
        return login.findViewById(id);
    }

    /**
     * Builds a new, fully set-up login screen and types into both fields without pressing the
     * button.
     */
    private static LoginActivity loginWith(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.et_phone).setText(phone);
        field(login, R.id.et_pwd).setText(password);
        return login;
    }

    @Test
    public void signInStoresUserTokenAndServerKeys() {
        signIn("13800000101", "123456", MainActivity.class);
        assertEquals("张伟", AccountManager.getInstance().getCurrentUser().getRealname());
        // A one-role account has its role stored without passing through role selection.
        assertEquals("r_cyy", Store.getInstance().getROLENAME());
        assertFalse(Store.getInstance().getToken().isEmpty());
        assertEquals("http://evbetro.example/api/", SPUtils.getInstance().getString("serverUrl"));
    }

    @Test
    public void severalRolesArePickedFromTheRoleList() {
        SelectRoleActivity pick = signIn("13800000106", "123456", SelectRoleActivity.class);
        RecyclerView roles = pick.findViewById(R.id.recyclerview);
        // The role rows appear only as the main looper runs, so waitFor idles it until both rows
        // are laid out.
        waitFor(() -> roles.getChildCount() == 2);
        assertTrue(shows(pick, "采样员") && shows(pick, "采样组长"));
        // Picks the second row; the role stored after that pick is asserted below.
        roles.findViewHolderForAdapterPosition(1).itemView.performClick();
        opened(MainActivity.class);
        assertEquals("r_cyzz", Store.getInstance().getROLENAME());
    }

    /** A kept password fills the form next time; unticked, it is dropped. The second sign-in reaches org too. */
    @Test
    public void keepPasswordBoxKeepsOrDropsThePassword() {
        LoginActivity login = loginWith("13800000101", "123456");
        ((CheckBox) login.findViewById(R.id.cb_keep_pwd)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        opened(MainActivity.class);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000101", field(again, R.id.et_phone).getText().toString());
        assertEquals("123456", field(again, R.id.et_pwd).getText().toString());
        // With both fields filled from the kept values, the button is enabled before anything is
        // typed.
        assertTrue(again.findViewById(R.id.btn_login).isEnabled());
        ((CheckBox) again.findViewById(R.id.cb_keep_pwd)).setChecked(false);
        again.findViewById(R.id.btn_login).performClick();
        opened(MainActivity.class);

        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000101", field(third, R.id.et_phone).getText().toString());
        assertEquals("", field(third, R.id.et_pwd).getText().toString());
        // An empty password leaves the button disabled, while the phone number is still kept from
        // before.
        assertFalse(third.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void emptyFieldsShowTheirBanners() {
        LoginActivity login = loginWith("", "123456");
        // The screen's click handler is called directly, and the banner is checked at once, with
        // no waiting on the looper.
        login.onWidgetClick(login.findViewById(R.id.btn_login));
        assertTrue(shows(login, "请输入手机号"));

        // A password of a single space counts as missing.
        login = loginWith("13800000101", " ");
        login.onWidgetClick(login.findViewById(R.id.btn_login));
        assertTrue(shows(login, "请输入密码"));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = loginWith("13800000101", "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shows(login, "用户名或密码错误"));
        // A refused sign-in leaves no current user stored.
        assertNull(AccountManager.getInstance().getCurrentUser());

        // An unknown account is refused by the org login already.
        LoginActivity unknown = loginWith("13900000000", "123456");
        unknown.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shows(unknown, "用户名或密码错误"));
        assertNull(AccountManager.getInstance().getCurrentUser());
    }
}
