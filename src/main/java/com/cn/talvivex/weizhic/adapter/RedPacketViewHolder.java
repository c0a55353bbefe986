/*
 * Holds the views of one red-packet row, so RedPacketAdapter can skip findViewById on recycled
 * rows. The first group serves the type "5" layout and the second serves the other layout.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RedPacketViewHolder {
	TextView brandText;
	TextView timeText;
	ImageView logoImage;
	TextView totalText;
	TextView receivedText;
	TextView percentText;
	TextView statusText;

	TextView valueText;
	TextView publishText;
	ImageView coverImage;
	TextView usedText;
	TextView receivedCountText;
	TextView totalCountText;
	TextView stateText;
	TextView ratioText;

	private final RedPacketAdapter adapter;

	public RedPacketViewHolder(RedPacketAdapter adapter) {
		this.adapter = adapter;
	}
}
