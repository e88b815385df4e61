/*
 * Tests the 我的 tab, the last of the main screen's bottom tabs, after signing in as the sampler:
 * the profile and support rows, the password change screen, feedback, the version screen and
 * logout. Each test starts with openMine, which signs in, stores the activity in main and waits
 * for the tab's content. tap clicks a row and then idles the main looper. Screens a row opens are
 * taken with opened, and calls, downloads and the login screen are checked as intents started on
 * the application's shadow. The password tests sign in again afterwards, so they depend on what
 * the server kept.
 */
package cn.evbetro.app.modules.main.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.api.http.Store;
import cn.evbetro.app.modules.account.AccountManager;
import cn.evbetro.app.modules.login.LoginActivity;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.main.mine.editpsd.EditPsdActivity;
import cn.evbetro.app.modules.main.mine.feedback.FeedBackActivity;
import cn.evbetro.app.modules.main.mine.version.VersionActivity;
import cn.evbetro.app.view.LableBarView;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /**
     * Set by openMine; null until a test calls it.
     */
    private MainActivity main;

    /** Signs in as the sampler 张伟 and opens the 我的 tab, the last one. */
    private void openMine() {
        main = signIn("13800000101", "123456", MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // The tab is found by position, as the last child of the tab group, not by its label.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // Waits for the support line, which shows that the tab's view is up.
        waitFor(() -> shows(main, "技术支持"));
    }

    /** Taps a row of the tab; the looper then runs what ButterKnife posts to take the next click. */
    private void tap(int id) {
        main.findViewById(id).performClick();
        // The logout test taps the same row twice and needs this idle for the second tap to
        // register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message of one of the app's confirm dialogs; the dialog must contain a tv_message
     * view.
     */
    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void profileShowsUserAndSupportWhichCopiesAndDials() {
        openMine();
        assertEquals("张伟", text((TextView) main.findViewById(R.id.tv_user_nick)));
        assertEquals("采样员", text((TextView) main.findViewById(R.id.tv_duty_name)));
        assertEquals("技术支持：易测环境技术有限公司", text((TextView) main.findViewById(R.id.gsLab)));
        assertEquals("客服微信：evbetro_kf", text((TextView) main.findViewById(R.id.wxLab)));

        // The row copies only the id after the full-width colon: the label 客服微信：evbetro_kf puts
        // evbetro_kf on the clipboard.
        tap(R.id.wxLab);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("evbetro_kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功,请前往微信添加好友咨询", ShadowToast.getTextOfLatestToast());

        // The support phone row opens a confirm dialog rather than dialing.
        tap(R.id.dhLab);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("客服小易:400-800-1234", text(confirm));
        // No call may start before OK is tapped.
        assertNull(shadowOf(app).getNextStartedActivity());
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialed is the part of the message after the colon.
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    private EditPsdActivity openEditPassword() {
        openMine();
        // Opens the edit screen and returns it once started.
        tap(R.id.ITEM_MD_PASSWORD);
        return opened(EditPsdActivity.class);
    }

    private static void submit(EditPsdActivity edit, String old, String fresh, String again) {
        ((EditText) edit.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) edit.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) edit.findViewById(R.id.et_affirm_new_password)).setText(again);
        // The toolbar's right button submits all three fields.
        edit.findViewById(R.id.tv_toolbar_right).performClick();
    }

    @Test
    public void changedPasswordSignsOutToTheLoginScreen() {
        EditPsdActivity edit = openEditPassword();
        // A correct old password and a new one typed the same way twice.
        submit(edit, "123456", "654321", "654321");
        opened(LoginActivity.class);
        // Signing out clears the current user.
        assertNull(AccountManager.getInstance().getCurrentUser());
        // Both the edit screen and the main screen finish, leaving the login screen.
        assertTrue(edit.isFinishing() && main.isFinishing());
        // Signing in with the new password shows that the server stored the change.
        signIn("13800000101", "654321", MainActivity.class);
    }

    @Test
    public void passwordChecksAndWrongOldPasswordChangeNothing() {
        EditPsdActivity edit = openEditPassword();
        // The checks run in field order, so an empty old password is reported first.
        submit(edit, "", "654321", "654321");
        assertTrue(shows(edit, "请输入原密码"));
        // A single space counts as no new password.
        submit(edit, "123456", " ", "654321");
        assertTrue(shows(edit, "请输入新密码"));
        submit(edit, "123456", "654321", "");
        assertTrue(shows(edit, "请输入确认密码"));
        // Differing new and confirm passwords are refused before any request.
        submit(edit, "123456", "654321", "654320");
        assertTrue(shows(edit, "两次密码输入不一致"));
        // Stores the password as 记住密码 would, so the test can see below that a refusal leaves it
        // alone.
        SPUtils.getInstance().put("pwd", "123456");   // kept by 记住密码
        // Every local check passes here, so this submit reaches the server, which refuses the
        // wrong old password.
        submit(edit, "000000", "654321", "654321");
        waitFor(() -> shows(edit, "原密码错误"));
        // Lets the refusal's remaining work finish before checking that nothing changed.
        settle();
        // The refusal keeps the user signed in on this screen with the saved password.
        assertNotNull(AccountManager.getInstance().getCurrentUser());
        assertFalse(edit.isFinishing());
        assertEquals("123456", SPUtils.getInstance().getString("pwd"));
        // Neither the refused change nor the checks changed the password.
        signIn("13800000101", "123456", MainActivity.class);
    }

    @Test
    public void feedbackSaveShowsItsMessage() {
        openMine();
        tap(R.id.ITEM_MD_FEEDBACK);
        FeedBackActivity feedback = opened(FeedBackActivity.class);
        // Here the feedback screen's toolbar button only shows a 保存 toast.
        feedback.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals("保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionScreenShowsNewestVersionAndOpensItsDownload() {
        openMine();
        // The tab row's subtitle shows the installed version.
        assertEquals("V1.0", text(((LableBarView) main.findViewById(R.id.ITEM_MD_VERSION_UPDAT)).getTvSubtitle()));
        tap(R.id.ITEM_MD_VERSION_UPDAT);
        VersionActivity version = opened(VersionActivity.class);
        LableBarView newest = version.findViewById(R.id.lable_new_version);
        // The newest version comes from the server, so the test waits for it.
        waitFor(() -> text(newest.getTvSubtitle()).equals("V1.2.0"));
        assertEquals("V1.0", text(((LableBarView) version.findViewById(R.id.lable_cut_version)).getTvSubtitle()));
        // The update log is a heading with the version, a blank line, then the numbered notes.
        assertEquals("V1.2.0版本更新内容：\n\n1.新增组合标签\n2.优化签到签出流程",
                text((TextView) version.findViewById(R.id.tv_update_log)));
        // Tapping the newest-version row opens its download link with ACTION_VIEW.
        newest.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://evbetro.example/files/app/evbetro-1.2.0.apk", view.getDataString());
    }

    @Test
    public void versionScreenOpensNothingBeforeTheServerAnswers() {
        openMine();
        // Requests wait on a scheduler that never runs, so the version has no answer yet.
        RxJavaPlugins.setIoSchedulerHandler(io -> new TestScheduler());
        // The reset is in finally so that, if an assertion fails, the scheduler that never runs
        // does not leak into later tests.
        try {
            tap(R.id.ITEM_MD_VERSION_UPDAT);
            opened(VersionActivity.class).findViewById(R.id.lable_new_version).performClick();
            // With no answer there is no download link yet, so nothing starts.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void logoutAsksFirstThenOpensTheLoginScreen() {
        openMine();
        tap(R.id.ITEM_MD_LOGOUT);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(confirm));
        // Cancel keeps the user signed in.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertNotNull(AccountManager.getInstance().getCurrentUser());

        // A second tap on the same row works because tap idled the looper after the first.
        tap(R.id.ITEM_MD_LOGOUT);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        opened(LoginActivity.class);
        assertNull(AccountManager.getInstance().getCurrentUser());
        // Logout also empties the stored role name.
        assertEquals("", Store.getInstance().getROLENAME());
        assertTrue(main.isFinishing());
    }
}
