/*
 * Shows one order's details and lets the merchant call, chat with the buyer or push the order to a
 * new status. onCreate takes the order from the static handoff field Constant.orderBean and clears
 * that field at once. It then fills the views, derives the payable amount, formats the record
 * timestamps and decides from the "status" extra whether the action button shows. Every click
 * lands in onClick. The action button starts a ShopApi request whose answer comes back through
 * onFinish, and a success there closes the screen.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.adapter.OrderItemAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.OrderItemBean;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.view.MyCustomListView;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.valvitec.im.business.ui.TalkActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {
	private ImageView backButton;
	private ImageView mobileButton;
	private TextView orderCodeText;
	private TextView statusText;
	private TextView nameText;
	private TextView mobileText;
	private TextView addressText;
	private TextView userNameText;
	private ImageButton chatButton;
	private ImageButton callButton;
	private TextView totalPriceText;
	private TextView redPaperText;
	private TextView giveRateText;
	private TextView giveMoneyText;
	private TextView freeRedPaperText;
	private TextView payText;
	private TextView actionText;
	private MyCustomListView productList;
	private TextView createTimeText;
	private TextView payTimeText;
	private TextView sendTimeText;
	private TextView receiveTimeText;
	/**
	 * Set only in onCreate from the static handoff. onClick reads it later for the phone numbers,
	 * the chat extras and the status update.
	 */
	public OrderItemBean orderItem;
	/**
	 * Read from the "status" extra. Only 11 and 12 change the action button's visibility; any
	 * other value hides it.
	 */
	private int status;
	/**
	 * Integer.parseInt throws NumberFormatException during onCreate if the bean's status detail is
	 * not a plain integer string.
	 */
	private int statusDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		Intent intent = getIntent();
		// A missing extra gives 0, which falls into the branch that hides the action button.
		status = intent.getIntExtra("status", 0);
		// The bean is taken and the static field is nulled at once, so each handoff is consumed
		// once. If the activity is recreated, onCreate finds null unless another caller has set
		// the field again.
		orderItem = Constant.orderBean;
		Constant.orderBean = null;
		// Returning here, before any listener is attached, means onClick never runs with a null
		// orderItem.
		if (orderItem == null) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			removeActivity(this);
			return;
		}
		statusDetail = Integer.parseInt(orderItem.getStatusdetail());
		backButton = (ImageView) findViewById(R.id.btn_back);
		mobileButton = (ImageView) findViewById(R.id.user_phone);
		orderCodeText = (TextView) findViewById(R.id.order_code_text);
		statusText = (TextView) findViewById(R.id.order_status_value);
		nameText = (TextView) findViewById(R.id.name);
		mobileText = (TextView) findViewById(R.id.mobile);
		addressText = (TextView) findViewById(R.id.address);
		userNameText = (TextView) findViewById(R.id.user_name);
		chatButton = (ImageButton) findViewById(R.id.img_chat_btn);
		callButton = (ImageButton) findViewById(R.id.img_phone_btn);
		totalPriceText = (TextView) findViewById(R.id.price_value_total);
		redPaperText = (TextView) findViewById(R.id.price_red_paper);
		giveRateText = (TextView) findViewById(R.id.price_give_rate);
		giveMoneyText = (TextView) findViewById(R.id.price_give_money);
		freeRedPaperText = (TextView) findViewById(R.id.price_red_paper_free);
		payText = (TextView) findViewById(R.id.price_value_pay);
		actionText = (TextView) findViewById(R.id.button);
		productList = (MyCustomListView) findViewById(R.id.list_product);
		createTimeText = (TextView) findViewById(R.id.details_create_time);
		sendTimeText = (TextView) findViewById(R.id.details_send_time);
		payTimeText = (TextView) findViewById(R.id.details_pay_time);
		receiveTimeText = (TextView) findViewById(R.id.details_receive_time);
		// The activity itself is the listener for all five views; onClick tells them apart by view
		// id.
		backButton.setOnClickListener(this);
		mobileButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		actionText.setOnClickListener(this);

		// Concatenating with "" turns a null value into the text "null" instead of passing null to
		// setText.
		orderCodeText.setText(orderItem.getOrdercode() + "");
		statusText.setText(orderItem.transStatusdetail());
		nameText.setText(orderItem.getOrdername() + "");
		mobileText.setText(" (" + orderItem.getOrdermobile() + ")");
		addressText.setText(orderItem.getOrderaddress());
		userNameText.setText(orderItem.getUsername() + "");
		// The whole price block runs only if all four amounts pass StringUtils.isNumber; otherwise
		// these views keep their layout text. The give rate is not checked and is printed as it
		// stands.
		if (StringUtils.isNumber(orderItem.getTotalprice())
				&& StringUtils.isNumber(orderItem.getShop_redpaper_money())
				&& StringUtils.isNumber(orderItem.getGive_wz_money())
				&& StringUtils.isNumber(orderItem.getWz_redpaper_money_free())) {
			totalPriceText.setText(orderItem.getTotalprice() + "");
			redPaperText.setText(orderItem.getShop_redpaper_money() + "");
			freeRedPaperText.setText(orderItem.getWz_redpaper_money_free() + "");
			giveRateText.setText("\"买多少送多少\"活动扣除" + orderItem.getGive_rate() + "%");
			giveMoneyText.setText(orderItem.getGive_wz_money() + "");

			DecimalFormat df = new DecimalFormat("#0.00");
			// Payable is the total minus the shop red paper, the give money and the free red
			// paper. For example, 100 - 10 - 5.5 - 2 = 82.5, which "#0.00" shows as "82.50".
			// Deductions larger than the total give a negative figure such as "-3.00".
			double price = Double.parseDouble(orderItem.getTotalprice())
					- Double.parseDouble(orderItem.getShop_redpaper_money())
					- Double.parseDouble(orderItem.getGive_wz_money())
					- Double.parseDouble(orderItem.getWz_redpaper_money_free());
			payText.setText(df.format(price) + "");
		}
		// getRecordinfo() is dereferenced directly, so the bean must carry a record info object.
		// An empty time simply hides its row.
		showTime(orderItem.getRecordinfo().getCreattime(), createTimeText, "");
		showTime(orderItem.getRecordinfo().getPaytime(), payTimeText, "");
		showTime(orderItem.getRecordinfo().getSendtime(), sendTimeText, "");
		showTime(orderItem.getRecordinfo().getReceivetime(), receiveTimeText,
				"");
		// 11 shows the action button, 12 leaves whatever visibility the layout gave it, and
		// anything else hides it.
		if (11 == status) {
			actionText.setVisibility(View.VISIBLE);
		} else if (12 == status) {
			// 保持当前显示状态
		} else {
			actionText.setVisibility(View.GONE);
		}
		OrderItemAdapter orderItemAdapter = new OrderItemAdapter(
				orderItem.getProuctlist(), this);
		productList.setAdapter(orderItemAdapter);
	}

	/**
	 * time is a count of seconds held in a string; multiplying by 1000 gives the milliseconds Date
	 * expects. A null or empty value hides the view. Non-numeric text makes Long.parseLong throw.
	 * The output uses the device's default time zone and locale, and the third argument is
	 * appended after a space.
	 */
	private static void showTime(String time, TextView textView, String string) {
		if (TextUtils.isEmpty(time)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String timeT = sdf.format(new Date(Long.parseLong(time) * 1000));
			textView.setText(timeT + " " + string);
		}

	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, then the switch handles this screen's ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			removeActivity(this);
			break;
		case R.id.user_phone:
			// This button dials the order's contact mobile, while the phone button below dials the
			// buyer's account mobile.
			showCallDialog(orderItem.getOrdermobile());
			break;
		case R.id.img_chat_btn:
			// Opens the chat screen with the buyer, passing the buyer's user name, user id and a
			// devType of 0.
			Intent intent_talk = new Intent(this, TalkActivity.class);
			intent_talk.putExtra("friend", orderItem.getUsername());
			intent_talk.putExtra("devType", 0);
			intent_talk.putExtra("from_name", orderItem.getUserid());
			startActivity(intent_talk);
			break;
		case R.id.img_phone_btn:
			showCallDialog(orderItem.getUsermobile());
			break;
		case R.id.button:
			// The request handle goes into the inherited httpRequest field, and its answer arrives
			// in onFinish.
			httpRequest = ShopApi.updateOrderStatus(this,
					orderItem.getOrderid(), orderItem.getUserid(), "", 2 + "",
					2 + "");
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing for a null or empty number. The popup is two thirds of the screen width, so a
	 * 1080 px wide screen gives 720. The click listeners are attached after show(), and each
	 * receives the dialog so it can close it.
	 */
	private void showCallDialog(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_popup_call, null);
			TextView titleTextView = (TextView) view
					.findViewById(R.id.dialog_popup_call_title);
			TextView callTextView = (TextView) view
					.findViewById(R.id.dialog_popup_call_call_text);
			TextView cancelTextView = (TextView) view
					.findViewById(R.id.dialog_popup_call_cancel_text);
			titleTextView.setText("");
			callTextView.setText(phone);
			cancelTextView.setText("");
			PopupDialog popupCallDialog = new PopupDialog(this, view,
					DisplayUtil.getScreenWidth(this) * 2 / 3);
			popupCallDialog.show();
			callTextView.setOnClickListener(new OrderCallClickListener(this,
					popupCallDialog, phone));
			cancelTextView.setOnClickListener(new OrderCancelClickListener(
					this, popupCallDialog));
		}
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String tag) {
		super.onFinish(isSuccess, result, tag);
		if (isSuccess) {
			JSONObject object;
			try {
				object = new JSONObject(result);
				if (1 == object.optInt("code")) {
					showToast("状态修改成功");
					removeActivity(this);
				} else {
					showToast(object.optString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
