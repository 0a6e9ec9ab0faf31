package com.belranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belranor.Logon.LoginActivity;
import com.belranor.Util.Constants;
import com.belranor.okhttp.OkHttpUtils;
import com.bumptech.glide.Glide;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(URI.create(Constants.BASE_URL).getPort());
    }

    /**
     * Glide outlives each test, while Robolectric drops the messages still queued on the main looper:
     * a load still running would stay stuck and hold every later load of the same picture.
     */
    @After
    public void stopServer() {
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
        server.stop();
    }

    /** Lets the main looper run until the condition holds, for at most about ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits until no request is running and their callbacks have run on the main thread. */
    static void settle() {
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next activity that this one starts, once it has been started. */
    static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the activity that the intent names, as Android would. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        assertNotNull(intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen and opens the home screen it starts. */
    static MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_phone2, password);
        click(login, R.id.bt_login);
        return open(MainActivity.class, nextStarted(login));
    }

    /** A finger dragged vertically over the list by the given distance. */
    static void drag(PullToRefreshListView list, float distance) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + distance / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + distance, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the list's end and pulls up there, then waits for the answer. */
    static void pullUp(PullToRefreshListView list) {
        ListView listView = list.getRefreshableView();
        listView.setSelection(listView.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(list, -200);
        settle();
    }

    /** The row view that the list's adapter makes for a position. */
    static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }
}
