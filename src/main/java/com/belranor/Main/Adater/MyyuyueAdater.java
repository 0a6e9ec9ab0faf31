/*
 * Lists reservation records from an ArrayList of ReservationModul in rows of the yuyuelist_item
 * layout, caching each row's text views in a ViewHolder stored in its tag. Each row shows the
 * record's names, shop, address, phone and formatted time behind fixed label prefixes. Tapping the
 * second phone view opens a confirm dialog, and confirming starts the dialer with that record's
 * phone number as a tel: URI; cancelling only closes the dialog.
 */
package com.belranor.Main.Adater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranor.Modul.ReservationModul;
import com.belranor.R;
import com.belranor.Util.Time;

import java.util.ArrayList;

public class MyyuyueAdater extends BaseAdapter {

    private Context mContext;

    /**
     * The empty list made here is overwritten by the constructor argument, which is then used
     * directly rather than copied.
     */
    private ArrayList<ReservationModul> reservationModuls=new ArrayList<>();

    public MyyuyueAdater(Context context, ArrayList<ReservationModul> reservationModuls) {
        mContext = context;
        this.reservationModuls=reservationModuls;
    }

    @Override
    public int getCount() {
        return reservationModuls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads records from reservationModuls by index
        // instead of through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listeners created below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ViewHolder viewHolder = null;
        // Views are inflated and looked up only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yuyuelist_item, null);
            viewHolder.yyue_tv_name = convertView.findViewById(R.id.yyue_tv_name);
            viewHolder.yyue_tv_time = convertView.findViewById(R.id.yyue_tv_time);
            viewHolder.yyue_tv_zjia = convertView.findViewById(R.id.yyue_tv_zjia);
            viewHolder.yyue_tv_adder = convertView.findViewById(R.id.yyue_tv_adder);
            viewHolder.yyue_tv_phone = convertView.findViewById(R.id.yyue_tv_phone);
            viewHolder.yyue_tv_yyname = convertView.findViewById(R.id.yyue_tv_yyname);
            viewHolder.yyue_tv_yyphone = convertView.findViewById(R.id.yyue_tv_yyphone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // When non-null, every text view is rewritten on each bind, so recycled rows show only the
        // current record.
        if (reservationModuls != null) {
            viewHolder.yyue_tv_name.setText(reservationModuls.get(position).getEname());
            viewHolder.yyue_tv_zjia.setText("门店:" + reservationModuls.get(position).getSname());
            viewHolder.yyue_tv_adder.setText("地址:" + reservationModuls.get(position).getAddress());
            // Both phone views show getPhone, so the dialed number is the same one displayed here.
            viewHolder.yyue_tv_phone.setText("电话:" + reservationModuls.get(position).getPhone());
            viewHolder.yyue_tv_yyname.setText("预约人:" + reservationModuls.get(position).getName());
            viewHolder.yyue_tv_yyphone.setText("电话:" + reservationModuls.get(position).getPhone());


            // Time.timesOne formats the record's raw time value for display after a fixed label
            // prefix.
            String strTime = Time.timesOne(reservationModuls.get(position).getTime());
            viewHolder.yyue_tv_time.setText("预约时间:" + strTime);


            // Replaced on every bind so the listener always refers to the record now shown in this
            // row.
            viewHolder.yyue_tv_yyphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog is built on each tap from store_dialog with the dialog style;
                    // its title, message and button labels are set in code, and touching outside
                    // the dialog cancels it.
                    final Dialog dl = new Dialog(mContext, R.style.dialog);
                    View viewdiog = LayoutInflater.from(mContext).inflate(R.layout.store_dialog, null);
                    TextView tv_quxiao = (TextView) viewdiog.findViewById(R.id.tv_quxiao);
                    TextView tv_quedian = (TextView) viewdiog.findViewById(R.id.tv_quedian);
                    TextView tishi = (TextView) viewdiog.findViewById(R.id.tishi);
                    TextView contexts = (TextView) viewdiog.findViewById(R.id.context);
                    tv_quxiao.setText("取消");
                    tv_quedian.setText("确定");
                    tishi.setText("提示");
                    contexts.setText("是否要拨打电话?");
                    dl.setCanceledOnTouchOutside(true);
                    dl.setContentView(viewdiog);
                    dl.show();
                    // Confirming dismisses the dialog before leaving the screen, then sends
                    // ACTION_DIAL, which opens the dialer with the number filled in but does not
                    // place the call.
                    tv_quedian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dl.dismiss();
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL);
                            // The phone is read from the list when confirm is tapped, not when the
                            // row was bound, so it reflects the list's contents at that moment for
                            // the captured position.
                            Uri data = Uri.parse("tel:" + reservationModuls.get(position).getPhone());
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    });
                    // Cancel only dismisses the dialog, with no other effect.
                    tv_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dl.dismiss();
                        }
                    });
                }
            });
        }

        return convertView;
    }


    /**
     * Cached per row view through setTag so findViewById runs only when a row is first inflated.
     */
    static final class ViewHolder {
        TextView yyue_tv_name;
        TextView yyue_tv_time;
        TextView yyue_tv_zjia;
        TextView yyue_tv_adder;
        TextView yyue_tv_phone;
        TextView yyue_tv_yyname;
        TextView yyue_tv_yyphone;
    }
}
