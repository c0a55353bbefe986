/*
 * Second step of first login: choosing the shop's industry as a big category plus a sub category.
 * onCreate requests the category tree ("shopClass"). onFinish parses it into parallel name and id
 * lists, publishes them on Constant, maps the ids saved in user prefs back to names in the
 * UpdateShopRequest singleton, and shows them as "big,small". Tapping the industry row opens a
 * bottom dialog with two WheelViews built from those Constant lists, starting at the position
 * getSelectedIndustry finds. The confirm row opens FirstLoginFenleiSureFrag, and onResume closes
 * this screen once Constant.firstLoginState becomes "1".
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;
import com.cn.talvivex.weizhic.utils.ListUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @函数功能:类似于修改行业的界面
 */

public class FirstLoginFenleiFrag extends BaseActivity {

	private ImageView backImage;// 返回按钮
	TextView industryText;// 记录用户选择的
	private TextView loginText;
	private RelativeLayout industryLayout;
	/**
	 * 行业大分类名称
	 */
	String[] bigTypeArray;
	/**
	 * 小分类名称和ID
	 */
	String[][] smallTypeArray, smallTypeIdArray;
	/**
	 * Set from the screen width in onClick before the wheels are built, and used to scale their
	 * text size.
	 */
	float densityScale = 0;
	Dialog shopDialog;
	/**
	 * 默认选择√的索引
	 */
	int spareIndex = 0;

	/**
	 * 大类别从0开始
	 */
	int groupon_big_type_id = -1;
	/**
	 * 小类别从0开始
	 */
	int groupon_small_type_id = 0;

	private List<String> bigTypeNames;

	private List<List<String>> smallCategoryNames;

	private List<String> bigTypeIds;

	private List<List<String>> smallTypeIds;

	NetworkHelper networkHelper = NetworkHelper.getInstance(this);

	// 获得用户选择的行业
	private void getSelectedIndustry() {
		// Turns the names saved in UpdateShopRequest into wheel indexes, and needs bigTypeArray
		// and smallTypeArray filled first, as onClick does. The scans don't stop at a match, so a
		// repeated name resolves to its last index. A big name not found falls back to index 0. A
		// small name not found leaves groupon_small_type_id at its current value, which is 0 on
		// first use.
		String groupon_big_type_name = UpdateShopRequest.getInstance()
				.getGroupon_big_type_name();
		String groupon_small_type_name = UpdateShopRequest.getInstance()
				.getGroupon_small_type_name();

		for (int i = 0; i < bigTypeArray.length; i++) {
			if (bigTypeArray[i].equals(groupon_big_type_name)) {
				groupon_big_type_id = i;
			}
		}
		if (groupon_big_type_id == -1) {
			groupon_big_type_id = 0;
		}
		for (int i = 0; i < smallTypeArray[groupon_big_type_id].length; i++) {
			if (smallTypeArray[groupon_big_type_id][i]
					.equals(groupon_small_type_name)) {
				groupon_small_type_id = i;
			}
		}
	}

