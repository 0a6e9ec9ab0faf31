/*
 * Logs an adviser in with a phone number and password, then connects to the RongIM chat service
 * before entering the app. A tap on the login button checks both fields and the phone format;
 * doLogin then posts the credentials and, when the server answers code "200", parses the user
 * profile into info and hands the returned token and login_secury to connect. Only when the RongIM
 * connection succeeds are the token, login_secury and profile fields written to shared
 * preferences, where the other screens read login_secury back for their own requests, and
 * MainActivity is opened.
 */
package com.belranor.Logon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belranor.DemoContext;
import com.belranor.Main.BaseActivity;
import com.belranor.MainActivity;
import com.belranor.Modul.user_info;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.Util.TextUitls;
import com.belranor.myapp;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Button bt_login;
	private EditText ed_login_phone;
	private EditText ed_login_phone2;
	/**
	 * Filled from the login response before connect is called; the RongIM success callback reads
	 * nickname, avatar and name from it.
	 */
	private user_info info;
	/**
	 * Taken trimmed from the phone field, validated, and saved under "mobile" once RongIM
	 * connects.
	 */
	private String mobile;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		bt_login = (Button) findViewById(R.id.bt_login);
		ed_login_phone = (EditText) findViewById(R.id.ed_login_phone);
		ed_login_phone2 = (EditText) findViewById(R.id.ed_login_phone2);

		bt_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_login:
				// Trimmed so surrounding spaces do not fail the phone format check below.
				mobile = ed_login_phone.getText().toString().trim();
				// Compares the raw text, so a phone field of only spaces passes here; the trimmed
				// value is then empty and is left to the format check.
				if (ed_login_phone.getText().toString().equals("") || ed_login_phone2.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "您的用户名或密码暂未输入！", Toast.LENGTH_LONG).show();
				} else {
					if (TextUitls.isMobileNO(mobile)) {
						doLogin();  //登录请求
					} else {
						Toast.makeText(getApplicationContext(), "手机号格式不正确，请重新输入！", Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Sends the login request; the button stays disabled until onAfter runs, so repeated taps
	 * cannot start a second request.
	 */
	private void doLogin() {
		// Re-read here so the request uses the field contents at the moment it is sent.
		mobile=ed_login_phone.getText().toString().trim();
		password=ed_login_phone2.getText().toString();
		bt_login.setEnabled(false);
		bt_login.setText("登录中...");
		// Posts phone, pwd and until "0" as form parameters to the adviser login endpoint.
		OkHttpUtils
				.post()
				.url(Constants.BASE_URL + "user/in/adviser_login?")
				.addParams("phone",mobile)
				.addParams("pwd", ed_login_phone2.getText().toString())
				.addParams("until","0")
				.build()
				.execute(new JSONCallback() {
					@Override
					public void onError(Call call, Exception e) {
						Toast.makeText(getApplicationContext(),"服务器请求失败！",Toast.LENGTH_SHORT ).show();
					}

					@Override
					public void onResponse(JSONObject response) {
						// 响应中含有 token 与 login_secury，只记录返回码
						Log.d("TAG", "code=" + response.optString("code"));
						try {
							String code = response.getString("code");
							// The code is compared as a string, so a numeric 200 and a string
							// "200" both match once read with getString.
							if (code.equals("200")) {
								Gson gson = new Gson();
								JSONObject jsonObject = response.getJSONObject("data");
								// user_info arrives as a JSON string inside data; Gson maps it to
								// the model. It must be set before connect, because onSuccess
								// dereferences info.
								info = gson.fromJson(jsonObject.getString("user_info"), user_info.class);
								connect(jsonObject.getString("token"), jsonObject.getString("login_secury"));
							} else {
								//将登陆按钮恢复
								bt_login.setText("登录");
								Toast.makeText(getApplicationContext(), response.getString("desc"), Toast.LENGTH_SHORT).show();
							}


						} catch (JSONException e) {
							e.printStackTrace();
							bt_login.setText("登录");
							Toast.makeText(getApplicationContext(),"服务器请求失败！",Toast.LENGTH_SHORT ).show();
						}
					}
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}
					@Override
					public void onAfter() {
						bt_login.setEnabled(true);
						super.onAfter();
					}
				});



	}


	/**
	 * 在主进程中连接融云服务器，成功后保存登录信息并跳转至主页面。
	 *
	 * @param token        从服务端获取的用户身份令牌（Token）。
	 * @param login_secury 登录验证信息。
	 */
	private void connect(final String token, final String login_secury) {
		// Connects only when the current process name equals the package name, that is, in the
		// app's main process; in any other process nothing happens.
		if (getApplicationInfo().packageName.equals(myapp.getCurProcessName(getApplicationContext()))) {

			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onTokenIncorrect() {
					Toast.makeText(getApplicationContext(), "Token 错误!", Toast.LENGTH_SHORT).show();
					Log.d("LoginActivity", "--onTokenIncorrect");
				}


				/**
				 * 连接融云成功
				 * @param userid 当前 token 对应的用户 id
				 *
				 * 连接成功, 设置当前用户信息, 开启融云 IMKit 功能 跳转至主页面
				 */
				@Override
				public void onSuccess(String userid) {
					bt_login.setText("登录成功");
					//获取到数据 开启融云 IMKit 功能
					RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, info.getNickname(), Uri.parse(Constants.IMAGE_URL + info.getAvatar())));
					// Makes RongIM carry the current user's info along with sent messages.
					RongIM.getInstance().setMessageAttachedUserInfo(true);
					SharedPreferences.Editor edit = DemoContext.getInstance().getSharedPreferences().edit();

					// apply() writes asynchronously, so the token is not yet on disk when the
					// activity moves on.
					edit.putString("DEMO_TOKEN", token);
					edit.apply();
					//保存登录信息
					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "login_secury", login_secury);


					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "mobile", mobile);
					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "avatar", info.getAvatar());
					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "name", info.getName());
					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "token",token);
					// Overwrites any saved "password" entry with an empty string, so the typed
					// password is never kept.
					SharedPreferencesUtils.setSharedPreferences(getApplicationContext(), "password", "");

					Log.d("LoginActivity", "--onSuccess" + info.getNickname());
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(intent);
					// Finishing removes the login screen from the back stack, so Back from
					// MainActivity does not return here.
					LoginActivity.this.finish();
				}


				/**
				 * 连接融云失败
				 * @param errorCode 错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Toast.makeText(getApplicationContext(), "连接融云失败!", Toast.LENGTH_SHORT).show();
					bt_login.setText("登录");
					Log.d("LoginActivity", "--onError" + errorCode);

				}
			});
		}
	}


}
