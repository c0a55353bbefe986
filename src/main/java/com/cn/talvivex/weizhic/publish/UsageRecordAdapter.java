/*
 * ListView adapter that shows one UsageRecordBean per row, with a nickname and a time. getView
 * reuses row views through a view holder stored in each row's tag, then binds the record at that
 * position. It turns the gettime value, in seconds, into a local date string, or shows "未知时间" when
 * gettime is empty. setRecords swaps the list and notifies the view. title and context are stored
 * but not read by these methods.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.UsageRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class UsageRecordAdapter extends BaseAdapter {

    /**
     * May be null, and getCount then reports 0; getItem and getView expect a non-null list.
     */
    List<UsageRecordBean> records;
    private LayoutInflater inflater;
    /**
     * A single field that each getView call overwrites, so it only refers to the holder of the row
     * bound most recently.
     */
    private UsageRecordViewHolder holder;
    UsageRecordBean currentRecord;
    private String title;
    private Context context;

    public UsageRecordAdapter(List<UsageRecordBean> records,
                              Context context, String title) {
        this.records = records;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.title = title;

    }

    public final void setRecords(List<UsageRecordBean> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public final Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and are not tied to a record.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {

            view = inflater.inflate(R.layout.list_item_usage_record, null);
            holder = new UsageRecordViewHolder(this);
            holder.nickView = (TextView) view.findViewById(R.id.usage_record_nick);
            holder.timeView = (TextView) view.findViewById(R.id.usage_record_time);
            view.setTag(holder);

        } else {
            holder = (UsageRecordViewHolder) view.getTag();
        }

        currentRecord = records.get(i);
        holder.nickView.setText(currentRecord.getNick_name());
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        if (TextUtils.isEmpty(currentRecord.getGettime())) {
            holder.timeView.setText("未知时间");
        } else {
            // gettime holds seconds, and Date takes milliseconds. For example, "1500000000"
            // becomes 1500000000000. A non-numeric value throws NumberFormatException.
            long timestamp = Long.parseLong(currentRecord.getGettime().toString()) * 1000;
            // A new formatter is built for each row and uses the device's default time zone and
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String date = format.format(new Date(timestamp));
            holder.timeView.setText(date);
        }


        return view;
    }
}
