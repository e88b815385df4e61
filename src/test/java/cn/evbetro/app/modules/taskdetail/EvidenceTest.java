/*
 * Exercises a task's evidence: the sign-in and sign-off records screen, a photo's upload from the
 * description screen, and the test values entered for a sample. Each case reaches its screen
 * either through the detail's buttons or straight through Navigator after signIn. It then checks
 * what the UI shows and, for uploads, what the server returns afterwards through AccountApiImpl.
 */
package cn.evbetro.app.modules.taskdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.EvidenceListResp;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.taskdetail.editsample.EditSampleActivity;
import cn.evbetro.app.modules.taskdetail.file_desc.FileDescActivity;
import cn.evbetro.app.modules.taskdetail.point_detail.proof.PositioningInfoActivity;
import cn.evbetro.app.modules.taskdetail.signexit.SignexitActivity;

import com.renronex.commonlib.PhotoViewPagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EvidenceTest extends TaskDetailTestBase {

    @Test
    public void signRecordsShowTheirPlacePhotoAndTakeADescription() {
        TaskDetailActivity a = openTask("t4");
        a.findViewById(R.id.ll_signexit).performClick();
        SignexitActivity s = opened(SignexitActivity.class);
        RecyclerView groups = s.findViewById(R.id.recyclerview);
        // t4 has two record groups: sign-in first, and a later group whose first record carries a
        // place and a photo.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("签到", text(row(groups, 0), R.id.tv_groupsn));
        View signOff = row(row(groups, 1).findViewById(R.id.recyclerview), 0);
        assertEquals("张伟  记录图片", text(signOff, R.id.tv_title));
        // Coordinates appear in degrees, minutes and seconds. For 23.2102° the minutes are 0.2102
        // × 60 = 12.612, written as 12', and the seconds are 0.612 × 60 = 36.72".
        assertEquals("23°12'36.72\"N,113°13'13.08\"E", text(signOff, R.id.tv_deleteflag));

        signOff.findViewById(R.id.tv_deleteflag).performClick();
        // The positioning screen receives the raw decimal latitude, not the formatted text.
        assertEquals("23.2102", started(PositioningInfoActivity.class).getStringExtra("latitude"));
        signOff.findViewById(R.id.iv_picture).performClick();
        assertArrayEquals(new String[]{"http://evbetro.example/files/evidence/grey.png"},
                started(PhotoViewPagerActivity.class).getStringArrayExtra("photos"));

        // A record without a description shows the prompt 点击添加描述, and tapping the prompt opens
        // FileDescActivity for that record.
        assertEquals("点击添加描述", text(signOff, R.id.tv_remark));
        signOff.findViewById(R.id.tv_remark).performClick();
        FileDescActivity desc = opened(FileDescActivity.class);
        ((EditText) desc.findViewById(R.id.et_remark)).setText("离开现场");
        desc.findViewById(R.id.tv_toolbar_right).performClick();
        // The new text must appear in the same nested row once the description screen finishes, so
        // the records list has to pick up the change.
        waitFor(() -> desc.isFinishing() && "离开现场".equals(
                text(row(row(groups, 1).findViewById(R.id.recyclerview), 0), R.id.tv_remark)));
        assertEquals("描述修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evidenceNeedsItsTypeAndIsUploadedWithTheLocation() throws Exception {
        // here sets the device position, and the uploaded evidence must carry exactly these two
        // values.
        here(22.9504, 113.6706);
        signIn("13800000101", "123456", MainActivity.class);
        Navigator.getInstance().toFileDesc(photo("outlet.png").getPath(), "p3", "ProofFragment", "", "1");
        FileDescActivity desc = opened(FileDescActivity.class);
        // Saving before an operation type is chosen is refused with 请选择操作类型; the type tags load
        // into the flow layout asynchronously.
        desc.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(shows(desc, "请选择操作类型"));
        waitFor(() -> find(desc.findViewById(R.id.id_flowlayout), "检查排放口") != null);
        tap(desc.findViewById(R.id.id_flowlayout), "检查排放口");
        desc.findViewById(R.id.tv_toolbar_right).performClick();
        waitFor(() -> desc.isFinishing() && "取证上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // A one-element array holds the reply, because a local variable captured by the lambda
        // must be effectively final.
        final List<EvidenceListResp.DataBean>[] records = new List[1];
        Map<String, String> req = new HashMap<>();
        req.put("monitorPointId", "p3");
        new AccountApiImpl().evidenceList(req).subscribe(resp -> records[0] = resp.getData());
        waitFor(() -> records[0] != null);
        // The newest record is expected first. The 检查排放口 tag is stored as type 4082, and the
        // coordinates come back as strings.
        EvidenceListResp.DataBean added = records[0].get(0);
        assertEquals("4082", added.getEvidencetype());
        assertEquals("22.9504", added.getLatitude());
        assertEquals("113.6706", added.getLongitude());
    }

    @Test
    public void sampleTestValuesAreSavedAndMustNotBeEmpty() {
        signIn("13800000101", "123456", MainActivity.class);
        Navigator.getInstance().toEditSample("p1", "EVR2405002-001");
        EditSampleActivity e = opened(EditSampleActivity.class);
        RecyclerView rv = e.findViewById(R.id.recyclerview);
        // Sample EVR2405002-001 of point p1 has two rows: the pH row holding 7.2, and a row
        // without a value.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // the pH row's view (7.2) is reused for the row without a value
        RecyclerView.ViewHolder reused = rv.findViewHolderForAdapterPosition(0);
        // Binding row 1's data into row 0's holder checks that a recycled EditText is cleared
        // rather than keeping 7.2; binding 0 again restores the holder.
        rv.getAdapter().onBindViewHolder(reused, 1);
        assertEquals("", text(reused.itemView, R.id.et_value));
        rv.getAdapter().onBindViewHolder(reused, 0);
        EditText cod = row(rv, 1).findViewById(R.id.et_value);
        // The count is taken before the Enter down and up events, so the check proves the empty
        // value gives one toast, not two.
        int toasts = ShadowToast.shownToastCount();
        cod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        cod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入检测值", ShadowToast.getTextOfLatestToast());
        cod.setText("56");
        cod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A non-empty value is saved on Enter and confirmed by 检测值保存成功.
        waitFor(() -> shows(e, "检测值保存成功"));

        // The screen is reopened and reloaded, so 56 in row 1 shows the value reached the server,
        // not just the field.
        Navigator.getInstance().toEditSample("p1", "EVR2405002-001");
        EditSampleActivity again = opened(EditSampleActivity.class);
        RecyclerView saved = again.findViewById(R.id.recyclerview);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
        assertEquals("56", text(row(saved, 1), R.id.et_value));
    }
}
