/*
 * Activity that collects and validates the form for publishing a game red envelope, then sends it
 * with its banner image through an UploadTask to the publishredpapertask endpoint. The toggle
 * picks between a no-prize envelope (type "5") and a prize envelope whose coupon is a voucher
 * ("3") or a gift ("4"). The prize choice, the picked end date, the chosen type and the banner
 * path are kept in fields that the helper listener classes and onClick share. Images come back
 * through onActivityResult: camera shots are compressed and sent to clipping, and clipped images
 * are cropped to a circle and saved. onFinish handles the reply to requestRedEnvelopeInfo by
 * opening the purchase screen.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DateUtil;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.WheelView;
import com.cn.talvivex.weizhic.view.widget.InsufficientBalanceDialog;
import com.cn.talvivex.weizhic.view.widget.PublishNoticeDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadGamesRedEnvelope extends BaseActivity implements View.OnTouchListener, Animation.AnimationListener {

	/**
	 * Remaining count read from the "count" extra and shown in bannerNum. When a prize is offered
	 * it is the upper bound for the publish quantity, and it is forwarded as "nu" to
	 * RedPockageActivity.
	 */
	long count;
	private ImageView closeView;
	private RelativeLayout directions,sendBanner;
	TextView bannerNum;
	ImageView imgBanner;
	private  ToggleButton  provideType;
	RelativeLayout relType;
	TextView typeName,redType;;
	RelativeLayout relInputDesc,relLimitDesc,relEndTime,relDescBanner;
	private RelativeLayout relIsDrawBanner;
	EditText inputDesc;
	EditText valueInput;
	TextView valueLabel,conditionLabel;
	String cachedText;
	private EditText descBanner;
	/**
	 * Stays empty until an image comes back, and submit refuses while it is empty. After
	 * hanndleImageBack it holds the saved circular image, or the clipped image's path if saving
	 * failed.
	 */
	String imgPath="";
	EditText limitDesc;
	TextView desc_two;
	TextView desc_three;
	TextView desc_four;
	TextView desc_name;
	TextView desc_five;
	TextView desc_six;
	TextView desc_seven;
	TextView tvBannerEndTime;
	private LinearLayout drawType;
	private TextView llHintPic;
	/**
	 * Written only in the prize branch of submit, as epoch seconds of the last second of the
	 * chosen end day.
	 */
	private String endTime;
	private Animation alpha;
	String isFree;
	/**
	 * Follows the toggle through switchProvideGift and selects which validation branch submit
	 * runs.
	 */
	boolean provideGift = true;
	/**
	 * Camera output path read when request code 110 returns; that file is compressed and handed to
	 * clipping.
	 */
	String tempPhotoPath="";
	private CompoundButton.OnCheckedChangeListener checkedListener = new GamesCheckedChangeListener(this);
	private String numBanner;
	/**
	 * Set during submit to "3" voucher, "4" gift or "5" no prize; it decides which fields go into
	 * the upload map.
	 */
	String packetType;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_game_redenvelope);
		Intent intent = getIntent();
		// Long.parseLong throws if the extra is missing or not a plain integer, so the launching
		// screen must supply it.
		count = Long.parseLong(intent.getStringExtra("count"));
		closeView =(ImageView)findViewById(R.id.sendBanner_close);
		directions = (RelativeLayout)findViewById(R.id.sendBanner_directions);
		bannerNum = (TextView)findViewById(R.id.tv_surplus_num);
		imgBanner = (ImageView)findViewById(R.id.imgBanner);
		provideType = (ToggleButton) findViewById(R.id.isProvideGift);
		relType = (RelativeLayout)findViewById(R.id.rl_game_redPacket_type);
		typeName = (TextView)findViewById(R.id.tv_gift_overdraft);
		redType = (TextView)findViewById(R.id.tv_gift_name);
		relInputDesc = (RelativeLayout)findViewById(R.id.rl_descBanner);
		relLimitDesc = (RelativeLayout)findViewById(R.id.rl_game_buy_num);
		relIsDrawBanner = (RelativeLayout)findViewById(R.id.rl_buy_num);
		relEndTime = (RelativeLayout)findViewById(R.id.rl_galley_overTime);
		relDescBanner = (RelativeLayout)findViewById(R.id.rl_game_descBanner);
		sendBanner = (RelativeLayout)findViewById(R.id.rl_red_envolope);
		descBanner = (EditText)findViewById(R.id.etx_descBanner);
		inputDesc = (EditText)findViewById(R.id.et_descBanner);
		valueInput = (EditText)findViewById(R.id.etx_face_value);
		limitDesc = (EditText)findViewById(R.id.etx_game_buy_num);
		valueLabel = (TextView)findViewById(R.id.tv_value_label);
		conditionLabel = (TextView)findViewById(R.id.tv_condition_label);
		desc_two = (TextView)findViewById(R.id.desc_two);
		desc_three = (TextView)findViewById(R.id.desc_three);
		desc_four = (TextView)findViewById(R.id.desc_four);
		desc_name = (TextView)findViewById(R.id.desc_name);
		desc_five = (TextView)findViewById(R.id.desc_five);
		desc_six = (TextView)findViewById(R.id.desc_six);
		desc_seven = (TextView)findViewById(R.id.desc_seven);
		tvBannerEndTime = (TextView)findViewById(R.id.tv_Banner_overTime);
		drawType = (LinearLayout)findViewById(R.id.ed_game_draw);
		llHintPic = (TextView)findViewById(R.id.ll_hint_pic);
		alpha = AnimationUtils.loadAnimation(this,R.anim.alpha);
		alpha.setAnimationListener(this);
		bannerNum.setText(count+"");
		closeView.setOnClickListener(this);
		directions.setOnClickListener(this);
		imgBanner.setOnClickListener(this);
		drawType.setOnClickListener(this);
		relEndTime.setOnClickListener(this);
		sendBanner.setOnClickListener(this);
		provideType.setOnCheckedChangeListener(checkedListener);
		relType.setOnClickListener(this);
		descBanner.setOnTouchListener(this);
		Calendar ca = Calendar.getInstance();// 得到日历
		// The default end date is seven days ahead; Calendar.add carries into the next month or
		// year, so 28 December becomes 4 January. endMonth is zero-based, hence the +1 when
		// formatting.
		ca.add(Calendar.DAY_OF_MONTH, 7);
		endYear = ca.get(Calendar.YEAR);// 获取年月日
		endMonth = ca.get(Calendar.MONTH);// 获取年月日
		endDay = ca.get(Calendar.DAY_OF_MONTH);// 获取年月日
		String monthStr = padZero(String.valueOf(endMonth+1));
		String dayStr = padZero(String.valueOf(endDay));
		tvBannerEndTime.setText(endYear+"-"+monthStr+"-"+dayStr);
		// The toggle is restored from the "provideStatus" preference, default true. Calling
		// switchProvideGift directly keeps the layout in step even when setChecked leaves the
		// state unchanged and no change event fires.
		boolean isProvide = IApplication.getInstance().getUserPrefs().getBoolean("provideStatus",true);
		provideType.setChecked(isProvide);
		switchProvideGift(this, isProvide);

	}

	// Shows or hides the gift related inputs depending on whether a prize is offered
	static void switchProvideGift(UploadGamesRedEnvelope envelope, boolean provide) {
		// Static and given the activity, so the listener classes can call it too; the provideGift
		// flag it sets is what submit later reads.
		if (provide) {
			envelope.provideGift = true;
			envelope.typeName.setText("红包提供奖品");
			envelope.relType.setVisibility(View.VISIBLE);
			envelope.relInputDesc.setVisibility(View.VISIBLE);
			envelope.relLimitDesc.setVisibility(View.VISIBLE);
			envelope.relEndTime.setVisibility(View.VISIBLE);
			envelope.relDescBanner.setVisibility(View.VISIBLE);
			envelope.desc_two.setVisibility(View.VISIBLE);
			envelope.desc_three.setVisibility(View.VISIBLE);
			envelope.desc_four.setVisibility(View.VISIBLE);
			envelope.desc_name.setVisibility(View.VISIBLE);
			envelope.desc_five.setVisibility(View.VISIBLE);
		} else {
			envelope.provideGift = false;
			envelope.typeName.setText("红包不提供奖品");
			envelope.relType.setVisibility(View.GONE);
			envelope.relInputDesc.setVisibility(View.GONE);
			envelope.relLimitDesc.setVisibility(View.GONE);
			envelope.relEndTime.setVisibility(View.GONE);
			envelope.relDescBanner.setVisibility(View.GONE);
			envelope.desc_two.setVisibility(View.GONE);
			envelope.desc_three.setVisibility(View.GONE);
			envelope.desc_four.setVisibility(View.GONE);
			envelope.desc_name.setVisibility(View.GONE);
			envelope.desc_five.setVisibility(View.GONE);
		}
	}

	static boolean checkLeapYear(int year) {
		// Delegates to isLeapYear, which is static as well, so helper classes can use either name.
		return isLeapYear(year);
	}

	// Prefixes single digits with a zero
	static String padZero(String value) {
		// Only a string that is exactly one digit gets the zero: "3" becomes "03", "12" stays
		// "12", and null is returned unchanged.
		List<String> digits = Arrays.asList(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
		return value != null && digits.contains(value) ? "0" + value : value;
	}

	static void requestRedEnvelopeInfo(UploadGamesRedEnvelope envelope) {
		// The request is stored in httpRequest, and its reply arrives in onFinish with the tag
		// "redenvelope".
		envelope.httpRequest = ShopApi.getRedEnvelopeBuyPara(envelope, IApplication.getInstance().getUserString("uid"),
				IApplication.getInstance().getUserString("shopid"), "redenvelope");
	}

	public final void showPublishNotice(String message) {
		// The dialog is shown the current quantity text; its clear and cancel actions are handled
		// by the two listener objects.
		String num = inputDesc.getText().toString().trim();
		PublishNoticeDialog noticeDialog = new PublishNoticeDialog(this, message, num);
		noticeDialog.setListeners(new ClearClickListener(this, noticeDialog), new PublishNoticeCancelListener(this));
	}

	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()){
			// Both the draw row and the type row open the same coupon-type wheel.
			case R.id.ed_game_draw:
				showTypeDialog();
				break;
			case R.id.sendBanner_close:
				removeActivity(this);
				break;
			case R.id.rl_game_redPacket_type:
				showTypeDialog();
				break;
			case R.id.imgBanner:
				ImageView image = imgBanner;
				KeyboardUtil.hideKeyboard(this);
				// The picker draws into imgBanner, and the picked image returns through
				// onActivityResult under codes 101, 110 or 300.
				ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this);
				imagePickerDialog.setTargetView(image);
				imagePickerDialog.setOnPickListener(new GalleryPickListener(this,imagePickerDialog));
				break;
			case R.id.rl_galley_overTime:
				// This is a constant, so the three "startTime" checks below always pass and the
				// wheels open at the currently chosen end date.
				String initStartDateTime = "startTime";
				Dialog timeDialog = new Dialog(this, R.style.BottomDialogStyle);
				timeDialog.setContentView(R.layout.dialog_oriention);
				Window win = timeDialog.getWindow();
				win.setGravity(Gravity.BOTTOM);
				win.setWindowAnimations(R.style.DialogAnimationStyle);
				win.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				TextView finish = (TextView)timeDialog.findViewById(R.id.txt_finish);
				TextView cancle = (TextView)timeDialog.findViewById(R.id.txt_dismiss);
				WheelView year = (WheelView)timeDialog.findViewById(R.id.txt_year);
				WheelView month = (WheelView)timeDialog.findViewById(R.id.txt_month);
				WheelView day = (WheelView)timeDialog.findViewById(R.id.txt_day);
				WheelView hour = (WheelView)timeDialog.findViewById(R.id.txt_hour);
				WheelView minute = (WheelView)timeDialog.findViewById(R.id.txt_minute);
				// The year wheel starts at 1990, so the item index is year minus 1990: 2030 maps
				// to 40. The month wheel is indexed directly by zero-based endMonth, and the day
				// wheel by endDay - 1.
				year.setViewAdapter(new NumberWheelAdapter(1990, 2100));
				year.setCyclic(true);
				year.setLabel("年");
				hour.setVisibility(View.GONE);
				minute.setVisibility(View.GONE);
				if ("startTime".equals(initStartDateTime)) {
					year.setCurrentItem(endYear - 1990);
				}
				month.setViewAdapter(new NumberWheelAdapter(1, 12));
				month.setLabel("月");
				month.setCyclic(true);
				if ("startTime".equals(initStartDateTime)) {
					month.setCurrentItem(endMonth);
				}
				Integer[] month_big = { 1, 3, 5, 7,  8, 10, 12 };
				Integer[] month_little = { 4, 6, 9, 11 };
				List<Integer> month_bigList = Arrays.asList(month_big);
				List<Integer> month_littleList = Arrays.asList(month_little);
				day.setLabel("日");
				day.setCyclic(true);
				// The day range follows the one-based month: 31 days for the big months, 30 for
				// April, June, September and November, and otherwise February, with 29 days only
				// in a leap year.
				if (month_bigList.contains((endMonth + 1))) {
					day.setViewAdapter(new NumberWheelAdapter(1, 31));
				} else if (month_littleList.contains((endMonth + 1))) {
					day.setViewAdapter(new NumberWheelAdapter(1, 30));
				} else {
					if ((isLeapYear(endYear))) {
						day.setViewAdapter(new NumberWheelAdapter(1, 29));
					} else {
						day.setViewAdapter(new NumberWheelAdapter(1, 28));
					}
				}
				if ("startTime".equals(initStartDateTime)) {
					day.setCurrentItem(endDay - 1);
				}
				// The changing listeners rebuild the day wheel when the month or year moves, and
				// the confirm listener writes the picked date back.
				month.addChangingListener(new GamesDayWheelListener(this, year, month, day, month_littleList));
				year.addChangingListener(new GamesYearWheelListener(this, month, day, month_littleList));
				finish.setOnClickListener(new GamesDateConfirmListener(this, initStartDateTime, year, month, day,timeDialog));
				cancle.setOnClickListener(new DialogDismissClickListener(this, timeDialog));
				timeDialog.show();
				break;
			case R.id.sendBanner_directions:
				Intent intent = new Intent(this,RedPockageActivity.class);
				intent.putExtra("nu", count+"");
				startActivity(intent);
				break;
			case R.id.rl_red_envolope:
				// typeData stays null unless a coupon's fields pass validation; the prize branch
				// aborts on null.
				Map<String,String> data_= new HashMap<String,String>();
				Map<String,String> typeData = null;
				numBanner = inputDesc.getText().toString().trim();
				String time_ = tvBannerEndTime.getText().toString().trim();
				String drawdesc = descBanner.getText().toString().trim();
				String bannerURL = imgPath;
				// No-prize path: only a non-zero quantity is required. There is no check against
				// count, no end time and no rule text.
				if(!provideGift){
					packetType = "5";
					if(TextUtils.isEmpty(numBanner)){
						inputDesc.setHintTextColor(Color.parseColor("#ED7D28"));
						inputDesc.startAnimation(alpha);
						return;
					}else if(!TextUtils.isEmpty(numBanner) && Integer.parseInt(numBanner) == 0){
						showToast("发布数量最少为1");
						return;
					}

				}else{
					if(TextUtils.isEmpty(numBanner)){
						inputDesc.setHintTextColor(Color.parseColor("#ED7D28"));
						inputDesc.startAnimation(alpha);
						return;
					}else if(Integer.parseInt(numBanner) == 0){
						showToast("发布数量最少为1");
						return;
					}else if(!TextUtils.isEmpty(numBanner) && Integer.parseInt(numBanner) > count){
						final InsufficientBalanceDialog insufficientBalance = new InsufficientBalanceDialog(this);
						insufficientBalance.setListeners(new GamesConfirmClickListener(this, insufficientBalance),
								new GamesCancelClickListener(this, insufficientBalance));
						return;
					}else if(redType.getText().toString().equals("代金券")){
						packetType = "3";
						String price = valueInput.getText().toString().trim();
						String substitutePrice = limitDesc.getText().toString().trim();
						if (!StringUtils.isNotEmpty(price)) {
							showToast("请填写面额!");
						} else if (!StringUtils.isNotEmpty(substitutePrice)) {
							showToast("请填写满减条件！");
						} else {
							// Amounts are typed in whole units and sent multiplied by 100. For
							// example face value 5 with threshold 10 becomes 500 and 1000 and is
							// accepted; 10 with 10 is refused because the threshold must exceed
							// the face value. Face values outside 1 to 1000 units are refused.
							int data = Integer.parseInt(price)*100;
							int limit = Integer.parseInt(substitutePrice)*100;
							if(data<100||data>100000){
								showToast("输入面额范围为1~1000");
							}else if(limit<=data){
								showToast("面额不能大于等于满减条件");
							}else{
								typeData = new HashMap<String,String>();
								typeData.put("money", data+"");
								typeData.put("money_min_consume", limit+"");
							}
						}
					}else if(redType.getText().toString().equals("礼品券")){
						packetType = "4";
						String name = valueInput.getText().toString().trim();
						String reachPrice = limitDesc.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							showToast("请填写奖品内容!");
						} else if (TextUtils.isEmpty(reachPrice)) {
							showToast("请填写领取条件！");
						} else if(name.length()<2){
							showToast("奖品内容至少2字");
						} else {
							// The gift condition is scaled the same way, so 20 becomes 2000.
							int consume = Integer.parseInt(reachPrice)*100;
							typeData = new HashMap<String,String>();
							typeData.put("gift_content", name);
							typeData.put("gift_min_consume", consume+"");
						}
					}
					// Each failed check has already shown its toast and left typeData null, so
					// returning here stops the upload.
					if (typeData == null) {
						return;
					}
					// The date is parsed as local midnight of the chosen day. Now minus that
					// midnight exceeds 24 hours only for past days, so today is still accepted.
					// endTime = (midnight + 86400000 - 1000) / 1000, the day's last second. On a
					// ParseException only the trace is printed and endTime keeps its earlier
					// value.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					try {
						long createTime = simpleDateFormat.parse(time_).getTime();
						long currentTimeStamp = System.currentTimeMillis();
						if (currentTimeStamp - createTime > 24 * 3600 * 1000) {
							showToast("结束时间不能小于当前时间!");
							return;
						} else {
							long ltime = createTime + (24 * 3600 * 1000);
							endTime = String.valueOf((ltime - 1000) / 1000);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
				// A banner image is required for every type, including no prize.
				if(TextUtils.isEmpty(bannerURL)){
					showToast("请上传红包图片!");
					llHintPic.setTextColor(Color.parseColor("#ED7D28"));
					llHintPic.startAnimation(alpha);
					return;
				}
				String uid = IApplication.getInstance().getUserPrefs().getString("uid","");
				String shopid = IApplication.getInstance().getUserPrefs().getString("shopid","");
				// Voucher and gift uploads carry their coupon fields plus type, e_time and rule;
				// no prize carries only type. All three then get uid, shopid and num.
				if(packetType.equals("3")){
					data_.putAll(typeData);
					data_.put("type",packetType);
					data_.put("e_time",endTime);
					data_.put("rule",drawdesc);
				}else if(packetType.equals("4")){
					data_.putAll(typeData);
					data_.put("type",packetType);
					data_.put("e_time",endTime);
					data_.put("rule",drawdesc);
				}else if(packetType.equals("5")){
					data_.put("type", packetType);
				}
					data_.put("uid", uid);
					data_.put("shopid", shopid);
					data_.put("num",numBanner);
					// The image goes as the multipart file "img" from its local path; the outcome
					// goes to uploadListener.
					Map<String,String> file = new HashMap<String,String>();
					file.put("img", bannerURL);
				    new UploadTask(ApiHosts.GAME_SHOP_API + "/publishredpapertask",data_ ,file, uploadListener).start();
					break;

			default:
				break;
		}
	}



	/**
	 * Target file for the circular banner, given a freshly generated name on each pick.
	 */
	String savedImagePath = "";

	private UploadListener uploadListener = new PublishResponseCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Codes 101 and 300 carry a clipped image path in
		// "i7". Code 110 compresses the camera photo and sends it to clipping with "i8" 640; that
		// result comes back as 101.
		if (resultCode == RESULT_OK) {
			switch (requestCode){
				case 101:
					if (data != null) {
						hanndleImageBack(data);
					}
					break;
				case 300:
					if (data != null) {
						hanndleImageBack(data);
					}
					break;
				case 110:
					BitmapUtil.compressAndSave(this, tempPhotoPath);
					Intent it = new Intent(this, ImageClippingActivity.class);
					it.putExtra("i1", tempPhotoPath);
					it.putExtra("i8", 640);
					startActivityForResult(it, 101);
					break;
			}
		}
	}

	private void hanndleImageBack(Intent data) {
		imgPath = data.getStringExtra("i7");
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		savedImagePath = Environment.getExternalStorageDirectory() + "/shopapp/business/image/" +
				DateUtil.generateImageName();
		// The smaller side is passed to toCircle, so a 640x480 image gives 480. The file is saved
		// at quality 100, and imgPath points to it only if saving succeeds. The preview always
		// shows the circular bitmap.
		int radius = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
		Bitmap circleBitmap = BitmapUtil.toCircle(bitmap, radius);
		try {
			BitmapUtil.saveBitmap(savedImagePath, circleBitmap, 100);
			imgPath = savedImagePath;
		} catch (IOException e) {
			e.printStackTrace();
		}
		imgBanner.setImageBitmap(circleBitmap);
	}
	private void showTypeDialog() {
		final Dialog wheelDialog = new Dialog(this, R.style.BottomDialogStyle);
		wheelDialog.setContentView(R.layout.dialog_oriention_new);
		Window win = wheelDialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.DialogAnimationStyle);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final WheelView date3 = (WheelView) wheelDialog.findViewById(R.id.txt_date3);
		TextView finish3 = (TextView) wheelDialog.findViewById(R.id.txt_finish);
		TextView dismissdate = (TextView)wheelDialog.findViewById(R.id.txt_dismiss);
		// The wheel offers voucher and gift, starts on the first entry, and
		// CouponTypeSelectListener applies the selected one.
		final String[] listArray = new String[]{"代金券","礼品券"};
		ArrayWheelAdapter<String> aaArrayWheelAdapter = new ArrayWheelAdapter<String>(listArray);
		date3.setViewAdapter(aaArrayWheelAdapter);
		date3.setCyclic(false);
		date3.setCurrentItem(0);
		finish3.setOnClickListener(new CouponTypeSelectListener(this, wheelDialog, date3));
		dismissdate.setOnClickListener(new DialogCancelClickListener(this, wheelDialog));
		wheelDialog.show();
	}
	/**
	 * The chosen end date with a zero-based month, seeded in onCreate and read when the date
	 * dialog opens.
	 */
	int endYear,endMonth,endDay;
	static boolean isLeapYear(int year) {
		// Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {}
	@Override
	public void onAnimationStart(Animation arg0) {
		// The alpha animation is shared by the quantity field and the image hint. At its start,
		// empty targets are tinted orange.
		if(TextUtils.isEmpty(inputDesc.getText().toString().trim())){
			inputDesc.setHintTextColor(Color.rgb(250,112,44));
		}
		if(TextUtils.isEmpty(llHintPic.getText().toString().trim())){
			llHintPic.startAnimation(alpha);
			llHintPic.setTextColor(Color.rgb(250,112,44));
		}
	}
	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		// Only the "redenvelope" reply is handled here. Code "1" opens BuyRedPacketActivity with
		// the unit price as a double and the min and max counts as ints; any other code shows the
		// server's msg.
		if ("redenvelope".equals(tag)) {
			try {
				JSONObject jb = new JSONObject(result);
				if (jb.getString("code").equals("1")) {
					String price_ = jb.getString("price");
					String minnum = jb.getString("minnum");
					String maxnum = jb.getString("maxnum");
					Intent intent = new Intent(UploadGamesRedEnvelope.this,BuyRedPacketActivity.class);
					intent.putExtra("unitprice", Double.parseDouble(price_));
					intent.putExtra("minnum", Integer.parseInt(minnum));
					intent.putExtra("maxnum", Integer.parseInt(maxnum));
					startActivity(intent);
				} else {
					showToast(jb.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// The tint is reset to gray when the animation ends, so a highlight lasts only while the
		// animation plays.
		inputDesc.setHintTextColor(Color.rgb(122,127,129));
		llHintPic.setTextColor(Color.rgb(122,127,129));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a finger is on the description field, the parent is told not to intercept touches,
		// so the field can scroll inside a scrolling container. Interception is allowed again on
		// ACTION_UP.
		switch (v.getId()) {
			case R.id.etx_descBanner:
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				break;
			default:
				break;
		}
		// Returning false lets the EditText handle the event normally as well.
		return false;
	}
}
