/*
 * Shows one shop's detail page. onCreate needs a shopid extra, binds the views, hides the group
 * entry when couponid is "0", and requests shop info under the tag "getShopInfo". onFinish chains
 * two requests: the shop info is parsed into the shop field, and only then is the rating aggregate
 * requested under "getShopRemark". The handler for that second reply fills the page from shop and
 * from the rating data. Click handlers read shop to open booking, group, remarks, image or phone
 * views, so shop must be loaded before most of them can act.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ProductAdapter2;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.NearShopBean;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.manager.AddImgFrag1;
import com.cn.talvivex.weizhic.manager.SeeRemarkFrag;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ImageView mainImage, backButton,cardIcon, netPlayIcon, parkIcon, telDestineIcon, phoneButton;
	private TextView titleView, introView, hoursView, addressView,reviewCountView;
	private NearShopBean shop;
	private GridView productGrid;
	private String shopId;
	private String couponId;
	private DisplayImageOptions displayOptions = IApplication.getPlainOptions();
	private RatingBar ratingBar;
	private RelativeLayout groupLayout,remarkLayout,bookingLayout;
	private int averageScore;
	String reviewCount;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * A single Intent field is reused and overwritten by each click case that opens a screen.
	 */
	private Intent sharedIntent;
	
	/**
	 * The phone, booking and group cases read shop, so they do nothing until the shop info
	 * response has arrived.
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shop_detail_back:
			removeActivity(ShopDetailActivity.this);
			break;
		case R.id.imageView1:
			sharedIntent = new Intent(this, AddImgFrag1.class);
			// The image screen receives the shop id under the key "content".
			sharedIntent.putExtra("content", shopId);
			startActivity(sharedIntent);
			break;
		case R.id.imageView3:
			if (shop == null) {
				break;
			}
			String telphone = shop.getTelphone();
			String teluserPhone = shop.getTeluserphone();
			if (TextUtils.isEmpty(telphone) && TextUtils.isEmpty(teluserPhone)) {
				// Returning here has the same effect as break, because nothing follows the switch.
				return;
			} else {
				LayoutInflater inflater = LayoutInflater.from(this);
				View phoneLayout = inflater.inflate(R.layout.dialog_item_01, null);
				phoneLayout.findViewById(R.id.ll_dialog_layout);
				TextView landLine = (TextView) phoneLayout.findViewById(R.id.phone_first);
				TextView mobile = (TextView) phoneLayout.findViewById(R.id.phone_second);
				TextView cancel = (TextView) phoneLayout.findViewById(R.id.cancel);
				
				if (!TextUtils.isEmpty(telphone)) {
					landLine.setText(telphone);
				} else {
					landLine.setVisibility(View.GONE);
				}

				// The second number is shown only when it is non-empty and differs from the first,
				// e.g. both "123" leaves only the land-line row visible.
				if (!TextUtils.isEmpty(teluserPhone) && !teluserPhone.equals(telphone)) {
					mobile.setText(teluserPhone);
				} else {
					mobile.setVisibility(View.GONE);
				}
				cancel.setText("取消");
				// The dialog width is two thirds of the screen width, e.g. 1080 px gives 720.
				final PopupDialog dialog = new PopupDialog(ShopDetailActivity.this, phoneLayout,DisplayUtil.getScreenWidth(ShopDetailActivity.this)*2/3);
				dialog.show();
				// Each number row gets its own listener carrying the dialog and that row's number;
				// hidden rows still receive one.
				landLine.setOnClickListener(new ShopDetailCallListener(this,dialog, telphone));
				mobile.setOnClickListener(new ShopDetailCallListener(this,dialog, teluserPhone));
				cancel.setOnClickListener(new ShopDetailDismissListener(this,dialog));
			}
			break;
		case R.id.relative_booking:
			if (shop == null) {
				break;
			}
			sharedIntent = new Intent(this,
					BookingListActivity1.class);
			// The booking screen gets the id from the parsed shop, while the group case below
			// passes the intent's shopId under "id", the key ShopGroupFragment reads.
			sharedIntent.putExtra("shopid", shop.getShopid());
			sharedIntent.putExtra("shopname", shop.getBusshopname());
			startActivity(sharedIntent);
			break;
		case R.id.relative_group:
			if (shop == null) {
				break;
			}
			sharedIntent = new Intent(this,
					ShopGroupFragment.class);
			sharedIntent.putExtra("id", shopId);
			sharedIntent.putExtra("shopname", shop.getBusshopname());
			startActivity(sharedIntent);
			break;
		case R.id.relative_remark:
			sharedIntent = new Intent(this,SeeRemarkFrag.class);
			sharedIntent.putExtra("pageId", "detail");
			sharedIntent.putExtra("branchId", shopId);
			startActivity(sharedIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		
		shopId = getIntent().getStringExtra("shopid");
		couponId = getIntent().getStringExtra("couponid");
		// Shows a toast and closes when no shop id is given.
		if (TextUtils.isEmpty(shopId)) {
			showToast("系统加载错误!");
			removeActivity(this);
			return;
		}

		backButton = (ImageView) findViewById(R.id.shop_detail_back);
		titleView = (TextView) findViewById(R.id.tv_shop_name);
		reviewCountView = (TextView) findViewById(R.id.textView7);
		cardIcon= (ImageView) findViewById(R.id.icon_card);
		netPlayIcon = (ImageView) findViewById(R.id.icon_net_play);
		parkIcon = (ImageView) findViewById(R.id.icon_park);
		telDestineIcon = (ImageView) findViewById(R.id.icon_tel_destine);
		bookingLayout= (RelativeLayout) findViewById(R.id.relative_booking);
		hoursView = (TextView) findViewById(R.id.Work_time);
		introView = (TextView) findViewById(R.id.textLonAndLat);
		addressView = (TextView) findViewById(R.id.textAddr);
		mainImage = (ImageView) findViewById(R.id.imageView1);
		phoneButton = (ImageView) findViewById(R.id.imageView3);
		productGrid = (GridView) findViewById(R.id.gridview);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		groupLayout = (RelativeLayout) findViewById(R.id.relative_group);
		remarkLayout= (RelativeLayout) findViewById(R.id.relative_remark);

		// The coupon id is sent empty; only the shop part of the reply is used on this screen.
		httpRequest = ShopApi.getShopAndCoupon(this, shopId, "", "getShopInfo");
		// A coupon id of "0" hides the group entry, and a hidden view receives no clicks.
		if("0".equals(couponId)){
			groupLayout.setVisibility(View.GONE);
			}
		backButton.setOnClickListener(this);
		mainImage.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		groupLayout.setOnClickListener(this);
		productGrid.setOnItemClickListener(this);
		remarkLayout.setOnClickListener(this);
		bookingLayout.setOnClickListener(this);
	}

	@Override
	public void onFinish(boolean success, String msg, String tag) {
		super.onFinish(success, msg, tag);
		if (success) {
			if (tag.equals("getShopInfo")) {
				try {
					JSONObject shopObject = new JSONObject(msg).optJSONObject("shopinfo");
					Gson gson = new Gson();
					// shop stays null when the reply has no "shopinfo" object, which leads to the
					// toast and close below.
					shop = shopObject == null ? null : gson.fromJson(shopObject.toString(),NearShopBean.class);
					if (shop != null) {
						String telPhoneString = shop.getTelphone();
						String teluserPhoneString = shop.getTeluserphone();
						// When both numbers are empty, the phone button changes its image and
						// stops taking clicks, so the dialog path is not reached.
						if (TextUtils.isEmpty(telPhoneString)&&TextUtils.isEmpty(teluserPhoneString)) {
							phoneButton.setBackgroundResource(R.drawable.phone_detail0);
							phoneButton.setClickable(false);
						}
						// Ratings are requested only after shop is set, because the
						// "getShopRemark" handler reads shop without a null check.
						httpRequest = ShopApi.getRatingAggregation(this, shopId, "getShopRemark");
					} else {
						showToast("请求失败!");
						removeActivity(this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(tag.equals("getShopRemark")){
				try {
					JSONObject remarkObject = new JSONObject(msg);
					// getInt throws JSONException when "code" is missing, and the catch below
					// handles it.
					if (remarkObject.getInt("code") == 1) {
						// The average must be a whole number string, e.g. "4" gives progress 4; a
						// value such as "4.5" makes parseInt throw NumberFormatException.
						averageScore = Integer.parseInt(remarkObject.optJSONObject("datalist").optString("average"));
						reviewCount = remarkObject.optJSONObject("datalist").optString("count");
						NearShopBean item = this.shop;
						imageLoader.displayImage(item.getMain_img(),
								mainImage, displayOptions);
						titleView.setText(new StringBuilder(String.valueOf(item.getBusshopname())).toString());
						ratingBar.setProgress(averageScore);
						reviewCountView.setText("("+reviewCount+")");
						
						// Each facility icon is enabled only when its field equals "1"; any other
						// value, null included, disables it.
						cardIcon.setEnabled("1".equals(item.getSw_card()));
						netPlayIcon.setEnabled("1".equals(item.getNet_play()));
						parkIcon.setEnabled("1".equals(item.getPark()));
						telDestineIcon.setEnabled("1".equals(item.getTel_destine()));
						
						introView.setText(new StringBuilder(String.valueOf(item.getIntroduction())).toString());
						addressView.setText(new StringBuilder(String.valueOf(item.getBusshopaddr())).toString());

						List<ProductList> products = item.getProduct();
						ProductAdapter2 adapter = new ProductAdapter2(this,products);
						productGrid.setAdapter(adapter);
						// Sets the same listener as onCreate did; the grid only has items from
						// this point on.
						productGrid.setOnItemClickListener(this);

						String busTime = item.getShoptime();
						// When the shop time is empty, the hours view keeps its layout text.
						if (!TextUtils.isEmpty(busTime)) {
							hoursView.setText("营业时间(" + busTime + ")");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is ignored: every product opens the same booking list for this
		// shop.
		Intent intent = new Intent(ShopDetailActivity.this,
				BookingListActivity1.class);
		intent.putExtra("shopid", shop.getShopid());
		intent.putExtra("shopname", shop.getBusshopname());
		startActivity(intent);
	}
}
