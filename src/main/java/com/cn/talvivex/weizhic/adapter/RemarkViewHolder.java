/*
 * Caches the views of one remark row. RemarkAdapter.getView fills it once when the row is inflated
 * and keeps it as the row's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RemarkViewHolder {
	TextView nameText;
	TextView distanceText;
	TextView createTimeText;
	TextView descScoreText;
	TextView qualityScoreText;
	TextView serviceScoreText;
	TextView environmentScoreText;
	TextView contentText;
	/**
	 * image1 to image3 show the first three comma-separated image URLs of a remark.
	 */
	ImageView image1;
	ImageView image2;
	ImageView image3;
	LinearLayout imageLayout;
	ImageView avatarImage;
	ImageView myAvatarImage;
	/**
	 * replyButton and replyLayout are shown one at a time, depending on whether the remark already
	 * has an answer.
	 */
	Button replyButton;
	RelativeLayout replyLayout;
	TextView shopNameText;
	TextView updateTimeText;
	TextView answerText;
	ImageView imageView;
	TextView timeText;
	TextView scoreText;
	TextView countText;
	TextView environmentText;
	TextView qualityText;
	TextView serviceText;
	TextView descText;

	final RemarkAdapter adapter;

	RemarkViewHolder(RemarkAdapter adapter) {
		this.adapter = adapter;
	}
}
