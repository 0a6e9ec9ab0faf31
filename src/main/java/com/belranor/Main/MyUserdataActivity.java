/*
 * Shows one user's profile and links on to that user's records screen. The uid arrives as an
 * intent extra and is posted, along with the stored login_secury, to the user detail endpoint. On
 * code "200" Gson maps data to UserdataModul and the fields fill the views; the sex, marry, child
 * and plastic flags each choose one of two labels. The bottom button opens MydraryActivity for the
 * same uid.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belranor.Modul.UserdataModul;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.Util.Time;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUserdataActivity extends BaseActivity implements View.OnClickListener {
	private FrameLayout back;
	private TextView user_name;
	private TextView tvPersonal_Name;
	private TextView tvPersonal_BoneId;
	private TextView tvPersonal_Common;
	private TextView tvPersonal_Authority;
	private TextView tvPersonal_Birthday;
	private TextView tvPersonal_Email;
	private TextView tvPersonal_Address;
	private TextView tvPersonal_Sex;



	private TextView user_phone;
	private TextView user_zhiye;
	private TextView user_email;
	private ImageView mine_head;
	private TextView tv_titleName;
	private Button bt_bottom;
	private String uid;

	/**
	 * Holds the last parsed detail response; it is set only inside the success branch of the
	 * request callback.
	 */
	private UserdataModul userdataModul;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organizing_data);
		// The launching intent must carry extras with "uid"; the value is used both for the
		// request and for the bottom button.
		uid = getIntent().getExtras().getString("uid");
		back = (FrameLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		tv_titleName = (TextView) findViewById(R.id.tv_titleName);
		tv_titleName.setText("用户资料");
		bt_bottom = (Button) findViewById(R.id.bt_bottom);
		bt_bottom.setOnClickListener(this);


		user_name = (TextView) findViewById(R.id.user_name);
		tvPersonal_Name = (TextView) findViewById(R.id.tvPersonal_Name);
		tvPersonal_BoneId = (TextView) findViewById(R.id.tvPersonal_BoneId);
		tvPersonal_Common = (TextView) findViewById(R.id.tvPersonal_Common);
		tvPersonal_Authority = (TextView) findViewById(R.id.tvPersonal_Authority);
		tvPersonal_Birthday = (TextView) findViewById(R.id.tvPersonal_Birthday);
		tvPersonal_Email = (TextView) findViewById(R.id.tvPersonal_Email);


		user_phone = (TextView) findViewById(R.id.user_phone);
		user_zhiye = (TextView) findViewById(R.id.user_zhiye);
		user_email = (TextView) findViewById(R.id.user_email);
		tvPersonal_Address = (TextView) findViewById(R.id.tvPersonal_Address);
		tvPersonal_Sex = (TextView) findViewById(R.id.tvPersonal_Sex);

		mine_head = (ImageView) findViewById(R.id.mine_head);

		// Called after all views are bound, because the response callback writes straight into
		// them.
		Getdata(uid);
	}

	private void Getdata(String uid) {
		String login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");

		OkHttpUtils
				.post()
				.url(Constants.BASE_URL + "user/adviser/get_user_detail")
				.addParams("login_secury", login_secury)
				.addParams("uid",uid)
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
								Gson gson = new Gson();
								// data is read as a JSON string and mapped by Gson, so a missing
								// data key throws JSONException and is caught below.
								userdataModul = gson.fromJson(response.getString("data"), UserdataModul.class);

								user_name.setText(userdataModul.getNickname());
                                tvPersonal_Name.setText(userdataModul.getNickname());
								tvPersonal_BoneId.setText(userdataModul.getName());
								// An empty age leaves tvPersonal_Authority at its layout text; any
								// other value goes through Time.timesOne before display.
								if(!userdataModul.getAge().equals("")){
									String time = Time.timesOne(userdataModul.getAge());
									tvPersonal_Authority.setText(time);
								}
								tvPersonal_Sex.setText(userdataModul.getArea());
								user_phone.setText(userdataModul.getPhone());
								user_zhiye.setText(userdataModul.getWork());
								user_email.setText(userdataModul.getEmail());

								// Only "1" selects the first label; any other value, such as "0"
								// or "2", falls to the second. The same rule holds for marry,
								// child and plastic below.
								if (userdataModul.getSex().equals("1")) tvPersonal_Common.setText("男");
								else tvPersonal_Common.setText("女");

								if (userdataModul.getMarry().equals("1")) tvPersonal_Birthday.setText("已婚");
								else tvPersonal_Birthday.setText("未婚");

								if (userdataModul.getChild().equals("1")) tvPersonal_Email.setText("已育");
								else tvPersonal_Email.setText("未育");

								if (userdataModul.getPlastic().equals("1")) tvPersonal_Address.setText("是");
								else tvPersonal_Address.setText("否");

								// With no avatar the layout image stays. Otherwise Glide loads
								// IMAGE_URL plus the path, caches both source and resized images
								// on disk, and uses the application context, so the load is not
								// tied to this activity.
								if(userdataModul.getAvatar()!=null) {
									Glide.with(getApplication())
											.load(Constants.IMAGE_URL + userdataModul.getAvatar())
											.diskCacheStrategy(DiskCacheStrategy.ALL)
											.into(mine_head);
								}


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
		Intent intent;
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.bt_bottom:
                // Passes on the same uid this screen received, so the records screen shows the
                // same user.
                intent = new Intent(this,MydraryActivity.class);
				intent.putExtra("uid",uid);
				startActivity(intent);
				break;
			default:
				break;
		}

	}

}