	/**
	 * 行业对话框的二级联动
	 * @param i
	 *            选中的大分类索引
	 */
	private void initDialogwheelView(WheelView main, WheelView sub,
			ImageView select_ensure, ImageView iv_cancel, final int i) {
		// Builds both wheels for big index i: main lists every big category, and sub lists the sub
		// categories of index i, starting at groupon_small_type_id. That index must be in range
		// for this sub list. Main's change listener receives the sub wheel.
		main.setAdapter(new ArrayWheelAdapter(bigTypeArray));
		main.setCyclic(true);
		main.refresh();
		// setTextSize is called on the WheelView class, not on main or sub.
		WheelView.setTextSize(15 * densityScale);
		main.addChangingListener(new MainWheelListener(this, sub));
		main.setCurrentItem(i);

		sub.setAdapter(new ArrayWheelAdapter(smallTypeArray[i]));
		sub.setCyclic(true);
		sub.refresh();
		sub.setCurrentItem(groupon_small_type_id);
		WheelView.setTextSize(15 * densityScale);
		sub.addChangingListener(new SubWheelListener(this));

		// 对话框的确定
		select_ensure.setOnClickListener(new EnsureClickListener(this, main, sub));
		// 对话框的取消
		iv_cancel.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.iv_back:
			removeActivity(FirstLoginFenleiFrag.this);
			break;
		// 选择分类
		case R.id.rl_addshop_industry:
			if (!networkHelper.isNetworkConnected()) {
				showToast("网络出现异常");
			} else {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Width relative to 320 px. A 1080-pixel-wide screen gives 3.375, so wheel text
				// size becomes 15 × 3.375 = 50.625.
				densityScale = ((float) dm.widthPixels) / 320.0F;
				shopDialog = new Dialog(FirstLoginFenleiFrag.this,
						R.style.MyDialog);
				shopDialog.setContentView(R.layout.industrypicker);
				Window window = shopDialog.getWindow();
				// Anchored at the bottom, full width and content height.
				window.setGravity(Gravity.BOTTOM);
				// 设置显示动画
				window.setWindowAnimations(R.style.mystyle);
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);

				WheelView main = (WheelView) shopDialog.findViewById(R.id.main);
				WheelView sub = (WheelView) shopDialog.findViewById(R.id.sub);
				ImageView select_ensure = (ImageView) shopDialog
						.findViewById(R.id.select_ensure);
				ImageView iv_cancel = (ImageView) shopDialog.findViewById(R.id.iv_cancel);
				if (!NetworkHelper.getInstance(FirstLoginFenleiFrag.this)
						.isNetworkConnected()) {
					showToast("网络出现异常");
				} else {
					// Rebuilt from Constant each time the picker opens, so the wheels reflect the
					// latest shopClass response.
					bigTypeArray = ListUtil
							.toArray(Constant.firstSort);
					smallTypeArray = ListUtil
							.toNestedArray(Constant.secondSort);
					smallTypeIdArray = ListUtil
							.toNestedArray(Constant.littleList);

					// 设置二级列表可见
					sub.setVisibility(View.VISIBLE);
					// 如果没有选择过就不用设置
					if (groupon_big_type_id == -1) {
						// groupon_big_type_id is -1 only before the first open. Later opens reuse
						// the index held in the field instead of re-reading UpdateShopRequest.
						getSelectedIndustry();
					}
					initDialogwheelView(main, sub, select_ensure, iv_cancel,
							groupon_big_type_id);
					shopDialog.show();
				}
			}
			break;
		// 确定选择分类
		case R.id.rl_login:
			// This screen stays in the stack until onResume sees firstLoginState "1" or the user
			// goes back.
			startActivity(new Intent(this, FirstLoginFenleiSureFrag.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenleishop);
		backImage = (ImageView) findViewById(R.id.iv_back);
		loginText = (TextView) findViewById(R.id.rl_login);
		industryText = (TextView) findViewById(R.id.tv_addshop_industry);
		industryLayout = (RelativeLayout) findViewById(R.id.rl_addshop_industry);
		industryLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		loginText.setOnClickListener(this);
		// The reply arrives in onFinish under "shopClass". Until then, Constant's category lists
		// keep whatever they held before.
		httpRequest = ShopApi.getCategories(this, "shopClass");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// FirstLoginFenleiSureFrag sets this to "1" after a successful submit, so returning here
		// closes this screen too.
		if (Constant.firstLoginState.equals("1")) {
			finish();
		}
	}

