/*
 * Stand-in for the RongCloud IM kit (the real kit is not served in a form that runs here).
 * connect() asks the IM service, played by the backend stand-in's im/connect at the address in
 * the system property "rong.server", whether the token was issued, and answers on the main
 * thread. startConversationList() opens the kit's conversation list by its intent.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class RongIM {
    private static RongIM sInstance;
    private static String sConnectedUserId;
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;

    public static void init(Context context) {
        sInstance = new RongIM();
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = null;
                boolean reached = true;
                try {
                    userId = checkToken(token);
                } catch (Exception e) {
                    reached = false;
                }
                final String id = userId;
                final boolean ok = reached;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (id == null) {
                            callback.onTokenIncorrect();
                        } else {
                            sConnectedUserId = id;
                            callback.onSuccess(id);
                        }
                    }
                });
            }
        }).start();
    }

    /** The user id that the IM service gives for this token, or null when it did not issue it. */
    private static String checkToken(String token) throws Exception {
        URL url = new URL(System.getProperty("rong.server", "http://127.0.0.1:6087/") + "im/connect");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONObject answer = new JSONObject(body.toString("UTF-8"));
        return "200".equals(answer.optString("code")) ? answer.getString("data") : null;
    }

    public void disconnect() {
        sConnectedUserId = null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    public void startConversationList(Context context) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName + "/conversationlist");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
