package cn.evbetro.app.modules.taskdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.Navigator;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.AccountApiImpl;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.main.MainActivity;

import com.blankj.utilcode.util.SPUtils;


import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Opens a task's detail as the sampler 张伟 does, with his task list's row for the task. */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class TaskDetailTestBase extends AppTestBase {

    protected MainActivity main;

    /** The task's row in the signed-in user's task list. */
    protected TaskListResp.DataBean task(String id) {
        final TaskListResp.DataBean[] row = new TaskListResp.DataBean[1];
        new AccountApiImpl().taskList(new HashMap<>()).subscribe(resp -> {
            for (TaskListResp.DataBean t : resp.getData()) {
                if (t.getId().equals(id)) {
                    row[0] = t;
                }
            }
        });
        waitFor(() -> row[0] != null);
        return row[0];
    }

    protected TaskDetailActivity openTask(String id) {
        main = signIn("13800000101", "123456", MainActivity.class);
        // the main screen stores the server's switches (SignInOut_NeedPhoto, ...) once it has them
        waitFor(() -> !SPUtils.getInstance().getString("SignInOut_NeedPhoto").isEmpty());
        Navigator.getInstance().toTaskDetail(task(id));
        return opened(TaskDetailActivity.class);
    }

    /** A 16x16 PNG in the cache folder, as a camera or album hands it over. */
    protected File photo(String name) throws IOException {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mNYQCJgGNUwqmH4agAALiHgEKU0fNUAAAAASUVORK5CYII="));
        return f;
    }

    /** The device's position, as the location service reports it. */
    protected void here(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Waits for the app to start the activity and returns the Intent, without opening it. */
    protected Intent started(Class<?> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** The view of the activity's (maybe nested) fragment of the type. */
    protected static View view(FragmentActivity a, Class<? extends Fragment> type) {
        return notNull(fragment(a.getSupportFragmentManager(), type)).getView();
    }

    /** The list (R.id.recyclerview) of the activity's fragment of the type. */
    protected static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type) {
        return view(a, type).findViewById(R.id.recyclerview);
    }

    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row, after laying the list out tall enough for every row. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the visible view showing the text, or its nearest parent with a click listener. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The visible TextView showing exactly the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until no dialog (the loading one included) shows: the replies have come in. */
    protected static void settled() {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    protected static View dialog() {
        return notNull(ShadowDialog.getLatestDialog()).getWindow().getDecorView();
    }

    /** Taps the latest dialog's 确定/是 button. */
    protected static void accept() {
        dialog().findViewById(R.id.btn_ok).performClick();
    }
}
