package cn.evbetro.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.evbetro.app.modules.base.RefreshListContract;
import cn.evbetro.app.modules.login.LoginActivity;
import cn.evbetro.stubserver.StubServer;

import com.google.gson.Gson;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, which one JVM starts once and
 * reaches through the platform's HTTP proxy setting, as the app's OkHttp follows it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static StubServer server;

    protected Application app;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // A test class with its own shadows runs in another sandbox, with a server of its own.
        StubServer.useAsProxy(server.port());
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
    }

    /** Lets the main looper run what the app's worker threads hand to it until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                last = null;
            } catch (Exception e) {
                // What the condition looks at may not be there yet (a row not laid out).
                last = e;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time", last);
    }

    /** Answers a camera the app opened as a camera app would: writes the capture at the address it was handed. */
    protected void shoot(Intent camera, byte[] capture) {
        try (OutputStream os = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            os.write(capture);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a finger dy pixels down (up when negative) across the refresh layout, in two moves. */
    protected static void drag(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float top = dy > 0 ? 10 : 10 - 2f * dy;
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], layout.getWidth() / 2f, top + Math.min(i, 2) * dy, 0));
        }
    }

    /** Lets the main looper run for a while, so that replies still on their way arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the app to start an activity and opens it as the system would. */
    protected <T extends Activity> T opened(Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        // The system hands a screen a copy of the Intent, made through a Parcel.
        Parcel parcel = Parcel.obtain();
        next[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    /** Opens the launcher and signs in; returns the activity that the sign-in opened. */
    protected <T extends Activity> T signIn(String phone, String password, Class<T> next) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return opened(next);
    }

    /** True when a visible TextView of the activity's window shows the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static <T> T notNull(T value) {
        assertNotNull(value);
        return value;
    }

    /** Loads page 1, fails to load page 2, loads more again: that asks for page 2. */
    protected static void loadMoreFailsOnce(RefreshListContract.Presenter list, List<String> asked, boolean[] fail) {
        asked.clear();
        list.refresh();
        fail[0] = true;
        list.loadmore();
        fail[0] = false;
        list.loadmore();
        assertEquals(Arrays.asList("1", "2", "2"), asked);
    }

    /** A model or API that answers every list request with a full page of 15 rows, or fails while fail[0]; notes the page asked for. */
    protected static <T> T pages(Class<T> type, List<String> asked, boolean[] fail) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            String page = null;
            for (Object arg : args) {
                if (arg instanceof Map || arg instanceof String && ((String) arg).matches("\\d+")) {
                    page = arg instanceof Map ? (String) ((Map<?, ?>) arg).get("pageIndex") : (String) arg;
                }
            }
            asked.add(page);
            Class<?> reply = (Class<?>) ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
            return fail[0] ? Observable.error(new Exception("连接服务器失败~"))
                    : Observable.just(new Gson().fromJson("{code:1,data:[{},{},{},{},{},{},{},{},{},{},{},{},{},{},{}]}", reply));
        }));
    }

    /** A view that notes the names of the calls made on it. */
    protected static <V> V view(Class<V> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            calls.add(m.getName());
            return null;
        }));
    }
}
