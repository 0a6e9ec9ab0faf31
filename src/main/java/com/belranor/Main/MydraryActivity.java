/*
 * Shows a paged list of diary entries in a pull-to-refresh list and fetches them from one of two
 * server endpoints picked by the type field. onCreate reads the uid extra and the stored
 * login_secury token, and intview then wires the list, the two tab buttons and the back button.
 * Pull-down resets pages to 0 and pull-up moves it forward; getData sends the ctime of the last
 * loaded entry as the cursor for every page after the first. The JSON callback appends each page
 * to faceBodyAllModelList, and tapping a row opens UserdriayActivity for that entry.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshListView;
import com.belranor.Main.Adater.DiaryAdater;
import com.belranor.Modul.FaceBodyModel;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的日记界面
 */
public class MydraryActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView diary_lv; // 刷新并上拉加载
    private FrameLayout back; //返回键
    private FrameLayout cj_diary;
    private DiaryAdater diaryAdater; // 我的日记数据
    /**
     * Holds only the page parsed from the latest response; it is replaced on every successful
     * reply.
     */
    private List<FaceBodyModel> faceBodyModelList; // 我的原日记
    /**
     * Every entry loaded since the last page-0 request, in server order; its last item's ctime is
     * the cursor for the next page, and row taps index into it.
     */
    private List<FaceBodyModel> faceBodyAllModelList = new ArrayList<>(); // 我的日记全部
    private String login_secury;
    private String url;
    private String uid;
    /**
     * Zero-based page counter; 0 means "start over", which clears the accumulated list and sends
     * an empty ctime.
     */
    private int pages = 0;
    private Map<String, String> params;
    private Button lxiren;
    private Button quanliao;
    private String time;
    /**
     * Selects the endpoint in getData: "0" uses get_diary_list and "1" uses get_diary_list/1; only
     * the tab buttons change it.
     */
    private String type = "1";//默认是联系人。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydrary);
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with a "uid" extra or this line throws.
        uid = getIntent().getExtras().getString("uid"); // 获取uid
        login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");
        intview();
    }

    private void intview() {
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        diary_lv = (PullToRefreshListView) findViewById(R.id.diary_lv);
        // The last-updated label shows the moment the screen was built, formatted as yyyy-MM-dd
        // HH:mm:ss.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        diary_lv.setLastUpdatedLabel(str);
        diary_lv.setShowDividers(2);
        diary_lv.setDividercolor(R.color.activity_background);
        diary_lv.setMyDividerHeight(15);
        diary_lv.setAutoRefresh(true);
        diary_lv.setPullLoadEnabled(true);
        lxiren = (Button) findViewById(R.id.lxiren);
        lxiren.setOnClickListener(this);
        quanliao = (Button) findViewById(R.id.quanliao);
        quanliao.setOnClickListener(this);

        diary_lv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the accumulated list, so the rows
                // shown must stay in the same order as that list.
                if (faceBodyAllModelList != null) {
                    Intent intent = new Intent(MydraryActivity.this, UserdriayActivity.class);
                    intent.putExtra("did", faceBodyAllModelList.get(position).getDid());
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }

            }
        });
        diary_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新事件处理
                pages = 0;
                getData(pages);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新事件处理，列表为空时从第一页重新加载
                pages = faceBodyAllModelList.isEmpty() ? 0 : pages + 1;
                getData(pages);
            }
        });
    }

    /**
     * The parameter shadows the field, so the callback below sees the page number as it was when
     * this request was sent.
     */
    private void getData(int pages) {
                // Any other type value leaves url as it was from the previous call.
                if (type.equals("0")) {
                    url = Constants.BASE_URL + "user/adviser/get_diary_list";
                } else if (type.equals("1")) {
                    url = Constants.BASE_URL + "user/adviser/get_diary_list/1";
                }
                params = new HashMap<>();
                params.put("limit", "10");
                // Page 0 drops all accumulated entries before the request, so a refresh never
                // mixes old and new results.
                if (pages == 0) {
                    faceBodyAllModelList.clear();
                    params.put("ctime", "");
                } else {
                    // Needs a non-empty list; the pull-up listener falls back to page 0 when the
                    // list is empty so this get never runs on an empty list.
                    time = faceBodyAllModelList.get(faceBodyAllModelList.size() - 1).getCtime();
                    params.put("ctime", time);
                }
        params.put("uid",uid);
        params.put("login_secury", login_secury);
        OkHttpUtils.post().url(url).params(params).build().execute(new JSONCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败！",Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    System.out.println("广告页地址" + response.toString());
                    // code is compared as a string; if it or msg is missing, getString throws a
                    // JSONException that is only printed.
                    if ("200".equals(response.getString("code"))) {
                        Gson gson = new Gson();
                        // An absent data field gives an empty string, which Gson turns into null,
                        // so nothing is appended.
                        faceBodyModelList = gson.fromJson(response.optString("data"), new TypeToken<List<FaceBodyModel>>() {}.getType());
                        if (faceBodyModelList != null) {
                            faceBodyAllModelList.addAll(faceBodyModelList);
                        }
                        // On the first page a fresh adapter is built from this response alone; on
                        // later pages the existing adapter is handed the whole accumulated list.
                        if (pages == 0) {
                            if (faceBodyModelList != null) {
                                diaryAdater = new DiaryAdater(MydraryActivity.this, faceBodyModelList);
                                diary_lv.getRefreshableView().setAdapter(diaryAdater);
                                diary_lv.onPullDownRefreshComplete();
                            } else {
                                // A null first page only shows a toast, and the previous adapter
                                // stays in place.
                                Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            diaryAdater.setData(faceBodyAllModelList);
                            diary_lv.onPullDownRefreshComplete();
                            diary_lv.onPullUpRefreshComplete();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Both refresh indicators are stopped after every request, including failures and
            // non-200 codes.
            @Override
            public void onAfter() {
                // 无论成功与否都结束刷新
                diary_lv.onPullDownRefreshComplete();
                diary_lv.onPullUpRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Each tab highlights itself, clears the other's background with resource 0, starts a
            // refresh and sets type, so quanliao selects "0" and lxiren selects "1".
            case R.id.quanliao:
                quanliao.setTextColor(0xFFFC7EA3);
                quanliao.setBackgroundResource(R.mipmap.rj_07);
                lxiren.setTextColor(0xffffffff);
                lxiren.setBackgroundResource(0);
                diary_lv.doPullRefreshing(true, 500);
                type = "0";
                break;
            case R.id.lxiren:
                lxiren.setTextColor(0xFFFC7EA3);
                lxiren.setBackgroundResource(R.mipmap.rj_07);
                quanliao.setTextColor(0xffffffff);
                quanliao.setBackgroundResource(0);
                diary_lv.doPullRefreshing(true, 500);
                type = "1";
                break;
        }
    }
}
