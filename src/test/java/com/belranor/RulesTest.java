/*
 * JUnit checks of the rules the screens depend on: which strings TextUitls.isMobileNO accepts, the
 * date string Time.getStrTime builds from a timestamp in seconds, and how OkHttpUtils delivers its
 * callbacks. The Recorder callback logs every call it gets, with the thread it ran on, so one list
 * comparison checks both the order and the thread. Three requests cover an answered request, a
 * request refused over HTTP and an address where nothing answers.
 */
package com.belranor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.belranor.Util.Constants;
import com.belranor.Util.TextUitls;
import com.belranor.Util.Time;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;

/** The rules the jobs rest on: the mobile number, the date parts, the callback order. */
public class RulesTest extends AppTestBase {

    @Test
    public void mobileNumberIsElevenDigitsStartingOneThreeToNine() {
        // Accepted numbers have 11 digits, begin with 1 and have 3 to 9 next. The rejected cases
        // break one rule each: second digit 2, 10 digits, 12 digits, leading 2, and a letter.
        assertTrue(TextUitls.isMobileNO("13800000001"));
        assertTrue(TextUitls.isMobileNO("19912345678"));
        assertFalse(TextUitls.isMobileNO("12800000001"));
        assertFalse(TextUitls.isMobileNO("1380000000"));
        assertFalse(TextUitls.isMobileNO("138000000012"));
        assertFalse(TextUitls.isMobileNO("23800000001"));
        assertFalse(TextUitls.isMobileNO("1380000000a"));
    }

    @Test
    public void strTimeGivesYearMonthDay() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included, so the timestamp holds
        // exactly 23:30 in the default time zone.
        day.clear();
        day.set(2023, Calendar.NOVEMBER, 5, 23, 30);
        String seconds = String.valueOf(day.getTimeInMillis() / 1000);
        // getStrTime must give year-month-day joined by hyphens, with the month and day padded to
        // two digits, as in 05.
        assertArrayEquals(new String[] {"2023", "11", "05"}, Time.getStrTime(seconds).split("-"));
    }

    /** A callback that writes down what ran, and on which thread. */
    static class Recorder extends JSONCallback {
        final List<String> calls = new ArrayList<>();

        private void note(String call) {
            // Calls off the main looper get " off main" appended, so a wrong thread shows up as a
            // mismatch in the list assertions.
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }

        @Override
        public void onBefore(Request request) {
            note("before");
        }

        @Override
        public void onError(Call call, Exception e) {
            note("error");
        }

        @Override
        public void onResponse(JSONObject response) {
            // optString gives an empty string when the JSON has no code field.
            note("response " + response.optString("code"));
        }

        @Override
        public void onAfter() {
            note("after");
        }
    }

    @Test
    public void callbacksRunInOrderOnTheMainThread() {
        Recorder answered = new Recorder();
        // No login issued the session value none, so the server answers with code 401 in its JSON.
        // That answer must still reach onResponse rather than onError.
        OkHttpUtils.post().url(Constants.BASE_URL + "user/adviser/get_my_info").addParams("login_secury", "none").build().execute(answered);
        Recorder refused = new Recorder();
        // A picture that does not exist is refused at the HTTP level and must end in onError.
        OkHttpUtils.post().url(Constants.BASE_URL + "pic/none.png").build().execute(refused);
        Recorder unreachable = new Recorder();
        // Nothing listens on port 1 of the loopback address, so the connection fails and onError
        // runs.
        OkHttpUtils.post().url("http://127.0.0.1:1/").build().execute(unreachable);
        // The callbacks finish on other threads, so the test polls until each recorder holds its
        // three entries before comparing them.
        waitFor(() -> answered.calls.size() == 3 && refused.calls.size() == 3 && unreachable.calls.size() == 3);
        assertEquals(List.of("before", "response 401", "after"), answered.calls);
        assertEquals(List.of("before", "error", "after"), refused.calls);
        assertEquals(List.of("before", "error", "after"), unreachable.calls);
    }
}
