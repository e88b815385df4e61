package cn.evbetro.app.modules.main.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.AppTestBase;
import cn.evbetro.app.R;
import cn.evbetro.app.api.account.resp.TaskListResp;
import cn.evbetro.app.modules.main.MainActivity;
import cn.evbetro.app.modules.taskdetail.TaskDetailActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The sampler's task screens: 张伟 (r_cyy) signs in and opens the lists from the main tabs. */
public abstract class TaskScreenTestBase extends AppTestBase {

    protected MainActivity main;

    @Before
    public void signInAsSampler() {
        main = signIn("13800000101", "123456", MainActivity.class);
    }

    /** Taps the bottom tab and returns its fragment once its view is up. */
    protected Fragment tab(String title) {
        click(main.findViewById(R.id.rg_tab), title);
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && !f.isHidden()) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    protected static <T extends Fragment> T child(Fragment parent, Class<T> type, int index) {
        return type.cast(parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).skip(index).findFirst().get());
    }

    protected static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.recyclerview);
    }

    protected static void waitForRows(Fragment list, int count) {
        waitFor(() -> rows(list).getAdapter().getItemCount() == count);
    }

    /** The row at the position, scrolled into view. */
    protected static View row(Fragment list, int position) {
        RecyclerView rows = rows(list);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(Fragment list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the visible view under root that shows exactly the text. */
    protected static void click(View root, String text) {
        find(root, text).performClick();
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the search box and presses Enter (a key press sends down and up). */
    protected static void search(EditText box, String text) {
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Scrolls the list to its top and pulls it down to refresh. */
    protected static void pull(Fragment list) {
        row(list, 0);
        drag(list.getView().findViewById(R.id.refreshLayout), 300);
    }

    /** The newest dialog on screen that has a view with the id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Waits for the dialog with the view and taps that view. */
    protected static void tapInDialog(int id) {
        waitFor(() -> dialogWith(id) != null);
        dialogWith(id).findViewById(id).performClick();
    }

    /** Waits for the app to open the task detail screen and returns the task it was given. */
    protected TaskListResp.DataBean detailOpened() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(TaskDetailActivity.class.getName()));
        return (TaskListResp.DataBean) next[0].getSerializableExtra("dataBean");
    }
}
