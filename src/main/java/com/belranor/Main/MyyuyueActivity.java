/*
 * Shows the logged-in user's reservations in a plain ListView that is loaded once when the screen
 * is created. GetData posts the stored login_secury token to the reservation endpoint. On code
 * "200" it parses the data array with Gson and installs a new MyyuyueAdater on it; any other code
 * shows the server's desc text. The back button finishes the activity.
 */
package com.belranor.Main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belranor.Main.Adater.MyyuyueAdater;
import com.belranor.Modul.ReservationModul;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约
 */

public class MyyuyueActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_yuyue; // 展示预约内容
    private FrameLayout back; // 返回键
    /**
     * Starts empty but is replaced as a whole by the parsed response, so it may become null if the
     * response has no data.
     */
    private ArrayList<ReservationModul> reservationModuls = new ArrayList<>(); // 预约数据
    private MyyuyueAdater myyuyueAdater; // 适配器
    private TextView tv_titleName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myyuyue);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        lv_yuyue = (ListView) findViewById(R.id.lv_yuyue);
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText("预约管理");
        // The list is fetched only here, so it is not updated again until the activity is
        // recreated.
        GetData();
    }

    private void GetData(){
        String login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(),  "login_secury");
        OkHttpUtils.post().url(Constants.BASE_URL + "user/adviser/get_reservation")
                .addParams("login_secury", login_secury)
                .build()
                .execute(new JSONCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(),"服务器请求失败！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("TAG",response.toString());
                        try {
                            // A missing code field throws a JSONException that is only printed,
                            // leaving the list without an adapter.
                            if (response.getString("code").equals("200")){
                                Gson gson = new Gson();
                                // The result replaces the list instead of adding to it, and a new
                                // adapter is built on each success.
                                reservationModuls = gson.fromJson(response.optString("data"), new TypeToken<List<ReservationModul>>() {}.getType());
                                myyuyueAdater = new MyyuyueAdater(MyyuyueActivity.this,reservationModuls);
                                lv_yuyue.setAdapter(myyuyueAdater);
                            }else {
                                // Error text comes from the desc field, whereas the diary screens
                                // read msg.
                                Toast.makeText(getApplicationContext(),response.getString("desc"),Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // onBefore and onAfter only call the superclass and add no behaviour.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }
                    @Override
                    public void onAfter() {
                        super.onAfter();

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
