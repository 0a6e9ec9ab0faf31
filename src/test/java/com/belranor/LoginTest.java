/*
 * Robolectric tests that walk the app from the launcher through login, the home screen, logout and
 * the consultations button, checking the saved session, toasts and started intents. Each test that
 * needs a session gets one from the inherited login(PHONE, PASSWORD) helper, so no test depends on
 * another's order. Screens are driven through the base class's type, click, settle and waitFor
 * helpers. Results are read back from SharedPreferencesUtils, the DemoContext preferences and
 * shadow intents.
 */
package com.belranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranor.Logon.LoginActivity;
import com.belranor.Util.SharedPreferencesUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, log in, home, log out, consultations. */
public class LoginTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithTheApplicationStarted() {
        // The package manager resolves this intent from the manifest's launcher entry for the
        // app's package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.belranor");
        LoginActivity login = open(LoginActivity.class, launch);
        // The application object must be the app's own myapp class, and after startup the RongIM
        // and DemoContext singletons checked next must already exist.
        assertTrue(login.getApplication() instanceof myapp);
        assertNotNull(RongIM.getInstance());
        assertNotNull(DemoContext.getInstance());
        assertEquals("登录", ((Button) login.findViewById(R.id.bt_login)).getText().toString());
        assertNotNull((EditText) login.findViewById(R.id.ed_login_phone));
        assertNotNull((EditText) login.findViewById(R.id.ed_login_phone2));
    }

    @Test
    public void loginSavesTheSessionAndHomeShowsTheAdviser() {
        MainActivity main = login(PHONE, PASSWORD);
        // Every one of these keys must hold a non-empty value after a successful login; the name
        // passed to assertTrue tells which one failed.
        String[] saved = {"login_secury", "mobile", "avatar", "name", "token"};
        for (String key : saved) {
            assertTrue(key, !SharedPreferencesUtils.getSharedPreferences(main, key).isEmpty());
        }
        // The password key must read back as an empty string, so login must not leave the password
        // in preferences.
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(main, "password"));
        SharedPreferences demo = DemoContext.getInstance().getSharedPreferences();
        // The IM token is kept in two places, the app preferences and DemoContext's preferences
        // under DEMO_TOKEN, and both copies must match.
        assertEquals(SharedPreferencesUtils.getSharedPreferences(main, "token"), demo.getString("DEMO_TOKEN", ""));
        settle();
        assertEquals("李顾问", ((TextView) main.findViewById(R.id.nkname)).getText().toString());
        ImageView avatar = main.findViewById(R.id.mine_head);
        // The avatar image arrives later than the nickname, so the test polls for a drawable
        // instead of asserting at once.
        waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void loginErrorsShowTheirToastsAndGiveTheButtonBack() {
        // The activity is built directly rather than through login(), so the test starts with no
        // session.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.bt_login);
        type(login, R.id.ed_login_phone, PHONE);
        // With only the phone typed, the empty-input toast must appear.
        click(login, R.id.bt_login);
        assertEquals("您的用户名或密码暂未输入！", ShadowToast.getTextOfLatestToast());
        // 12800000001 has 2 as its second digit, outside 3 to 9, so the format toast appears
        // without settle.
        type(login, R.id.ed_login_phone, "12800000001");
        type(login, R.id.ed_login_phone2, PASSWORD);
        click(login, R.id.bt_login);
        assertEquals("手机号格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_phone2, "wrong");
        click(login, R.id.bt_login);
        // Only this third attempt reaches the server, so its error toast is read after settle.
        settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // After the failed request the button must read 登录 again and be enabled, and no screen may
        // have been started.
        assertEquals("登录", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.mine_tuichu);
        // Logout must start LoginActivity and finish the home screen, then clear the session key
        // and the password key.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(main, "login_secury"));
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(main, "password"));
    }

    @Test
    public void consultationsOpenTheImConversationList() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.myzixuan);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The consultations button must send a VIEW intent for this app's conversation-list URI
        // rather than open an activity of the app.
        assertEquals("rong://com.belranor/conversationlist", intent.getDataString());
    }
}
