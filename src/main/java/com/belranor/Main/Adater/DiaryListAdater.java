/*
 * Shows one diary as a list whose row 0 is the diary's theme header and whose rows 1..n are its
 * replies, so adapter positions are the reply indexes shifted by one. Every row inflates the same
 * layout holding both a top (theme) section and a bottom (reply) section; getView fills one and
 * hides the other. Tapping a row's picture starts DiaryBigImgActivity with the row position and
 * the picture's relative path. A reply without a suggestion shows a button that reports the row
 * position to the OnSelectListener passed in. setData appends more replies to the same model.
 */
package com.belranor.Main.Adater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belranor.Main.DiaryBigImgActivity;
import com.belranor.Modul.DiaryDetailModel;
import com.belranor.Modul.ReplyModel;
import com.belranor.Modul.ThemeModel;
import com.belranor.R;
import com.belranor.Util.Constants;
import com.belranor.Util.Time;
import com.belranor.Util.Tool.OnSelectListener;

import java.util.List;

public class DiaryListAdater extends BaseAdapter {

    private Context mContext;
    private String uid;
    /**
     * Supplies both the header theme and the reply list; setData adds to that reply list in place.
     */
    DiaryDetailModel diaryDetailModel;
    /**
     * Called with the adapter position when a reply's suggestion button is tapped.
     */
    private OnSelectListener onSelectListener;
    public DiaryListAdater(Context context, DiaryDetailModel diaryDetailModel,String uid,OnSelectListener onSelectListener) {
        mContext = context;
        this.diaryDetailModel = diaryDetailModel;
        this.uid=uid;
        this.onSelectListener=onSelectListener;
    }

