/*
 * Lets the user change their password and then sends them back to the login screen. onCreate binds
 * the form fields and the two buttons. onClick checks that the old password, the new password and
 * its confirmation are all filled in and that the two new entries match, and only then calls
 * forgetpsw. forgetpsw posts the old and new passwords with the stored token. On code "200" it
 * blanks the saved login_secury, mobile and password, opens LoginActivity and finishes this
 * screen.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belranor.Logon.LoginActivity;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户密码
 */
public class UserPswActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_titleName; // 标题
    private FrameLayout back;
    /**
     * Bound to the layout, but its text is never read here.
     */
    private EditText psw_phone; //手机号
    private EditText psw_psword; //原密码
    private EditText new_psw; //新的密码
    private EditText two_psw;  //二次密码
    private Button bt_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userpsw);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText("修改密码");
        psw_phone = (EditText) findViewById(R.id.psw_phone);
        psw_psword = (EditText) findViewById(R.id.psw_psword);
        new_psw = (EditText) findViewById(R.id.new_psw);
        two_psw = (EditText) findViewById(R.id.two_psw);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login:
                // Only the three password fields are checked, and only for exact emptiness, so
                // input made of spaces passes this check.
                if (psw_psword.getText().toString().equals("") || (new_psw.getText().toString().equals("")) || two_psw.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "信息未输入完整！", Toast.LENGTH_SHORT).show();
                } else {
                    // The confirmation must equal the new password exactly; for example "abc12"
                    // against "abc13" shows the mismatch toast and sends nothing. The old password
                    // is not compared with the new one.
                    if (two_psw.getText().toString().equals(new_psw.getText().toString())) {
                        forgetpsw();
                    } else {
                        Toast.makeText(getApplicationContext(), "两次密码输入不一致！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    //修改用户密码
    private void forgetpsw() {
        // The token is read when the request is sent, so it reflects the current saved session.
        String login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");
        OkHttpUtils.post().url(Constants.BASE_URL + "user/in/change_password")
                .addParams("phone", "")
                .addParams("pwd", psw_psword.getText().toString())
                .addParams("new_pwd", new_psw.getText().toString())
                .addParams("login_secury", login_secury)
                .build()
                .execute(new JSONCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "服务器请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TAG", response.toString());
                        try {
                            // getString throws if code or desc is missing, and the JSONException
                            // is only printed.
                            if (response.getString("code").equals("200")) {
                                Toast.makeText(getApplicationContext(), "修改密码成功！", Toast.LENGTH_SHORT).show();
                                // The stored session and saved credentials are blanked before
                                // LoginActivity opens, so the old login is not kept after the
                                // change.
                                SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "login_secury", "");
                                SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "mobile", "");
                                SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "password", "");
                                Intent intent = new Intent(UserPswActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // finish removes this screen, so going back from the login screen
                                // does not return to this form.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), response.getString("desc"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        // bt_login is re-enabled once the request ends, whatever its outcome.
                        bt_login.setEnabled(true);
                        super.onAfter();

                    }
                });
    }
}