	@Override
	public final void onFinish(boolean isSuccess, String result,
			String methodName) {
		super.onFinish(isSuccess, result, methodName);
		if (isSuccess) {
			if ("shopClass".equals(methodName)) {
				JSONObject cache = null;
				try {
					cache = new JSONObject(result);
					// As elsewhere in this flow, code "0" means the server's msg is shown instead
					// of the data.
					if (cache.getString("code").equals("0")) {
						showToast(cache.getString("msg"));
					} else {
						String datalist = cache.getString("datalist");
						smallCategoryNames = new ArrayList<List<String>>();
						bigTypeNames = new ArrayList<String>();
						bigTypeIds = new ArrayList<String>();
						smallTypeIds = new ArrayList<List<String>>();
						try {

							// datalist is a JSON string holding an object whose values are big
							// categories, each with category, id and a type array of sub
							// categories. For example,
							// {"a":{"category":"X","id":"5","type":[{"category":"Y","id":"51"}]}}
							// yields bigTypeNames [X], bigTypeIds [5], smallCategoryNames [[Y]]
							// and smallTypeIds [[51]].
							JSONObject json = new JSONObject(datalist);
							for (int i = 0; i < json.length(); i++) {
								// A JSONException inside one big category skips the rest of that
								// entry, and the loop moves on to the next.
								try {
									JSONObject json1 = (JSONObject) new JSONObject(datalist)
											.get(json.names().get(i)
													.toString());
									// 大分类名称
									bigTypeNames.add(json1
											.getString("category"));
									// 大分类ID
									bigTypeIds.add(json1
											.getString("id"));
									// 大分类下的所有小分类
									JSONArray series = json1
											.getJSONArray("type");
									List<String> smallNames = new ArrayList<String>();
									List<String> smallIds = new ArrayList<String>();
									// 小分类名称和ID
									for (int k = 0; k < series.length(); k++) {
										JSONObject json2 = (JSONObject) series
												.opt(k);
										smallNames.add(json2
												.getString("category"));
										smallIds.add(json2
												.getString("id"));
										// Unlike the nested lists, these are flat lists appended
										// to on every parse. They pair each sub id with its name
										// by position for the lookup below.
										Constant.smallid.add(json2
												.getString("id"));
										Constant.smallname.add(json2
												.getString("category"));
									}
									smallCategoryNames.add(smallNames);
									smallTypeIds.add(smallIds);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// Published so the picker dialog reads the same lists. Each assignment
							// replaces the previous list instead of merging into it.
							Constant.firstSort = bigTypeNames;
							Constant.secondSort = smallCategoryNames;
							Constant.littleList = smallTypeIds;
							Constant.bigList = bigTypeIds;
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// This mapping runs whenever the shopClass request succeeds, even if the reply had
				// code "0" or failed to parse, using whatever Constant holds. The prefs keys hold
				// the current big and sub category ids, with "" as the default when unset.
				String uidfenlei = IApplication.getInstance()
						.getUserPrefs().getString("groupon_big_type_idShop1",
								"");
				String typeidfenlei = IApplication.getInstance()
						.getUserPrefs().getString("groupon_type_idShop", "");

				// Maps id to name by position, because bigList and firstSort are parallel: a
				// stored id equal to bigList.get(2) selects firstSort.get(2). An id not found
				// leaves the previous UpdateShopRequest name in place.
				for (int i = 0; i < Constant.bigList.size(); i++) {
					if (uidfenlei.equals(Constant.bigList.get(i).toString())) {
						UpdateShopRequest.getInstance()
								.setGroupon_big_type_name(
										Constant.firstSort.get(i).toString());
					}
				}
				for (int i = 0; i < Constant.smallid.size(); i++) {
					if (typeidfenlei.equals(Constant.smallid.get(i).toString())) {
						UpdateShopRequest.getInstance()
								.setGroupon_small_type_name(
										Constant.smallname.get(i).toString());
					}
				}
				// Shown as "big,small". Constant.firstbigsmall is what the confirm screen displays.
				industryText.setText(UpdateShopRequest.getInstance()
						.getGroupon_big_type_name()
						+ ","
						+ UpdateShopRequest.getInstance()
								.getGroupon_small_type_name());
				Constant.firstbigsmall = (UpdateShopRequest.getInstance()
						.getGroupon_big_type_name()
						+ ","
						+ UpdateShopRequest.getInstance()
								.getGroupon_small_type_name());
			}
		}
	}

	@Override
	public final void onBackKeyPressed() {
		// The system back key removes this activity the same way the back icon does.
		removeActivity(FirstLoginFenleiFrag.this);
	}
}
