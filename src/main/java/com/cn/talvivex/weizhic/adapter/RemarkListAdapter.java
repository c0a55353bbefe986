/*
 * Shows a list of shop remarks. Each row has the first image, the image count, the user name, the
 * time, the current shop name, four scores with their rounded-up mean, the content and an optional
 * answer. Rows are recycled through a RemarkViewHolder kept as the row tag, and each bind attaches
 * a RemarkImageClickListener that reads remarks and context from this adapter, which is why those
 * two fields are package-visible. setRemarks replaces the list and refreshes; getRemarks returns
 * the same list the rows are drawn from.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class RemarkListAdapter extends BaseAdapter {
    Context context;
    List<RemarkBean> remarks;
    private LayoutInflater inflater;

    public RemarkListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<RemarkBean> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<RemarkBean> remarks) {
        this.remarks = remarks;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return remarks != null ? remarks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return remarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        RemarkViewHolder holder = null;
        if (convertView == null) {
            holder = new RemarkViewHolder(this);
            row = inflater.inflate(R.layout.layout_shop_remark_item, null);
            holder.imageView = (ImageView) row.findViewById(R.id.img);
            holder.nameText = (TextView) row.findViewById(R.id.username_tv);
            holder.timeText = (TextView) row.findViewById(R.id.time_tv);
            holder.shopNameText = (TextView) row.findViewById(R.id.remark_shop_tv);
            holder.scoreText = (TextView) row.findViewById(R.id.score);
            holder.descText = (TextView) row.findViewById(R.id.fen1);
            holder.qualityText = (TextView) row.findViewById(R.id.fen2);
            holder.serviceText = (TextView) row.findViewById(R.id.fen3);
            holder.environmentText = (TextView) row.findViewById(R.id.fen4);
            holder.contentText = (TextView) row.findViewById(R.id.comment);
            holder.answerText = (TextView) row.findViewById(R.id.comment_hui);
            holder.countText = (TextView) row.findViewById(R.id.number);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (RemarkViewHolder) row.getTag();
        }

        RemarkBean bean = remarks.get(position);

        String url = null;
        if (bean.getImg() != null && !"".equals(bean.getImg().toString())
                && bean.getImg().toString().startsWith("http://")) {
            if (bean.getImg().toString().toString().contains(",")) {
                String[] urls = bean.getImg().toString().toString().split(",");
                url = urls[0];

                if (url.startsWith("http://")) {
                    IApplication.getImageLoader()
                            .displayImage(url, holder.imageView,
                                    IApplication.getImageOptions());
                } else {
                    holder.imageView.setImageResource(R.drawable.img_bg);
                }
                holder.countText.setText("共" + urls.length + "张");
            } else {
                if (bean.getImg().toString().startsWith("http://")) {
                    IApplication.getImageLoader().displayImage(bean.getImg(),
                            holder.imageView, IApplication.getImageOptions());
                } else {
                    holder.imageView.setImageResource(R.drawable.img_bg);
                }
                holder.countText.setText("共1 张");
            }
        } else {
            // With no usable URL, the count reads zero and is disabled, and the raw img value is
            // still passed to the image loader.
            holder.countText.setText("共0张");
            holder.countText.setClickable(false);
            holder.countText.setEnabled(false);

            IApplication.getImageLoader().displayImage(bean.getImg(), holder.imageView,
                    IApplication.getImageOptions());
        }

        if (bean.getName() != null) {
            holder.nameText.setText(bean.getName() + "/");
        } else {
            holder.nameText.setText("/");
        }

        // create_time is read as seconds since the epoch and multiplied by 1000 for Date. A
        // non-numeric value falls back to 0, which formats as the epoch start in the device's
        // default time zone.
        String date = "0";
        if (StringUtils.isNumber(bean.getCreate_time())) {
            date = bean.getCreate_time();
        }
        long times = Long.parseLong(date) * 1000;
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                .format(new Date(times));
        holder.timeText.setText(time);
        // The shop name comes from the user preferences key "busshopname", not from the remark.
        // Every row therefore shows the same name, or an empty one if the key is unset.
        String name = IApplication.getInstance().getUserPrefs()
                .getString("busshopname", "");
        holder.shopNameText.setText(name);

        // Each score defaults to "0" when it is not numeric, so a missing score lowers the mean
        // instead of failing.
        String p1 = "0";
        String p2 = "0";
        String p3 = "0";
        String p4 = "0";
        if (StringUtils.isNumber(bean.getP1())) {
            p1 = bean.getP1();
        }

        if (StringUtils.isNumber(bean.getP2())) {
            p2 = bean.getP2();
        }

        if (StringUtils.isNumber(bean.getP3())) {
            p3 = bean.getP3();
        }

        if (StringUtils.isNumber(bean.getP4())) {
            p4 = bean.getP4();
        }
        // The mean is rounded up for display. Scores 5, 4, 4, 4 give 17 / 4.0 = 4.25, which is
        // shown as 5; four zeros give 0.
        double score = (Integer.parseInt(p1) + Integer.parseInt(p2)
                + Integer.parseInt(p3) + Integer.parseInt(p4)) / 4.0;
        int bb = (int) Math.ceil(score);
        holder.scoreText.setText(bb + "");
        holder.descText.setText("描述 " + p1);
        holder.qualityText.setText("质量 " + p2);
        holder.serviceText.setText("服务 " + p3);
        holder.environmentText.setText("环境 " + p4);
        if (bean.getContent() != null) {
            holder.contentText.setText(bean.getContent().toString());
        } else {
            holder.contentText.setText("");
        }
        // JSONObject.NULL.toString() is "null", so an answer that arrived as the literal text
        // "null" is hidden in the same way as an empty one.
        if (TextUtils.isEmpty(bean.getAnswer())
                || JSONObject.NULL.toString().equals(bean.getAnswer())) {
            holder.answerText.setVisibility(View.GONE);
        } else {
            holder.answerText.setText(bean.getAnswer().toString());
            holder.answerText.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind, so a recycled row opens the images of its
        // current remark.
        holder.imageView.setOnClickListener(new RemarkImageClickListener(this,
                position));
        return row;
    }
}
