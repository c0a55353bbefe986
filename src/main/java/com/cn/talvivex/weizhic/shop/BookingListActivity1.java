/*
 * Shows a shop's dishes in two linked lists: categories on the left, dishes on the right. onCreate
 * reads the shop id and name from the intent, clears the shared Constant click flags, attaches the
 * back, scroll and request handlers, and requests all products under the tag "REQUEST_GETDATA".
 * onFinish parses the reply with Gson, converts it once into a catalog, and gives that catalog's
 * types and dish list to both adapters, creating them on the first reply and updating them after
 * that. syncCategorySelection moves the category check to the section of a dish position, using
 * the static Constant.isLeftClick flag to skip one move.
 */
package com.cn.talvivex.weizhic.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.CookbookAdapter;
import com.cn.talvivex.weizhic.adapter.TypeListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.CookbookByCatalog;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.bean.response.CookbookR;
import com.cn.talvivex.weizhic.utils.cookbook.CookbookCatalogConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingListActivity1 extends BaseActivity {
	private TextView titleView;
	private ImageView backButton;
	ListView categoryList, dishList;
	CookbookAdapter dishAdapter;
	private TypeListAdapter categoryAdapter;

	private CookbookR cookbook;
	private CookbookByCatalog catalog;
	private CookbookByCatalog displayCatalog = null;
	List<TypeListBean> types = new ArrayList<TypeListBean>();
	/**
	 * This same map instance goes to the dish adapter both when it is created and on every update,
	 * so checked states outlive a data refresh.
	 */
	private Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
	private String shopId = "";
	private String shopName = "";

	// Checks the category of the dish at the given position, unless the
	// scroll was started by a click on the category list.
	static void syncCategorySelection(BookingListActivity1 activity, int position) {
		// dishAdapter stays null until the first successful reply, so calls made before then do
		// nothing.
		if (activity.dishAdapter != null) {
			int section = activity.dishAdapter.getSectionForPosition(position);
			// The code acts only when the dish's section differs from the checked category, so
			// positions within the current section leave the flag untouched.
			if (activity.categoryList.getCheckedItemPosition() != section) {
				if (Constant.isLeftClick) {
					// Consumes the flag once: this mismatch is skipped, and the next mismatch
					// moves the check.
					Constant.isLeftClick = false;
				} else {
					activity.categoryList.setItemChecked(section, true);
					// setSelection scrolls the category list so that the newly checked row is in
					// view.
					activity.categoryList.setSelection(section);
				}
			}
		}
	}

	/**
	 * Stores the parsed result in the cookbook field and returns it; onFinish treats a null return
	 * as a failed request.
	 */
	private CookbookR parseCookbook(String reponse) {
		// Clearing the field first means a failed parse leaves no earlier cookbook behind.
		cookbook = null;
		try {
			Gson gson = new Gson();
			cookbook = gson.fromJson(reponse, CookbookR.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return cookbook;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			removeActivity(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_list);

		shopId = getIntent().getStringExtra("shopid");
		shopName = getIntent().getStringExtra("shopname");
		categoryList = (ListView) findViewById(R.id.lv_book_category);
		dishList = (ListView) findViewById(R.id.lv_booking_items);

		titleView = (TextView) findViewById(R.id.tv_title);

		backButton = (ImageView) findViewById(R.id.btn_back);

		// These flags are static, so a value left true by an earlier screen would make the first
		// scroll sync skip its move.
		Constant.isLeftClick = false;
		Constant.isLeftClick1 = false;
		Constant.isLeftClick2 = false;
		backButton.setOnClickListener(this);
		dishList.setOnScrollListener(new BookingScrollListener(this));
		// The reply arrives in onFinish under the same tag string.
		httpRequest = ShopApi.getAllProducts(this, shopId,
				"REQUEST_GETDATA");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cookbook = null;
	}

	@Override
	public void onFinish(boolean success, String msg, String tag) {
		super.onFinish(success, msg, tag);
		if ("REQUEST_GETDATA".equals(tag)) {
			cookbook = parseCookbook(msg);
			if (cookbook == null) {
				showToast("失败");
			} else {
				// A code of 1 means success; any other code shows the server message, and the + ""
				// turns a null message into the text "null".
				if (cookbook.getCode() != 1) {
					showToast(cookbook.getMsg() + "");
				} else {
					// The catalog is built only from the first successful reply; later replies
					// reuse it instead of converting again.
					if (catalog == null) {
						catalog = CookbookCatalogConverter.toCatalog(cookbook);
					}
					if (catalog != null) {
						displayCatalog = new CookbookByCatalog();

						displayCatalog = catalog;
						if (categoryAdapter == null) {
							categoryAdapter = new TypeListAdapter(this,
									displayCatalog.getTypes());
							categoryList.setAdapter(categoryAdapter);
						} else {
							categoryAdapter
									.setItems(displayCatalog
											.getTypes());
						}

						if (dishAdapter == null) {
							dishAdapter = new CookbookAdapter(this,
									displayCatalog.getList(),
									displayCatalog.getTypes(),checkedStates);
							dishList.setAdapter(dishAdapter);
						} else {
							dishAdapter.updateData(
									displayCatalog.getList(),displayCatalog.getTypes(),checkedStates);
						}
						types = displayCatalog.getTypes();
						// After loading, the first category row and the first dish row are
						// checked.
						categoryList.setItemChecked(0, true);
						dishList.setItemChecked(0, true);
					}
					// This listener is attached after any code-1 reply, even when the catalog
					// could not be built.
					categoryList.setOnItemClickListener(new BookingItemClickListener(this));
				}
			}

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		titleView.setText(shopName);
	}
}
