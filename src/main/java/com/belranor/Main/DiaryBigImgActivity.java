/*
 * Shows a single picture at full size: Glide loads the "pic" extra, appended to IMAGE_URL, with
 * all disk caching on.
 */
package com.belranor.Main;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belranor.R;
import com.belranor.Util.Constants;

/**
 * 日记大图
 */
public class DiaryBigImgActivity extends BaseActivity {
    private ImageView iv_big_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_big_img);
        iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
        // Loading through the application context ties the request to the app's lifecycle rather
        // than to this activity's.
        Glide.with(getApplicationContext())
                .load(Constants.IMAGE_URL + getIntent().getStringExtra("pic"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_big_img);
    }
}
