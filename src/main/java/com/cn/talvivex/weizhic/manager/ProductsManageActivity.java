/*
 * Shows a shop's product categories beside the products of the selected category, and handles
 * adding, renaming and deleting categories and opening the product editor. The first request in
 * onCreate loads every category and product into the static lists typeList and allProducts, and
 * onFinish fills categoryProducts by filtering allProducts on the selected category ID. Each
 * server reply comes back through onFinish, and its flag string picks the branch that patches the
 * local lists and adapters. When the editor closes, onResume reads what it stored in user
 * preferences and either updates or appends a product. The "id1" preference is kept equal to the
 * category that a new product will go into.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ProductAdapter;
import com.cn.talvivex.weizhic.adapter.ProductTypeAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsManageActivity extends BaseActivity {

	private ImageView backButton;

	private ListView typeListView;
	private ProductTypeAdapter typeAdapter;

	/**
	 * Static so that it is reachable through the class; it is assigned in onInitWidgets, so it
	 * refers to the list of the most recently created instance.
	 */
	public static ListView productListView;
	public static ProductAdapter productAdapter;
	private RelativeLayout emptyLayout;
	private TextView modeHint;
	private ImageButton sortUpButton;
	private ImageButton sortDownButton;
	private LinearLayout defaultHintLayout;
	private LinearLayout typeContainer;
	private LinearLayout noTypesLayout;

	private LinearLayout addCategoryLayout;
	private LinearLayout addProductLayout;
	/**
	 * ID of the first category in the initial load, used to filter the products shown first; it
	 * stays empty when the server returns no categories.
	 */
	String selectedTypeId = "";

	/**
	 * Created empty in onCreate and set to null in onDestroy, so these lists exist only while the
	 * screen is alive; categoryProducts always holds a filtered subset of allProducts.
	 */
	public static List<TypeListBean> typeList;
	public static List<ProductList> allProducts;
	public static List<ProductList> categoryProducts;

	/**
	 * Invalidating, not just notifying a change, makes the category list redraw every row so the
	 * highlight moves to the new index.
	 */
	void selectTypeAt(int index) {
		typeAdapter.setSelectedIndex(index);
		typeAdapter.notifyDataSetInvalidated();
	}

	/**
	 * The reply comes back to onFinish with the flag "getProductsList"; the shop ID is read from
	 * the user preferences.
	 */
	private void onInitXmlInfo() {
		// 获取分类和商品
		httpRequest = ShopApi.getProductsAndCategories(
				ProductsManageActivity.this,
				IApplication.getInstance().getUserPrefs()
						.getString("shopid", ""),
				"getProductsList");
	}

	private void onInitWidgets() {
		backButton = (ImageView) findViewById(R.id.iv_title_back);

		typeListView = (ListView) findViewById(R.id.product_category_list);
		productListView = (ListView) findViewById(R.id.products_list);

		defaultHintLayout = (LinearLayout) findViewById(R.id.product_default_hint_layout);
		addCategoryLayout = (LinearLayout) findViewById(R.id.market_add_publish_btn);
		addProductLayout = (LinearLayout) findViewById(R.id.market_publish_publish_btn);
		emptyLayout = (RelativeLayout) findViewById(R.id.product_empty_fragment);
		modeHint = (TextView) findViewById(R.id.mode_hint);
		sortUpButton = (ImageButton) findViewById(R.id.mode_up_btn);
		sortDownButton = (ImageButton) findViewById(R.id.mode_down_btn);
		typeContainer = (LinearLayout) findViewById(R.id.product_category_container);
		noTypesLayout = (LinearLayout) findViewById(R.id.product_no_category_hint_layout);

		typeAdapter = new ProductTypeAdapter(this);
		typeListView.setAdapter(typeAdapter);

		productAdapter = new ProductAdapter(this);
		productListView.setAdapter(productAdapter);

	}

	/**
	 * The order matters: the lists must exist before the request is sent, because onFinish appends
	 * into them and would fail on null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_market_saleproducts);

		typeList = new ArrayList<TypeListBean>();
		allProducts = new ArrayList<ProductList>();
		categoryProducts = new ArrayList<ProductList>();

		onInitWidgets();
		onInitWidgetsListener();
		onInitXmlInfo();

	}

	/**
	 * Clears the stored edit position, product ID and target category so a later visit does not
	 * pick up this screen's state in onResume.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		typeList = null;
		allProducts = null;
		categoryProducts = null;

		IApplication.getInstance().putUserString("markpositionforshop", "");
		IApplication.getInstance().putUserString("productid", "");
		IApplication.getInstance().putUserString("id1", "");// 存放商品要添加到的类目ID
	}

	private void onInitWidgetsListener() {
		modeHint.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sortUpButton.setOnClickListener(this);
		sortDownButton.setOnClickListener(this);
		addCategoryLayout.setOnClickListener(this);
		addProductLayout.setOnClickListener(this);
		typeListView.setOnItemClickListener(new ProductTypeClickListener(this));
		productListView.setOnItemClickListener(new ProductItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			ProductsManageActivity.this.removeActivity(this);
			break;
		case R.id.market_add_publish_btn:
			showCategoryDialog(1, null, null);
			break;
		// A product needs a target category, so adding one is blocked while "id1" is empty, which
		// happens whenever no category exists.
		case R.id.market_publish_publish_btn: {
			if (TextUtils.isEmpty(IApplication.getInstance().getUserPrefs()
					.getString("id1", ""))) {
				showToast("请先添加分类");
				return;
			}
			openEditor("0", null, -1);
			break;
		}
		// Leaves the ordering mode by putting both adapters back in mode 0 and bringing the normal
		// hint and empty-state views back.
		case R.id.mode_hint:
			modeHint.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			defaultHintLayout.setVisibility(View.VISIBLE);
			productAdapter.setMode(0);
			typeAdapter.setEditMode(0);
			break;
		// Up and down enter an ordering mode by passing 1 or -1 to both adapters; with no
		// categories there is nothing to order, so the target category is cleared and the mode is
		// not entered.
		case R.id.mode_up_btn:
			if (typeList.size() == 0) {
				showToast("您还没有添加任何商品");
				IApplication.getInstance().putUserString("id1", "");// 存放商品要添加到的类目ID
				return;
			}
			modeHint.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			defaultHintLayout.setVisibility(View.GONE);
			productAdapter.setMode(1);
			typeAdapter.setEditMode(1);
			break;
		case R.id.mode_down_btn:
			if (typeList.size() == 0) {
				showToast("您还没有添加任何商品");
				IApplication.getInstance().putUserString("id1", "");// 存放商品要添加到的类目ID
				return;
			}
			modeHint.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			defaultHintLayout.setVisibility(View.GONE);
			productAdapter.setMode(-1);
			typeAdapter.setEditMode(-1);
			break;

		default:
			break;
		}
	}

	@Override
	public final void onBackKeyPressed() {
		ProductsManageActivity.this.removeActivity(this);
	}

	/**
	 * @param mode
	 *            新增或者修改(0:修改商品分类名称)
	 * @param itemId
	 *            新增的话 itemId为空
	 * */
	public final void showCategoryDialog(int mode, final String itemId,
			String categoryName) {

		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.product_add_or_edit_category, null);
		final EditText nameInput = (EditText) dialogView
				.findViewById(R.id.dialog_add_category);
		TextView title = (TextView) dialogView
				.findViewById(R.id.product_import_add_category_label);
		TextView cancelBtn = (TextView) dialogView
				.findViewById(R.id.dialog_activities_cancel);
		TextView confirmBtn = (TextView) dialogView
				.findViewById(R.id.dialog_activities_confirm);
		// Mode 0 means rename: the current name is prefilled and the cursor is placed at its end;
		// any other mode means a new category with an empty field.
		if (mode == 0) {
			title.setText("编辑分类名称");
			if (!TextUtils.isEmpty(categoryName)) {
				nameInput.setText(categoryName);
				nameInput.setSelection(categoryName.length());
			}
		} else {
			title.setText("输入分类名称");
		}

		// The confirm listener gets the input, mode and item ID, so the same dialog serves both
		// add and rename.
		final PopupDialog popupDialog = new PopupDialog(this, dialogView);
		cancelBtn.setOnClickListener(new ProductsDialogDismissListener(this,
				popupDialog));

		confirmBtn
				.setOnClickListener(new ProductCategoryConfirmListener(this,
						nameInput, mode, itemId, popupDialog));

		popupDialog.show();
	}

	/**
	 * A tag of "0" with a null bean and position -1 opens the editor for a new product; with a
	 * bean, "id1" is set to that product's category first.
	 */
	public final void openEditor(String tag, ProductList bean, int position) {
		Intent intent = new Intent(ProductsManageActivity.this,
				AddShopsActivity.class);
		// Clearing "productid" before launch means a non-empty value seen in onResume was written
		// after this launch, which is how onResume detects a newly added product.
		IApplication.getInstance().putUserString("pricetype", "");
		IApplication.getInstance().putUserString("productid", "");
		intent.putExtra("content", "");
		intent.putExtra("biaoshi", tag);
		intent.putExtra("mark", position + "");
		// The cast holds because typeList is the ArrayList created in onCreate.
		intent.putExtra("class", (Serializable) typeList);
		if (bean != null) {
			IApplication.getInstance().putUserString("id1", bean.getType());
		}

		intent.putExtra("bea", bean);
		startActivity(intent);
	}

	/**
	 * The category being renamed; the updateCategory reply renames the local entry with this ID to
	 * this name.
	 */
	String editingTypeId;//编辑中的分类ID
	String editingTypeName;//编辑中的分类名称
	public final void updateCategory(String categoryName, String categoryId) {
		httpRequest = ShopApi.updateProductCategory(
				ProductsManageActivity.this, IApplication.getInstance()
						.getUserPrefs().getString("shopid", ""),
				categoryName, categoryId, "updateCategory");
	}

	public final void addCategory(String categoryName) {
		httpRequest = ShopApi.addProductCategory(ProductsManageActivity.this,
				IApplication.getInstance().getUserPrefs()
						.getString("shopid", ""), categoryName,
				"addCategory");
	}

	/**
	 * The ID is stored first because the delete reply is matched against it to remove the category
	 * locally.
	 */
	public final void removeCategory(String categoryId) {
		this.categoryIdToDelete = categoryId;
		httpRequest = ShopApi.removeProductCategory(
				ProductsManageActivity.this,
				categoryId,
				IApplication.getInstance().getUserPrefs()
						.getString("shopid", ""), "deleteCategory");
	}
	private String categoryIdToDelete;//要删除的分类ID
	/**
	 * Nothing is done on a failed request. In every branch a code of "1" means success and "0"
	 * shows the server message; a JSONException is only printed, which leaves the lists as they
	 * were.
	 */
	@Override
	public void onFinish(boolean success, String content, String flag) {

		super.onFinish(success, content, flag);

		if (success) {
			if ("getProductsList".equals(flag)) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					String code = jsonObject.getString("code");
					if ("1".equals(code)) {
						JSONArray typeJsonArray = jsonObject
								.optJSONArray("typelist");
						JSONArray productJsonArray = jsonObject
								.optJSONArray("productlist");

						List<TypeListBean> types = null;
						List<ProductList> products = null;

						// Categories are parsed with Gson, and the first one becomes both the
						// selection and the target for new products; with none, the empty-category
						// hint replaces the category list.
						if (typeJsonArray != null && typeJsonArray.length() > 0) {
							Gson gson = new Gson();
							types = gson.fromJson(typeJsonArray.toString(),
									new ProductTypeListToken(
											ProductsManageActivity.this)
											.getType());
							typeList.addAll(types);
							typeAdapter.setTypes(typeList);

							selectedTypeId = typeList.get(0).getId();
							selectTypeAt(0);

							// 存放商品要添加到的类目ID
							IApplication.getInstance().putUserString("id1",
									selectedTypeId);
							typeContainer.setVisibility(View.VISIBLE);
							noTypesLayout.setVisibility(View.GONE);
							
						} else {
							// 存放商品要添加到的类目ID
							IApplication.getInstance().putUserString("id1", "");
							typeContainer.setVisibility(View.GONE);
							noTypesLayout.setVisibility(View.VISIBLE);
						}
						if (productJsonArray != null) {
							Gson gson = new Gson();
							products = gson.fromJson(
									productJsonArray.toString(),
									new ProductListToken(
											ProductsManageActivity.this)
											.getType());
							allProducts.addAll(products);

							// Example: categories A and B with products of types A, B and A gives
							// two products in categoryProducts, both of type A.
							for (int i = 0; i < allProducts.size(); i++) {
								if (selectedTypeId.equals(allProducts.get(i)
										.getType())) {
									categoryProducts.add(allProducts.get(i));
								}
							}
							productAdapter.setProducts(categoryProducts);
						} 
						
					} else if ("0".equals(code)) {
						ToastUtils.show(ProductsManageActivity.this, jsonObject
								.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("addCategory".equals(flag)) {
				// 添加分类
				try {
					JSONObject jsonObject = new JSONObject(content);

					String code = jsonObject.getString("code");
					if ("1".equals(code)) {
						String typeId = jsonObject.getString("typeid");
						String className = jsonObject.optString("typename");

						TypeListBean type = new TypeListBean();
						type.setId(typeId);
						type.setClassname(className);
						// The empty-category hint is swapped for the category list only when this
						// is the first category.
						if (typeList == null || typeList.size() == 0) {
							typeContainer.setVisibility(View.VISIBLE);
							noTypesLayout.setVisibility(View.GONE);
						}
						// The new category is appended at the end and becomes the target for the
						// next new product, while the highlight is set on index 0.
						typeList.add(type);
						typeAdapter.setTypes(typeList);
						selectTypeAt(0);
						// 存放商品要添加到的类目ID
						IApplication.getInstance().putUserString("id1", typeId);
					} else if ("0".equals(code)) {
						ToastUtils.show(ProductsManageActivity.this,
								jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (flag.equals("updateCategory")) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					String code = jsonObject.getString("code");
					if ("1".equals(code)) {
						String info = jsonObject.getString("info");
						// A rename succeeds only when code is "1" and info is "0"; any other info
						// value shows the server message and leaves the local name unchanged.
						if ("0".equals(info)) {
							//修改分类
							for (TypeListBean type : typeList) {
								if (type.getId().equals(editingTypeId)) {
									type.setClassname(editingTypeName);
									break;
								}
							}
							typeAdapter.notifyDataSetChanged();
						} else {
							showToast(jsonObject.getString("msg"));
							return;
						}
					} else if ("0".equals(code)) {
						ToastUtils.show(ProductsManageActivity.this,
								jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("deleteCategory".equals(flag)) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					String code = jsonObject.getString("code");
					if ("1".equals(jsonObject.getString("code"))) {
						// 删除某个分类之后，需要categoryProducts清空
						// 重新显示商品列表并选中第一个类目
						Iterator<TypeListBean> iterator = typeList.iterator();
						// Removing through the iterator avoids the ConcurrentModificationException
						// a for-each loop would throw on removal.
						while (iterator.hasNext()) {
							TypeListBean type = iterator.next();
							if (type.getId().equals(
									categoryIdToDelete)) {
								iterator.remove();
							}
						}

						// After a delete the first remaining category is selected and its products
						// shown; with none left, the product list is emptied and the
						// empty-category hint is shown.
						if (typeList != null && typeList.size() > 0) {
							String typeid = typeList.get(0).getId();
							categoryProducts.clear();
							for (int i = 0; i < allProducts.size(); i++) {
								if (typeid.equals(allProducts.get(i).getType())) {
									categoryProducts.add(allProducts.get(i));
								}
							}
							// 选中第一个类目
							selectTypeAt(0);
							// 存放商品要添加到的类目ID
							IApplication.getInstance().putUserString("id1", typeid);

						} else {
							categoryProducts.clear();
							IApplication.getInstance().putUserString("id1", "");
							typeContainer.setVisibility(View.GONE);
							noTypesLayout.setVisibility(View.VISIBLE);
						}
						productAdapter.setProducts(categoryProducts);
						typeAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Uses the preferences written by the product editor. A non-empty "markpositionforshop" means
	 * an existing product was edited; otherwise a non-empty "productid" means a new one was added.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 1、修改商品 2、新增商品

		String pic = IApplication.getInstance().getUserPrefs()
				.getString("imgurl", "");// 图片
		String newproductid = IApplication.getInstance().getUserPrefs()
				.getString("productid", "");
		String newtypeid = IApplication.getInstance().getUserPrefs()
				.getString("id1", "");// 新的商品分类id
		String name = IApplication.getInstance().getUserPrefs()
				.getString("name", "");// 商品名字
		String price = IApplication.getInstance().getUserPrefs()
				.getString("price", "");// 商品价格
		String wzprice = IApplication.getInstance().getUserPrefs()
				.getString("wzprice", "");// 微真价格
		String customtag1 = IApplication.getInstance().getUserPrefs()
				.getString("bigtype1", "");// 自定义标签1
		String customtag2 = IApplication.getInstance().getUserPrefs()
				.getString("tag2", "");// 自定义标签2
		String markposition = IApplication.getInstance().getUserPrefs()
				.getString("markpositionforshop", "");

		// The two custom tags are read from different preference keys and passed on as a fixed
		// two-element list.
		List<String> tags = Arrays.asList(customtag1, customtag2);
		if (!"".equals(markposition)) {
			// 编辑
			if (!"".equals(pic)) { // 图片地址为空时保留原图片
				// markpositionforshop is parsed as an index into categoryProducts; each set call
				// places Constant.productList at that index and the setter runs on the element set
				// returns, which is the one previously there.
				categoryProducts.set(Integer.parseInt(markposition),
						Constant.productList).setUrl(pic);
			}

			String idforupdate = IApplication.getInstance().getUserPrefs()
					.getString("id1", "");

			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setProductid(newproductid);
			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setName(name);
			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setPrice(price);
			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setWzprice(wzprice);
			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setTags(tags);
			categoryProducts.set(Integer.parseInt(markposition),
					Constant.productList).setType(idforupdate);

			// 刷新新的商品信息
			categoryProducts.clear();
			// The category the edited product now belongs to is highlighted, and its products are
			// filtered again from allProducts.
			for (int i = 0; i < typeList.size(); i++) {
				String typeid = typeList.get(i).getId();
				if (idforupdate.equals(typeid)) {
					selectTypeAt(i);
				}
			}
			for (int i = 0; i < allProducts.size(); i++) {
				if (idforupdate.equals(allProducts.get(i).getType())) {
					categoryProducts.add(allProducts.get(i));
				}
			}
			productAdapter.setProducts(categoryProducts);
			productAdapter.notifyDataSetChanged();
			IApplication.getInstance().putUserString("productid", "");
			IApplication.getInstance().putUserString("markpositionforshop", "");
		} else if (!"".equals(newproductid)) {
			// 新增
			ProductList pro = new ProductList();
			pro.setUrl(pic);
			pro.setName(name);
			pro.setPrice(price);
			pro.setWzprice(wzprice);
			pro.setType(newtypeid);
			pro.setProductid(newproductid);
			pro.setTags(tags);

			// Example: a new product saved in category B highlights B, is appended to allProducts,
			// and the list is rebuilt from every product of type B.
			for (int i = 0; i < typeList.size(); i++) {
				String typeid = typeList.get(i).getId();
				if (newtypeid.equals(typeid)) {
					selectTypeAt(i);
				}
			}
			categoryProducts.clear();
			allProducts.add(pro);// 新增才加，修改则直接原位置修改
			for (int i = 0; i < allProducts.size(); i++) {
				if (newtypeid.equals(allProducts.get(i).getType())) {
					categoryProducts.add(allProducts.get(i));
				}
			}
			productAdapter.setProducts(categoryProducts);
			// Setting the adapter again makes the list view take the rebuilt data.
			productListView.setAdapter(productAdapter);
			// Clearing the product ID keeps the same product from being added again on the next
			// resume.
			IApplication.getInstance().putUserString("productid", "");
		}
	}

}
