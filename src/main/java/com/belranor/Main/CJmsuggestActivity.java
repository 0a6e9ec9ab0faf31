/*
 * Lets the adviser write a suggestion for one client and submit it. The uid and did arrive as
 * intent extras. Tapping confirm posts non-empty text together with the login_secury that the
 * login screen saved. On code "200" the screen sets result 101 and finishes; on any other code it
 * shows the server's desc and stays open.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CJmsuggestActivity extends BaseActivity implements View.OnClickListener {
	private FrameLayout back;
	private TextView issue;
	private TextView tv_titleName;
	String uid;
	String did;

	private EditText user_data;

	/**
	 * 添加建议
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msuggest);

		// Requires the launching intent to carry extras; uid and did are sent unchanged with the
		// suggestion.
		uid = getIntent().getExtras().getString("uid");
		did = getIntent().getExtras().getString("did");

		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		tv_titleName.setText("写建议");
		issue = (TextView) findViewById(R.id.issue);
		issue.setOnClickListener(this);
		issue.setText("确定");
		issue.setVisibility(View.VISIBLE);
		back = (FrameLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		user_data = (EditText) findViewById(R.id.user_data);


	}

	private void Setmsuggest(){

		// Saved by LoginActivity after a successful RongIM connection; it identifies the session
		// to the server.
		String login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");

		OkHttpUtils
				.post()
				.url(Constants.BASE_URL + "user/adviser/suggest")
				.addParams("login_secury", login_secury)
				.addParams("uid", uid)
				.addParams("did", did)
				.addParams("suggest",user_data.getText().toString())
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
							String code = response.getString("code");
							if (code.equals("200")) {
								Toast.makeText(getApplicationContext(),"您的建议已提交！",Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(CJmsuggestActivity.this, UserdriayActivity.class);
								// Result code 101 tells a caller that started this screen for a
								// result that a suggestion was stored; the Intent only carries the
								// UserdriayActivity class as result data and is never started.
								setResult(101, intent);
								CJmsuggestActivity.this.finish();
							}else{
								Toast.makeText(getApplicationContext(), response.getString("desc"),Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.issue:
				// Only an empty field is blocked, so text of only spaces is still submitted.
				if(!user_data.getText().toString().equals("")){
					Setmsuggest();
				}else {

					Toast.makeText(getApplicationContext(),"请输入您对客户的建议！",Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
		}
	}



}
