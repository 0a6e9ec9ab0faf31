/*
 * Binds a list of user records to rows that show an avatar and a nickname, reusing row views
 * through a ViewHolder kept in each view's tag.
 */
package com.belranor.Main.Adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belranor.Modul.UserdataModul;
import com.belranor.R;
import com.belranor.Util.Constants;

import java.util.List;

/**
 * 我的用户列表：头像与昵称
 */
public class MyUserAdater extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference with no copy, so changes the caller makes to this list show up in the next
     * getView.
     */
    private List<UserdataModul> userdataModuls;

    public MyUserAdater(Context context, List<UserdataModul> userdataModuls) {
        mContext = context;
        this.userdataModuls = userdataModuls;
    }

    @Override
    public int getCount() {
        return userdataModuls.size();
    }

    @Override
    public UserdataModul getItem(int position) {
        return userdataModuls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available: inflate one and cache its child
        // views in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myuser_lv_item, null);
            viewHolder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_nickname = convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserdataModul userdataModul = getItem(position);
        viewHolder.tv_nickname.setText(userdataModul.getNickname());
        // The avatar URL is IMAGE_URL followed by the stored avatar path; into() on a recycled
        // ImageView replaces whatever load Glide had running for it.
        Glide.with(mContext).load(Constants.IMAGE_URL + userdataModul.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_avatar);
        return convertView;
    }

    static final class ViewHolder {
        ImageView iv_avatar;
        TextView tv_nickname;
    }
}
