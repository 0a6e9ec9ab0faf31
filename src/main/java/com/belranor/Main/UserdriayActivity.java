/*
 * Shows one diary, chosen by the did extra, with its replies paged in a pull-to-refresh list, and
 * opens CJmsuggestActivity for a chosen reply. Pull-down resets pages to 0 and pull-up moves it
 * forward. Both call getDiaryDetail, which sends the ctime of the last loaded reply as the cursor
 * for later pages. The first page builds a new DiaryListAdater around the whole DiaryDetailModel,
 * with this activity passed in as its OnSelectListener. onSelect records the position and starts
 * CJmsuggestActivity with request code 101, and a result code of 101 that carries data reloads
 * from page 0.
 */
package com.belranor.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.valrenia.jumpboxlibrary.pulltorefresh.PullToRefreshListView;
import com.belranor.Main.Adater.DiaryListAdater;
import com.belranor.Modul.DiaryDetailModel;
import com.belranor.Modul.ReplyModel;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.SharedPreferencesUtils;
import com.belranor.Util.Tool.OnSelectListener;
import com.belranor.okhttp.OkHttpUtils;
import com.belranor.okhttp.callback.JSONCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TA的日记界面
 */

public class UserdriayActivity extends BaseActivity implements View.OnClickListener, OnSelectListener {

    private FrameLayout back; // 返回键
    private PullToRefreshListView lv_diary;
    private DiaryListAdater diaryListAdater;
    private String uid;
    private String did;
    private String url;
    /**
     * Zero-based page counter; 0 clears the loaded replies and requests from the start.
     */
    private int pages = 0;
    private String login_secury; // token
    private HashMap<String, String> params;
    /**
     * All replies loaded since the last page-0 request; it supplies the paging cursor and the did
     * used in onSelect.
     */
    private List<ReplyModel> diaryDetailAllModelList = new ArrayList<>();
    private DiaryDetailModel diaryDetailModel;
    /**
     * Holds the ctime of the last loaded reply, sent as the cursor for the next page.
     */
    private String time = "";
    private TextView tv_titleName;
    /**
     * The position last passed to onSelect, 0 until one is made; each reload receives it so the
     * list can return there.
     */
    private int selcet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userdriay);
        uid = getIntent().getStringExtra("uid");
        did = getIntent().getStringExtra("did");
        login_secury = SharedPreferencesUtils.getSharedPreferences(getApplicationContext(), "login_secury");
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText("TA的日记");
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        lv_diary = (PullToRefreshListView) findViewById(R.id.lv_diary);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        lv_diary.setLastUpdatedLabel(str);
        lv_diary.setShowDividers(2);
        lv_diary.setDividercolor(R.color.activity_background);
        lv_diary.setMyDividerHeight(15);
        lv_diary.setAutoRefresh(true);
        lv_diary.setPullLoadEnabled(true);
        lv_diary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 0;
                getDiaryDetail(selcet);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty list restarts at page 0 instead of asking for a later page with no
                // cursor.
                pages = diaryDetailAllModelList.isEmpty() ? 0 : pages + 1;
                getDiaryDetail(selcet);
            }
        });

    }

    /**
     * select is final because the callback below reads it after the request returns.
     */
    private void getDiaryDetail(final int select) {
        url = Constants.BASE_URL + "user/adviser/get_diary_detail";
        params = new HashMap<>();
        params.put("did", did);
        params.put("uid", uid);
        params.put("limit", "10");
        // The outer pages field is read again inside the callback, so it can change if another
        // refresh starts before the reply arrives.
        if (pages == 0) {
            diaryDetailAllModelList.clear();
            params.put("ctime", "");
        } else {
            // Needs at least one loaded reply, which the pull-up listener ensures by falling back
            // to page 0.
            time = diaryDetailAllModelList.get(diaryDetailAllModelList.size() - 1).getCtime();
            params.put("ctime", time);
        }

        params.put("login_secury", login_secury);
        OkHttpUtils.post().url(url).params(params).build().execute(new JSONCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败！", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    System.out.println("广告页地址" + response.toString());
                    if ("200".equals(response.getString("code"))) {
                        Gson gson = new Gson();
                        // data is parsed as one object; the diary and its replies arrive together,
                        // and only the replies are added to the accumulated list.
                        diaryDetailModel = gson.fromJson(response.optString("data"), DiaryDetailModel.class);
                        if (diaryDetailModel != null) {
                            diaryDetailAllModelList.addAll(diaryDetailModel.getReply());
                        }
                        if (pages == 0) {
                            if (diaryDetailModel != null) {
                                diaryListAdater = new DiaryListAdater(UserdriayActivity.this, diaryDetailModel, uid, UserdriayActivity.this);
                                lv_diary.getRefreshableView().setAdapter(diaryListAdater);
                                // Receives one less than the remembered position; after
                                // onSelect(4) a reload passes 3, and before any selection it
                                // passes -1.
                                lv_diary.setSelect(select - 1);
                                lv_diary.onPullDownRefreshComplete();
                            } else {
                                Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else if (diaryDetailModel != null) {
                            diaryListAdater.setData(diaryDetailModel.getReply());
                            lv_diary.onPullDownRefreshComplete();
                            lv_diary.onPullUpRefreshComplete();
                        }
                    } else {
                        // A non-200 reply shows the server's msg text.
                        Toast.makeText(getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Both refresh indicators are stopped after every request, including failures.
            @Override
            public void onAfter() {
                // 无论成功与否都结束刷新
                lv_diary.onPullDownRefreshComplete();
                lv_diary.onPullUpRefreshComplete();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 101:
                    // Reloads from the first page and passes the remembered selection so the list
                    // can return to it.
                    pages = 0;
                    getDiaryDetail(selcet);
                    break;
            }
        }
    }

    @Override
    public void onSelect(int position) {
        selcet = position;
        Intent intent = new Intent(UserdriayActivity.this, CJmsuggestActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("did", diaryDetailAllModelList.get(position - 1).getDid());
        startActivityForResult(intent, 101);
    }
}
