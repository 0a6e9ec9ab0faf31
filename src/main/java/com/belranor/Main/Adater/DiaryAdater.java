/*
 * Binds a list of FaceBodyModel records to rows of the diary_lv_item layout for a ListView,
 * reusing recycled rows through a ViewHolder kept in each row's tag. Each row shows a title, a
 * formatted date, a first and a last picture and a dot indicator. Both pictures load through Glide
 * from Constants.IMAGE_URL plus the record's relative path, with a fixed mipmap image when the
 * path is empty. setData swaps in a new list and asks the attached list view to redraw.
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
import com.belranor.Modul.FaceBodyModel;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.Time;

import java.util.List;

public class DiaryAdater extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied; getCount reads its size, so it must not be null.
     */
    private List< FaceBodyModel> faceBodyModelList;

    public DiaryAdater(Context context, List<FaceBodyModel> faceBodyModelList) {
        mContext = context;
        this.faceBodyModelList = faceBodyModelList;
    }

    @Override
    public int getCount() {
        return faceBodyModelList.size();
    }

    @Override
    public FaceBodyModel getItem(int position) {
        return faceBodyModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup arg2) {
        FaceBodyModel faceBodyModel = getItem(position);
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; its child views are found
        // once and cached in the tag, and later binds read them back from there.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.diary_lv_item, null);
            viewHolder.tv_title=convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time=convertView.findViewById(R.id.tv_time);
            viewHolder.iv_last_pic=convertView.findViewById(R.id.iv_last_pic);
            viewHolder.iv_first_pic=convertView.findViewById(R.id.iv_first_pic);
            viewHolder.red_yuan=convertView.findViewById(R.id.red_yuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (faceBodyModel != null) {
            viewHolder.tv_title.setText(faceBodyModel.getTitle());
            // getPic must be non-null because equals is called on it; an empty path sets a fixed
            // image so a recycled row does not keep the previous record's picture.
            if(!faceBodyModel.getPic().equals("")) {
                Glide.with(mContext).load(Constants.IMAGE_URL + faceBodyModel.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_first_pic);
            }else {
                viewHolder.iv_first_pic.setImageResource(R.mipmap.baise);
            }
             // Same rule as the first picture: getLast_pic must be non-null, and an empty value
             // falls back to the fixed image.
             if(!faceBodyModel.getLast_pic().equals("")){
                 Glide.with(mContext).load(Constants.IMAGE_URL + faceBodyModel.getLast_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_last_pic);
             }else {
                 viewHolder.iv_last_pic.setImageResource(R.mipmap.baise);
             }

            // Time.timesOne turns the raw operation time into display text, which follows a fixed
            // label prefix.
            String strTime= Time.timesOne(faceBodyModel.getOtime());
            viewHolder.tv_time.setText("手术日期："+strTime);
             // Only the exact string "1" shows the dot; both branches set visibility so a recycled
             // row never keeps the previous record's state.
             if(faceBodyModel.getNews().equals("1")){
                 viewHolder.red_yuan.setVisibility(View.VISIBLE);
             }else {
                 viewHolder.red_yuan.setVisibility(View.GONE);
             }

        }

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the list
     * view re-query getCount and rebind visible rows.
     */
    public void setData(List<FaceBodyModel> faceBodyAllModelList) {
        this.faceBodyModelList = faceBodyAllModelList;
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        ImageView red_yuan;
        ImageView iv_last_pic;
        ImageView iv_first_pic;
    }
}
