/*
 * Lists the users returned for the logged-in session. On creation it wires the back button and row
 * clicks, then posts the stored login_secury value to user/adviser/get_my_user. A "200" code
 * replaces the user list and installs a new adapter on it; any other code toasts the server's
 * desc. Tapping a row opens MyUserdataActivity with that user's uid.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belranor.Main.Adater.MyUserAdater;
import com.belranor.Modul.UserdataModul;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的用户
 */
public class MyUserActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_user; // 展示用户
    private FrameLayout back; // 返回键
    /**
     * Starts empty, so no row can be clicked before the response. The success path swaps in a new
     * list rather than filling this one.
     */
    private List<UserdataModul> userdataModuls = new ArrayList<>(); // 用户数据
    private TextView tv_titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText("我的用户");
        lv_user = (ListView) findViewById(R.id.lv_user);
        lv_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyUserActivity.this, MyUserdataActivity.class);
                // Reads the field at click time. After a successful load this is the same list the
                // adapter shows, so click positions line up with rows.
                intent.putExtra("uid", userdataModuls.get(position).getUid());
                startActivity(intent);
            }
        });
        GetData();
    }

    private void GetData() {
        String login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");
        OkHttpUtils.post().url(Constants.BASE_URL + "user/adviser/get_my_user")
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
                            // RequestCall posts this callback to the main thread, so the adapter
                            // can be set directly. getString also turns a numeric 200 in the JSON
                            // into "200".
                            if (response.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                // Gson builds the whole typed list from the data array through the
                                // generic TypeToken.
                                userdataModuls = gson.fromJson(response.optString("data"), new TypeToken<List<UserdataModul>>() {}.getType());
                                lv_user.setAdapter(new MyUserAdater(MyUserActivity.this, userdataModuls));
                            } else {
                                Toast.makeText(getApplicationContext(), response.getString("desc"), Toast.LENGTH_SHORT).show();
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
        }
    }
}
