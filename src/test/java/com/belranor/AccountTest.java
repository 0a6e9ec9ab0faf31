/*
 * Robolectric tests that log in against an in-process backend and drive two account flows. The
 * first dials a reservation's phone only after a confirming dialog. The second changes the
 * password, which must reject bad input, clear the session and leave only the new password
 * working.
 */
package com.belranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belranor.Logon.LoginActivity;
import com.belranor.Main.MyyuyueActivity;
import com.belranor.Main.UserPswActivity;
import com.belranor.Util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reservations, change password. */
public class AccountTest extends AppTestBase {

    @Test
    public void reservationPhoneDialsAfterConfirming() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.user_yuyue);
        MyyuyueActivity reservations = open(MyyuyueActivity.class, nextStarted(main));
        settle();
        ListView list = reservations.findViewById(R.id.lv_yuyue);
        // The backend gives this account three reservations. Row 1 is used, and its phone is read
        // back from the row text minus the "电话:" prefix.
        assertEquals(3, list.getAdapter().getCount());
        View row = row(list, 1);
        String phone = ((TextView) row.findViewById(R.id.yyue_tv_yyphone)).getText().toString().substring("电话:".length());

        row.findViewById(R.id.yyue_tv_yyphone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling must close the dialog without starting any activity.
        dialog.findViewById(R.id.tv_quxiao).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(reservations).getNextStartedActivity());

        row.findViewById(R.id.yyue_tv_yyphone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quedian).performClick();
        Intent dial = shadowOf(reservations).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming starts a dial intent, not a call, whose data is the tel: URI of the number
        // shown.
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void passwordChangeChecksItsInputAndEndsTheSession() {
        MainActivity main = login(PHONE, PASSWORD);
        click(main, R.id.lv_pswword);
        UserPswActivity psw = open(UserPswActivity.class, nextStarted(main));
        // Only the old password is filled in, so the first check fails for incomplete input before
        // any request is made.
        type(psw, R.id.psw_psword, PASSWORD);
        click(psw, R.id.bt_login);
        assertEquals("信息未输入完整！", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.new_psw, "abc123");
        type(psw, R.id.two_psw, "abc124");
        click(psw, R.id.bt_login);
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        // New and repeated passwords now both read abc123, so the only error left is the wrong old
        // password, which the server reports.
        type(psw, R.id.psw_psword, "wrong");
        type(psw, R.id.two_psw, "abc123");
        click(psw, R.id.bt_login);
        settle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(psw, R.id.psw_psword, PASSWORD);
        click(psw, R.id.bt_login);
        settle();
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        // Success clears the stored login_secury to an empty string, opens the login screen and
        // finishes this one.
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(psw, "login_secury"));
        LoginActivity login = open(LoginActivity.class, shadowOf(psw).getNextStartedActivity());
        assertTrue(psw.isFinishing());

        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_phone2, PASSWORD);
        click(login, R.id.bt_login);
        settle();
        // The old password is now refused, and login with the new one must still reach
        // MainActivity.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        login("13800000001", "abc123");
    }
}
