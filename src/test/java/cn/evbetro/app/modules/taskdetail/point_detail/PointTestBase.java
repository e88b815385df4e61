package cn.evbetro.app.modules.taskdetail.point_detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.PointListResp;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.view.CustomFloatButton;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** Signs in as the sampler 张伟 and opens a seeded point the way the point list does. */
public abstract class PointTestBase extends AppTestBase {

    protected static final String P1 = "{id:p1,pointname:废水总排口,classname:废水,"
            + "monitorfactordescription:'pH值;化学需氧量;氨氮',remark:'',monitortotaldays:1,dailyfrequency:2}";
    protected static final String P2 = "{id:p2,pointname:厂界东侧}";
    protected static final String P3 = "{id:p3,pointname:有组织废气排放口,classname:有组织废气}";
    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /** Point p1/p2 belong to task t2 (EVR2405002), p3 to t3 (EVR2405003). */
    protected PointDetailActivity openPoint(String point, int status, int checkCount) {
        signIn("13800000101", "123456", MainActivity.class);
        Gson gson = new Gson();
        String task = point == P3 ? "t3" : "t2", code = point == P3 ? "EVR2405003" : "EVR2405002";
        Navigator.getInstance().toPointDetail(gson.fromJson("{id:" + task + ",status:" + status + "}", TaskListResp.DataBean.class),
                gson.fromJson(point, PointListResp.DataBean.class), code, task, status, checkCount);
        return opened(PointDetailActivity.class);
    }

    /** The tab's view (0 labels, 1 evidence). */
    protected static View tab(PointDetailActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Opens the floating menu of the screen or tab and taps its action at the position. */
    protected static void fab(View screen, int position) {
        CustomFloatButton fab = screen.findViewById(R.id.fab);
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(position).performClick();
    }

    protected static void fab(Activity screen, int position) {
        fab(screen.getWindow().getDecorView(), position);
    }

    protected static void toolbar(Activity a) {
        a.findViewById(R.id.tv_toolbar_right).performClick();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the latest dialog's fields (id, text pairs) and taps its OK button. */
    protected static void ok(Object... fields) {
        Dialog dialog = notNull(ShadowDialog.getLatestDialog());
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps the visible text (a sheet item, a tag) in the window of the view, or what holds it. */
    protected static void tap(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root.getRootView(), null, text, false)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits for the list row (of the activity's window) that shows the text. */
    protected static View row(Activity a, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), null, text, true)) != null);
        return found[0];
    }

    private static View find(View v, View row, String text, boolean inRow) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        row = v.getParent() instanceof RecyclerView ? v : row;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && (row != null || !inRow)) {
            return inRow ? row : v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), row, text, inRow);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The next activity the app started (e.g. for a result). */
    protected Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
