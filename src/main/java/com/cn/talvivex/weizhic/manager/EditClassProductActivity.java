/*
 * Adds or renames a product category for the shop stored under the "shopid" preference. A "type"
 * extra of "0" means add mode, which shows the existing categories and rejects any name already
 * among them. Any other type is edit mode, which reads typeid and mark and rejects only names held
 * by other categories. The confirm button checks the network and a non-empty name, then calls
 * ShopApi with tag "addCategory" or "updateCategory". onFinish matches that tag, parses the JSON
 * reply and, on code "1", closes the screen and saves the category id and name to user
 * preferences.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.TypeListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditClassProductActivity extends BaseActivity {

	private ImageView backButton;
	private Button sureButton;
	private EditText classNameInput;
	private LinearLayout leftLayout;
	private TextView titleText;
	private ListView classList;
	private ImageView sideIcon;
	private String type = "";
	private String typeName = "";
	private String typeId = "";
	private String className = "";
	/**
	 * Copied into Constant.key_category after a successful update; the on-screen back icon resets
	 * that constant to "-1" instead.
	 */
	private String mark;
	/**
	 * Comes from the Serializable extra "class"; when it is null, both duplicate checks return
	 * false and the request goes out.
	 */
	private List<TypeListBean> classes;

	private void readIntentExtras() {
		type = getIntent().getStringExtra("type");
		typeName = getIntent().getStringExtra("typename");
		classes = (List<TypeListBean>) getIntent().getSerializableExtra("class");
		// typeid and mark are read only in edit mode, so in add mode typeId stays "" and mark
		// stays null.
		if (!type.equals("0")) {
			typeId = getIntent().getStringExtra("typeid");
			mark = getIntent().getStringExtra("mark");
		}
	}

	private void setupMode() {
		if ("0".equals(type)) {
			titleText.setText("添加分类");
			leftLayout.setVisibility(View.VISIBLE);
			sideIcon.setVisibility(View.VISIBLE);
			TypeListAdapter adapter = new TypeListAdapter(this, true);
			classList.setAdapter(adapter);
			if (classes != null) {
				adapter.setData(classes);
				adapter.notifyDataSetChanged();
			}
			classNameInput.setEnabled(true);
		} else {
			titleText.setText("修改分类");
			classNameInput.setText(typeName);
		}
	}

	/**
	 * Compares names exactly and case-sensitively against every entry; outside add mode it always
	 * returns false.
	 */
	private boolean categoryExists(String name) {
		if (type.equals("0") && classes != null) {
			boolean hasDuplicate = false;
			for (int i = 0; i < classes.size(); i++) {
				if (name.equals(classes.get(i).getClassname())) {
					hasDuplicate = true;
				}
			}
			return hasDuplicate;
		}
		return false;
	}

	private boolean nameTakenByOther(String name) {
		if (classes != null) {
			boolean hasDuplicate = false;
			for (int i = 0; i < classes.size(); i++) {
				String className = classes.get(i).getClassname().toString();
				// The entry still carrying the old typeName is skipped. Renaming "Fruit" to
				// "Fruit" passes, while renaming it to an existing "Tea" is refused.
				if (!className.equals(typeName) && name.equals(className)) {
					hasDuplicate = true;
				}
			}
			return hasDuplicate;
		}
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		removeActivity(EditClassProductActivity.this);
	}

	@Override
	public void onFinish(boolean isSuccess, String responseData, String tag) {
		super.onFinish(isSuccess, responseData, tag);
		if (isSuccess && tag.equals("addCategory")) {
			try {
				// Drops any text before the first "{". For example, "ok{"code":"1"}" becomes
				// "{"code":"1"}". With no brace at all, Math.max keeps the start at 0, and the
				// parse failure is caught below.
				if (!responseData.startsWith("{")) {
					int start = responseData.indexOf("{");
					int last = responseData.length();
					responseData = responseData.substring(Math.max(start, 0), last);
				}
				JSONObject object = new JSONObject(responseData);
				String newResult = object.getString("code");
				// Codes other than "1" and "0" are ignored silently. On success the stored name is
				// the className captured when the button was pressed, and the id comes from the
				// reply.
				if ("1".equals(newResult)) {
					onBackKeyPressed();
					String typeidString = object.getString("typeid");
					IApplication.getInstance().putUserString("classid", typeidString);
					IApplication.getInstance().putUserString("classname", className);
				} else if ("0".equals(newResult)) {
					ToastUtils.show(this, object.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (isSuccess && tag.equals("updateCategory")) {
			try {
				if (!responseData.startsWith("{")) {
					int start = responseData.indexOf("{");
					int last = responseData.length();
					responseData = responseData.substring(Math.max(start, 0), last);
				}
				JSONObject object = new JSONObject(responseData);
				String result = object.getString("code");
				if ("1".equals(result)) {
					// Even on success, a non-"0" info shows the server's msg before the screen
					// closes.
					if (!object.getString("info").equals("0")) {
						showToast(object.getString("msg"));
					}
					onBackKeyPressed();
					// The edited id is stored under both "classid" and "id1", and the entry's mark
					// is published through Constant.key_category.
					IApplication.getInstance().putUserString("classid", typeId);
					IApplication.getInstance().putUserString("id1", typeId);
					IApplication.getInstance().putUserString("classname", className);
					Constant.key_category = mark;
				} else if ("0".equals(result)) {
					ToastUtils.show(this, object.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected void findViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		sureButton = (Button) findViewById(R.id.btn_Sure);
		classNameInput = (EditText) findViewById(R.id.etClassName);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		leftLayout = (LinearLayout) findViewById(R.id.ll_LeftLs);
		classList = (ListView) findViewById(R.id.lv_products_leftList);
		sideIcon = (ImageView) findViewById(R.id.iv2);
	}

	protected void bindListeners() {
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	/**
	 * The reply arrives in onFinish under the "updateCategory" tag; the shop id falls back to ""
	 * if the preference is missing.
	 */
	public void updateCategory(String name) {
		this.httpRequest = ShopApi.updateProductCategory(this,
				IApplication.getInstance().getUserPrefs().getString("shopid", ""), name, typeId,
				"updateCategory");
	}

	/**
	 * Same pattern as updateCategory without a type id; the new id comes back as "typeid" in the
	 * reply.
	 */
	public void addCategory(String name) {
		this.httpRequest = ShopApi.addProductCategory(this,
				IApplication.getInstance().getUserPrefs().getString("shopid", ""), name,
				"addCategory");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackKeyPressed();
			// Only the back icon resets the shared category key; onBackKeyPressed alone leaves it
			// unchanged.
			Constant.key_category = "-1";
			break;
		case R.id.btn_Sure:
			if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
				showToast("网络出现异常");
			} else {
				// Kept in a field because onFinish later saves this same name as "classname".
				className = classNameInput.getText().toString().trim();
				if (StringUtils.isEmpty(className)) {
					showToast("请输入分类名称");
					return;
				}
				if (type.equals("0")) {
					if (categoryExists(className)) {
						showToast("您添加的分类已存在");
					} else {
						addCategory(className);
					}
				} else {
					if (nameTakenByOther(className)) {
						showToast("您添加的分类已存在");
					} else {
						updateCategory(className);
					}
				}
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addclassproducts);
		// Extras must be read and views found before setupMode, which uses type, typeName and
		// classes to fill the views.
		readIntentExtras();
		findViews();
		bindListeners();
		setupMode();
	}

}
