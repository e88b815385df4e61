/*
 * Exercises TaskDetailActivity itself: its header and tabs, and the point rows' open, delete, copy
 * and locate actions. It also checks how the job buttons follow the task's status through start,
 * sign-in, sign-off and end, or through cancellation. Tasks t1 to t5 stand at different stages.
 * Each case opens one task and checks which buttons are enabled before and after acting. Dialogs
 * are confirmed with accept, and values written to the server are read back through task.
 */
package cn.evbetro.app.modules.taskdetail;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.modules.main.home.order.TaskOrderFragment;
import cn.evbetro.app.modules.taskdetail.cancellations.CancellationsActivity;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.PointDetailActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskDetailTest extends TaskDetailTestBase {

    @Test
    public void detailShowsHeaderTabsAndPoints() {
        TaskDetailActivity a = openTask("t2");
        assertEquals("EVR2405002", text(a, R.id.tv_task_code));
        assertTrue(shows(a, "佛山顺达电镀厂") && shows(a, "电镀废水监督性监测"));
        assertTrue(shows(a, "检测点位") && shows(a, "企业信息") && shows(a, "资料附件"));
        // t2 has already started, so start is off while cancelling stays possible.
        assertFalse(a.findViewById(R.id.btn_start_jobs).isEnabled());
        assertTrue(a.findViewById(R.id.btn_cancellations).isEnabled());
    }

    @Test
    public void pointRowsOpenDeleteAndCopy() {
        TaskDetailActivity a = openTask("t2");
        RecyclerView rv = list(a, TaskDetailFragment.class);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("厂界东侧", text(row(rv, 1), R.id.tv_point_name));

        row(rv, 0).performClick();
        // A row tap opens PointDetailActivity with the point's bean as the dataBean extra; row 0
        // is point p1.
        assertEquals("p1", ((PointListResp.DataBean) started(PointDetailActivity.class).getSerializableExtra("dataBean")).getId());

        // Delete needs confirmation, and after accept the list drops from two rows to one.
        row(rv, 1).findViewById(R.id.ibtn_delete).performClick();
        accept();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        row(rv, 0).findViewById(R.id.ibtn_copy).performClick();
        ((EditText) dialog().findViewById(R.id.et_total)).setText("2");
        accept();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // copied with its samples: the copy has the original's two labels
        assertEquals("点位：3   天数：1  频次：2", text(row(rv, 2), R.id.tv_msg));
    }

    @Test
    public void pointAndCompanyLocationsAreMarkedHere() {
        // The device is placed at 22.85, 113.26. Row 1 has no coordinates yet, so its lat/lon line
        // starts hidden.
        here(22.85, 113.26);
        TaskDetailActivity a = openTask("t2");
        RecyclerView rv = list(a, TaskDetailFragment.class);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.ll_lat_lon).getVisibility());
        row(rv, 1).findViewById(R.id.ibtn_lon_lat).performClick();
        accept();
        waitFor(() -> row(rv, 1).findViewById(R.id.ll_lat_lon).getVisibility() == View.VISIBLE);
        // 22.85° gives 0.85 × 60 = 51 minutes and 0 seconds, so it formats as 22°51'0.00".
        assertEquals("22°51'0.00\"", text(row(rv, 1), R.id.latitude));

        // ll_right stores the same position as the company's, confirmed by a toast and by the
        // task's latitude.
        a.findViewById(R.id.ll_right).performClick();
        accept();
        waitFor(() -> "企业经纬度更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22.85, task("t2").getLatitude(), 1e-9);
    }

    @Test
    public void jobRunsFromStartToEndWithASignInPhoto() throws Exception {
        TaskDetailActivity a = openTask("t1");
        // t1 has not started, so sign-in is off.
        assertFalse(a.findViewById(R.id.btn_sign_in).isEnabled());
        // points are added only once the job has started
        assertEquals("", text(a, R.id.tv_toolbar_right));
        a.findViewById(R.id.btn_start_jobs).performClick();
        // started, and nobody has signed in yet: signing in opens
        waitFor(() -> a.findViewById(R.id.btn_sign_in).isEnabled());
        assertFalse(a.findViewById(R.id.btn_start_jobs).isEnabled());

        a.findViewById(R.id.btn_sign_in).performClick();
        // The camera choice starts an image-capture intent. The gate photo is supplied for it, and
        // RESULT_OK is handed back to the detail, which then opens FileDescActivity.
        tap(dialog(), "相机");
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shoot(camera, Files.readAllBytes(photo("gate.png").toPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        FileDescActivity desc = opened(FileDescActivity.class);
        ((EditText) desc.findViewById(R.id.et_remark)).setText("到达厂区");
        desc.findViewById(R.id.tv_toolbar_right).performClick();
        // Saving the description completes sign-in, which opens sign-off and shuts sign-in.
        waitFor(() -> desc.isFinishing() && a.findViewById(R.id.btn_sign_off).isEnabled());
        assertFalse(a.findViewById(R.id.btn_sign_in).isEnabled());

        // Setting SignInOut_NeedPhoto to NotNeed lets sign-off finish with no camera step.
        SPUtils.getInstance().put("SignInOut_NeedPhoto", "NotNeed");
        a.findViewById(R.id.btn_sign_off).performClick();
        waitFor(() -> a.findViewById(R.id.btn_end_jobs).isEnabled());

        // Ending the job needs confirmation. Afterwards cancel is disabled, ll_zb is hidden and
        // the task's status reads 3200.
        a.findViewById(R.id.btn_end_jobs).performClick();
        accept();
        waitFor(() -> !a.findViewById(R.id.btn_cancellations).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.ll_zb).getVisibility());
        assertEquals(3200, task("t1").getStatus());
    }

    @Test
    public void cancellingClosesTheDetailAndRefreshesTheTaskList() {
        TaskDetailActivity a = openTask("t1");
        RecyclerView home = list(main, TaskOrderFragment.class);
        // t1 is one of four rows in the main screen's task list, and cancelling it must leave
        // three.
        waitFor(() -> home.getAdapter().getItemCount() == 4);
        a.findViewById(R.id.btn_cancellations).performClick();
        CancellationsActivity c = opened(CancellationsActivity.class);
        // Choosing the 返回销售 type loads its preset reasons, and tapping one copies it into
        // et_remark.
        tap(c.findViewById(R.id.id_flowlayout), "返回销售");
        waitFor(() -> find(c.findViewById(R.id.recyclerview), "客户临时停产") != null);
        tap(c.findViewById(R.id.recyclerview), "客户临时停产");
        assertEquals("客户临时停产", text(c, R.id.et_remark));
        c.findViewById(R.id.tv_toolbar_right).performClick();
        // The confirmation text starts with the chosen type's name, and both screens finish only
        // after accept.
        assertTrue(text(dialog(), R.id.tv_message).startsWith("确定返回销售后"));
        accept();
        waitFor(() -> c.isFinishing() && a.isFinishing() && home.getAdapter().getItemCount() == 3);
    }

    @Test
    public void cancellingChecksTypeThenText() {
        TaskDetailActivity a = openTask("t2");
        a.findViewById(R.id.btn_cancellations).performClick();
        CancellationsActivity c = opened(CancellationsActivity.class);
        // Saving checks the type first, then the text; once both are given, the dialog names 重新约单.
        c.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(c, "请选择操作类型"));
        tap(c.findViewById(R.id.id_flowlayout), "重新约单");
        c.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(c, "请选择或者填写取消内容"));
        ((EditText) c.findViewById(R.id.et_remark)).setText("客户要求下周采样");
        c.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(text(dialog(), R.id.tv_message).startsWith("确定重新约单后"));
    }

    @Test
    public void buttonsAndPointActionsFollowTheStatus() {
        TaskDetailActivity signedIn = openTask("t3");
        // t3 is already signed in, so sign-off is open and sign-in is shut.
        assertTrue(signedIn.findViewById(R.id.btn_sign_off).isEnabled());
        assertFalse(signedIn.findViewById(R.id.btn_sign_in).isEnabled());
        Navigator.getInstance().toTaskDetail(task("t4"));
        TaskDetailActivity signedOff = opened(TaskDetailActivity.class);
        // The detail's state is read only after settled, so the status loading has finished.
        settled();
        // signed in already: the sign-in count keeps signing in shut
        assertTrue(signedOff.findViewById(R.id.btn_end_jobs).isEnabled());
        assertFalse(signedOff.findViewById(R.id.btn_sign_in).isEnabled());

        Navigator.getInstance().toTaskDetail(task("t5"));
        TaskDetailActivity a = opened(TaskDetailActivity.class);
        RecyclerView rv = list(a, TaskDetailFragment.class);
        // t5 is not in progress, so every job button is off, the company location area ignores
        // taps and no add-point action shows.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        for (int id : new int[]{R.id.btn_start_jobs, R.id.btn_sign_in, R.id.btn_sign_off, R.id.btn_end_jobs, R.id.btn_cancellations}) {
            assertFalse(a.findViewById(id).isEnabled());
        }
        assertFalse(a.findViewById(R.id.ll_right).isClickable());
        assertEquals("", text(a, R.id.tv_toolbar_right));
        View row = row(rv, 0);
        // Row actions follow the status too: delete is hidden, while the edit tap is refused with
        // a message.
        assertEquals(View.GONE, row.findViewById(R.id.ibtn_delete).getVisibility());
        row.findViewById(R.id.ibtn_edit).performClick();
        assertTrue(shows(a, "抱歉，任务没在进行中"));
    }
}