    @Override
    public int getCount() {
        // One extra row for the theme header: three replies give four rows.
        return diaryDetailModel.getReply().size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Shifted by one, so position 1 returns reply 0; callers must pass a position of at least
        // 1, which getView does by calling it only in the reply branch.
        return diaryDetailModel.getReply().get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup arg2) {

        ViewHolder viewHolder = null;
        // Row views are recycled across both kinds of rows, so a view built for the header may
        // later show a reply; the visibility toggles below undo whatever the last bind set.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.diarylist_lv_item, null);
            viewHolder.diarty_bottom=convertView.findViewById(R.id.diarty_bottom);
            viewHolder.diarty_top=convertView.findViewById(R.id.diarty_top);
            viewHolder.tv_day1=convertView.findViewById(R.id.tv_day1);
            viewHolder.tv_month1=convertView.findViewById(R.id.tv_month1);
            viewHolder.tv_year1=convertView.findViewById(R.id.tv_year1);
            viewHolder.tv_day2=convertView.findViewById(R.id.tv_day2);
            viewHolder.tv_month2=convertView.findViewById(R.id.tv_month2);
            viewHolder.tv_year2=convertView.findViewById(R.id.tv_year2);
            viewHolder.tv_content=convertView.findViewById(R.id.tv_content);
            viewHolder.tv_expertOpinion=convertView.findViewById(R.id.tv_expertOpinion);
            viewHolder.tv_time=convertView.findViewById(R.id.tv_time);
            viewHolder.iv_prePic=convertView.findViewById(R.id.iv_prePic);
            viewHolder.iv_pic=convertView.findViewById(R.id.iv_pic);
            viewHolder.tv_title=convertView.findViewById(R.id.tv_title);
            viewHolder.but_suggsut=convertView.findViewById(R.id.but_suggsut);
            viewHolder.zjia_suggst=convertView.findViewById(R.id.zjia_suggst);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(position == 0){
            ThemeModel themeModel=diaryDetailModel.getTheme();
            if(themeModel!=null) {
                viewHolder.tv_title.setText(themeModel.getTitle());
                String time = "";
                // The formatted creation time is split on "-" and read as year, month and day at
                // indexes 0, 1 and 2, so Time.getStrTime must yield at least three dash-separated
                // parts.
                if (themeModel.getCtime() != null && !themeModel.getCtime().equals("")) {
                    time = Time.getStrTime(themeModel.getCtime());
                    String[] strtimes = time.split("-");
                    if (strtimes.length != 0 && strtimes != null) {
                        String month = strtimes[1];
                        String day = strtimes[2];
                        String year = strtimes[0];
                        viewHolder.tv_day1.setText(day);
                        viewHolder.tv_month1.setText(month + "月");
                        viewHolder.tv_year1.setText(year + "年");
                    }

                    // tv_time is shared by both sections and is set in both branches with the full
                    // formatted string.
                    viewHolder.tv_time.setText("手术日期:" + time);
                }

                // getPic must be non-null; the header picture is loaded only when the path is
                // non-empty.
                if(!themeModel.getPic().equals("")) {
                    Glide.with(mContext).load(Constants.IMAGE_URL + themeModel.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_prePic);
                }
            }
            // Set again on every bind so the click uses this row's data; it passes position 0 and
            // the theme's relative picture path, without the IMAGE_URL prefix, as the "pos" and
            // "pic" extras.
            viewHolder.iv_prePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, DiaryBigImgActivity.class);
                    if(position==0){
                        intent.putExtra("pos",position);
                        intent.putExtra("pic",diaryDetailModel.getTheme().getPic());
                         mContext.startActivity(intent);
                    }
                }
            });
            // Header rows show only the top section.
            viewHolder.diarty_top.setVisibility(View.VISIBLE);

            viewHolder.diarty_bottom.setVisibility(View.GONE);
        }else {
            // Reply rows read reply position-1; the cast holds because the reply list is typed as
            // ReplyModel.
            final ReplyModel replyModel=(ReplyModel) getItem(position);
            if(replyModel!=null){
                // Reply dates fill the second set of date views, leaving the header's day, month
                // and year views untouched.
                String time = Time.getStrTime(replyModel.getCtime());
                if(replyModel.getCtime()!=null&&!replyModel.getCtime().equals("")){
                    String[] strtimes=time.split("-");
                    if(strtimes.length!=0&&strtimes!=null) {
                        String month = strtimes[1];
                         String day = strtimes[2];
                         String year = strtimes[0];
                        viewHolder.tv_day2.setText(day);
                        viewHolder.tv_month2.setText(month+"月");
                        viewHolder.tv_year2.setText(year+"年");
                    }

                    viewHolder.tv_time.setText("手术日期:" + time);
                }
                if(!replyModel.getPic().equals("")) {
                    Glide.with(mContext).load(Constants.IMAGE_URL + replyModel.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.iv_pic);
                 }else {
                    // An empty path clears the view through Glide, cancelling any pending load so
                    // a recycled row does not show another reply's picture.
                    Glide.clear(viewHolder.iv_pic);
                 }
                viewHolder.tv_content.setText(replyModel.getContent());
            }
           viewHolder.diarty_top.setVisibility(View.GONE);

            viewHolder.diarty_bottom.setVisibility(View.VISIBLE);
               // getSuggest must be non-null; an empty suggestion shows the request button,
               // otherwise the suggestion text and its label are shown and the button is hidden.
               if(replyModel.getSuggest().equals("")){
                   viewHolder.but_suggsut.setVisibility(View.VISIBLE);
                   viewHolder.zjia_suggst.setVisibility(View.GONE);
                   viewHolder.tv_expertOpinion.setVisibility(View.GONE);
                   viewHolder.but_suggsut.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Reports the adapter position, which is the reply index plus one.
                           onSelectListener.onSelect(position);
                       }
                   });
               }else {
                   viewHolder.but_suggsut.setVisibility(View.GONE);
                   viewHolder.zjia_suggst.setVisibility(View.VISIBLE);
                   viewHolder.tv_expertOpinion.setVisibility(View.VISIBLE);
                   viewHolder.tv_expertOpinion.setText(replyModel.getSuggest());
               }


            // Rebound on every bind so the click carries this row's position and this reply's
            // relative picture path as extras.
            viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, DiaryBigImgActivity.class);
                    if(position!=0){
                        intent.putExtra("pos",position);
                        intent.putExtra("pic",replyModel.getPic());
                        mContext.startActivity(intent);
                    }
                }
            });

        }


        return convertView;
    }

    /**
     * Appends rather than replaces, so earlier replies stay and getCount grows by the size of the
     * argument; the model's reply list must therefore accept additions.
     */
    public void setData(List<ReplyModel> diaryDetailAllModelList) {
        diaryDetailModel.getReply().addAll(diaryDetailAllModelList);
        notifyDataSetChanged();
    }


    static final class ViewHolder {
        TextView tv_content;//内容
        RelativeLayout diarty_top;//日记
        RelativeLayout diarty_bottom;//回复

        TextView tv_title;//标题
        TextView tv_expertOpinion;//专家意见
        TextView tv_day1;
        TextView tv_month1;
        TextView tv_year1;//年
        TextView tv_day2;
        TextView tv_month2;
        TextView tv_year2;//年
        TextView tv_time;//日期
        ImageView iv_prePic;//图片
        ImageView iv_pic;
        Button but_suggsut;
        TextView zjia_suggst;
    }
}
