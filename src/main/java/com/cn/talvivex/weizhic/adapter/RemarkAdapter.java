/*
 * A list adapter that binds review beans to a single row layout. Each row shows the reviewer name,
 * creation and update times, four scores, the text, the distance, up to three images, the
 * reviewer's avatar, and either a reply button or the shop's existing answer. Taps on the image
 * strip go to ShopImageClickListener. Taps on the reply button go to ReplyClickListener, but only
 * when replies are enabled. Both listeners read the adapter's context and remarks fields directly
 * when clicked.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class RemarkAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can start activities and look rows up by position.
	 */
	Context context;
	List<RemarkBean> remarks;
	/**
	 * When false, the reply button is hidden on every row, even for remarks that have no answer
	 * yet.
	 */
	private boolean replyEnabled;

	public RemarkAdapter(Context context, boolean replyEnabled) {
		this.context = context;
		this.replyEnabled = replyEnabled;
	}

	public List<RemarkBean> getRemarks() {
		return remarks;
	}

	/**
	 * Stores the given list itself. Null is allowed and makes getCount return 0.
	 */
	public void setRemarks(List<RemarkBean> remarks) {
		this.remarks = remarks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return remarks == null ? 0 : remarks.size();
	}

	@Override
	public Object getItem(int arg0) {
		return remarks.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RemarkViewHolder viewHolder = null;
		// A null view means a new row: inflate it, look up every child once, and keep the holder
		// as the tag for later reuse.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					2130903210, null);
			viewHolder = new RemarkViewHolder(this);
			viewHolder.nameText = (TextView) view.findViewById(2131100629);
			viewHolder.distanceText = (TextView) view
					.findViewById(2131100637);
			viewHolder.createTimeText = (TextView) view
					.findViewById(2131100636);
			viewHolder.descScoreText = (TextView) view
					.findViewById(2131100631);
			viewHolder.qualityScoreText = (TextView) view
					.findViewById(2131100632);
			viewHolder.serviceScoreText = (TextView) view
					.findViewById(2131100633);
			viewHolder.environmentScoreText = (TextView) view
					.findViewById(2131100634);
			viewHolder.contentText = (TextView) view
					.findViewById(2131100639);
			viewHolder.image1 = (ImageView) view.findViewById(2131100642);
			viewHolder.image2 = (ImageView) view.findViewById(2131100643);
			viewHolder.image3 = (ImageView) view.findViewById(2131100644);
			viewHolder.imageLayout = (LinearLayout) view
					.findViewById(2131100641);
			viewHolder.avatarImage = (ImageView) view
					.findViewById(2131100627);
			viewHolder.replyButton = (Button) view.findViewById(2131100645);
			viewHolder.replyLayout = (RelativeLayout) view.findViewById(2131100646);
			viewHolder.shopNameText = (TextView) view.findViewById(2131100648);
			viewHolder.updateTimeText = (TextView) view.findViewById(2131100649);
			viewHolder.answerText = (TextView) view.findViewById(2131100650);
			viewHolder.myAvatarImage = (ImageView) view.findViewById(2131100647);
			view.setTag(viewHolder);
		} else {
			viewHolder = (RemarkViewHolder) view.getTag();
		}
		final RemarkBean remark = remarks.get(position);
		viewHolder.nameText.setText(remark.getName());
		String createTime = remark.getCreate_time();
		if (TextUtils.isEmpty(createTime)) {
			viewHolder.createTimeText.setText("未知时间");
		} else {
			try {
				// Times are stored in seconds and multiplied by 1000 for Date. A non-numeric value
				// falls into the catch and shows "未知时间".
				Long time = Long.parseLong(createTime) * 1000;
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String d = format.format(new Date(time));
				viewHolder.createTimeText.setText(d);
			} catch (NumberFormatException e) {
				viewHolder.createTimeText.setText("未知时间");
			}
		}
		String updateTime = remark.getUpdated_at();
		if (TextUtils.isEmpty(updateTime)) {
			viewHolder.updateTimeText.setText("未知时间");
		} else {
			Long time = Long.parseLong(updateTime) * 1000;
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String dt = format1.format(new Date(time));
			viewHolder.updateTimeText.setText(dt);
		}
		String descScore = remark.getP1();
		String qualityScore = remark.getP2();
		String serviceScore = remark.getP3();
		String environmentScore = remark.getP4();
		// A missing or non-numeric score shows as 0.
		int p1 = StringUtils.isNumber(descScore) ? Integer.parseInt(descScore) : 0;
		int p2 = StringUtils.isNumber(qualityScore) ? Integer.parseInt(qualityScore) : 0;
		int p3 = StringUtils.isNumber(serviceScore) ? Integer.parseInt(serviceScore) : 0;
		int p4 = StringUtils.isNumber(environmentScore) ? Integer.parseInt(environmentScore) : 0;
		viewHolder.descScoreText.setText("描述" + p1);
		viewHolder.qualityScoreText.setText("质量" + p2);
		viewHolder.serviceScoreText.setText("服务" + p3);
		viewHolder.environmentScoreText.setText("环境" + p4);
		viewHolder.contentText.setText(remark.getContent());
		String juli = remark.getJuli();
		viewHolder.distanceText.setText("距离本店" + juli + "处发表");
		// The image field is read through toString, and null is turned into "", which hides the
		// whole image strip.
		String image = remark.getImg() == null ? "" : remark.getImg().toString();//获取评论的所有图片
		if (image.equals("")) {//如果评论没有上传图片隐藏图片布局
			viewHolder.imageLayout.setVisibility(View.GONE);
		} else {
			viewHolder.imageLayout.setVisibility(View.VISIBLE);//如果有图片 先显示布局
			// Splitting "a.jpg,b.jpg" gives two entries, so image1 and image2 show and image3 is
			// hidden. Entries after the third are ignored, and trailing empty pieces are dropped
			// by split.
			String[] img = image.split(",");//每个图片之间用逗号分开
			if (img.length > 0) {//如果有图片 先显示第一个view
				viewHolder.image1.setVisibility(View.VISIBLE);
				IApplication.getImageLoader().displayImage(img[0], viewHolder.image1, IApplication.getFadeOptions());
			} else {
				viewHolder.image1.setVisibility(View.GONE);
			}
			if (img.length >= 2 && !TextUtils.isEmpty(img[1])) {//至少两张图片时显示第二个view
				viewHolder.image2.setVisibility(View.VISIBLE);
				IApplication.getImageLoader().displayImage(img[1], viewHolder.image2, IApplication.getFadeOptions());
			} else {
				viewHolder.image2.setVisibility(View.GONE);
			}
			if (img.length >= 3 && !TextUtils.isEmpty(img[2])) {//至少三张图片时显示第三个view
				viewHolder.image3.setVisibility(View.VISIBLE);
				IApplication.getImageLoader().displayImage(img[2], viewHolder.image3, IApplication.getFadeOptions());
			} else {
				viewHolder.image3.setVisibility(View.GONE);
			}
		}
		IApplication.getImageLoader().displayImage(remark.getUser_img(), viewHolder.avatarImage, IApplication.getImageOptions());
		// Every row loads the avatar of the current user from the UserInfo singleton into the
		// reply block.
		IApplication.getImageLoader().displayImage(UserInfo.getInstance().getMain_img(), viewHolder.myAvatarImage, IApplication.getImageOptions());
		String answer = remark.getAnswer();
		// A missing answer, or the literal text of JSONObject.NULL ("null"), counts as no reply:
		// the button shows and the reply block hides.
		if (TextUtils.isEmpty(answer) || answer.equals(JSONObject.NULL.toString())) {
			viewHolder.replyButton.setVisibility(View.VISIBLE);
			viewHolder.replyLayout.setVisibility(View.GONE);
		} else {
			viewHolder.replyButton.setVisibility(View.GONE);
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.shopNameText.setText(remark.getBusshopname());
			viewHolder.answerText.setText(remark.getAnswer());
		}
		// A new listener is made on each bind, so a recycled view always carries the position of
		// the row it now shows.
		viewHolder.imageLayout.setOnClickListener(new ShopImageClickListener(this, position));
		// The visibility set above applies only when replies are enabled. Otherwise the button is
		// forced hidden.
		if (replyEnabled) {
			viewHolder.replyButton.setOnClickListener(new ReplyClickListener(this, remark, position));
		} else {
			viewHolder.replyButton.setVisibility(View.GONE);
		}
		return view;
	}
}
