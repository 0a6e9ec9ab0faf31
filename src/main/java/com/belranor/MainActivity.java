/*
 * Shows a profile menu screen: onCreate finds the views, registers this activity as click listener
 * on five of them, and then starts Getdata. Getdata posts the stored login_secury value to the
 * user/adviser/get_my_info endpoint, and its callback fills the nickname label and avatar image
 * from the reply. Clicks either open another activity, open the RongIM conversation list, or log
 * out.
 */
package com.belranor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belranor.Logon.LoginActivity;
import com.belranor.Main.BaseActivity;
import com.belranor.Main.MyUserActivity;
import com.belranor.Main.MyyuyueActivity;
import com.belranor.Main.UserPswActivity;
import com.belranor.Modul.UsedetailModul;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import io.rong.imkit.RongIM;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout user_yuyue;
    private LinearLayout lv_pswword;
    private LinearLayout myuser_we;
    private LinearLayout myzixuan;
    private TextView mine_tuichu;
    private TextView nkname;
    private ImageView mine_head;
    /**
     * Holds the last parsed profile; it stays null until a reply with code "200" arrives.
     */
    UsedetailModul usedetailModul;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myuser_we = (LinearLayout) findViewById(R.id.myuser_we);
        myuser_we.setOnClickListener(this);
        lv_pswword = (LinearLayout) findViewById(R.id.lv_pswword);
        lv_pswword.setOnClickListener(this);
        user_yuyue = (LinearLayout) findViewById(R.id.user_yuyue);
        user_yuyue.setOnClickListener(this);
        myzixuan = (LinearLayout) findViewById(R.id.myzixuan);
        myzixuan.setOnClickListener(this);
        mine_tuichu = (TextView) findViewById(R.id.mine_tuichu);
        mine_tuichu.setOnClickListener(this);
        nkname = (TextView)findViewById(R.id.nkname);
        mine_head = (ImageView)findViewById(R.id.mine_head);
        // The request starts only after nkname and mine_head are assigned, because the callback
        // writes into both.
        Getdata();

    }

    /**
     * Returns as soon as the request is queued; the visible result is applied later in onError or
     * onResponse.
     */
    private void Getdata(){
        //网络请求
        String login_secury = SharedPreferencesUtils.getSharedPreferences(this.getApplicationContext(), "login_secury");
        OkHttpUtils
                .post()
                .url(Constants.BASE_URL + "user/adviser/get_my_info")
                .addParams("login_secury",login_secury)
                .build()
                .execute(new JSONCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(MainActivity.this.getApplicationContext(), "服务器请求失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TAG", response.toString());
                        try {
                            // A missing "code" or "data" key throws JSONException, which is only
                            // printed below, so the screen keeps its layout defaults.
                            if (response.getString("code").equals("200")) {
                                //成功
                                Gson gson = new Gson();
                                // The "data" value is read as a JSON string and mapped by Gson
                                // onto UsedetailModul fields.
                                usedetailModul = gson.fromJson(response.getString("data"), UsedetailModul.class);
                                nkname.setText(usedetailModul.getNickname());
                                // The avatar URL is IMAGE_URL with the returned avatar path
                                // appended, and DiskCacheStrategy.ALL lets Glide keep it in its
                                // disk cache.
                                Glide
                                        .with(MainActivity.this.getApplicationContext())
                                        .load(Constants.IMAGE_URL+usedetailModul.getAvatar())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(mine_head);
                            }else {
                                // A non-200 reply shows the server's "desc" text instead of a
                                // fixed message.
                                Toast.makeText(MainActivity.this.getApplicationContext(), response.getString("desc"), Toast.LENGTH_SHORT).show();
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
        switch (v.getId()){
            case R.id.mine_tuichu:
                // Logout blanks three stored keys by writing empty strings rather than removing
                // them, so later reads get "" for each.
                SharedPreferencesUtils.setSharedPreferences(this.getApplicationContext(), "login_secury", "");
                SharedPreferencesUtils.setSharedPreferences(this.getApplicationContext(), "mobile", "");
                SharedPreferencesUtils.setSharedPreferences(this.getApplicationContext(), "password", "");
                intent = new Intent(MainActivity.this,LoginActivity.class);
                startActivity(intent);
                RongIM.getInstance().disconnect();
                // Finishing here removes this screen from the back stack, so Back from the login
                // screen does not return to it.
                finish();
                break;
            case R.id.myzixuan:
                // The conversation list opens only when RongIM returns an instance; otherwise the
                // click does nothing.
                if (RongIM.getInstance() != null){
                    RongIM.getInstance().startConversationList(this);
                }

                break;
            //个人中心
            case R.id.myuser_we:
                // The remaining three cases each start one activity and leave this screen running
                // underneath it.
                intent = new Intent(MainActivity.this,MyUserActivity.class);
                startActivity(intent);
                break;
            //我的预约
            case R.id.user_yuyue:
                intent = new Intent(MainActivity.this,MyyuyueActivity.class);
                startActivity(intent);
                break;
            //密码部分
            case R.id.lv_pswword:
                intent = new Intent(MainActivity.this,UserPswActivity.class);
                startActivity(intent);
                break;
        }
    }
}
