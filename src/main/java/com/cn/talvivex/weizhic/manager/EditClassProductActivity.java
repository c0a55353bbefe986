package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.R;
import com.cn.talvivex.config.AppConfig;
import com.cn.talvivex.api.ApiRequest;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.TypeListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.TypeList;
import com.cn.talvivex.weizhic.utils.NetworkUtils;
import com.cn.talvivex.weizhic.utils.StringUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a product category when type is "0", otherwise renames one. On success it stores the
 * category id and name in preferences.
 */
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
	private String mark;
	private List<TypeList> classes;

	/**
	 * type must always be present. typeid and mark are read only in rename mode.
	 */
	private void readIntentExtras() {
		type = getIntent().getStringExtra("type");
		typeName = getIntent().getStringExtra("typename");
		classes = (List<TypeList>) getIntent().getSerializableExtra("class");
		if (!type.equals("0")) {
			typeId = getIntent().getStringExtra("typeid");
			mark = getIntent().getStringExtra("mark");
		}
	}

	private void setupMode() {
		// Only add mode shows the existing categories beside the input.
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
	 * Exact, case-sensitive match against all existing names, used only in add mode.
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

	/**
	 * Entries whose name equals typeName, the name being edited, are skipped. Example: renaming
	 * "A" to "A" passes, while renaming "A" to "B" fails if "B" exists.
	 */
	private boolean nameTakenByOther(String name) {
		if (classes != null) {
			boolean hasDuplicate = false;
			for (int i = 0; i < classes.size(); i++) {
				String className = classes.get(i).getClassname().toString();
				if (!className.equals(typeName) && name.equals(className)) {
					hasDuplicate = true;
				}
			}
			return hasDuplicate;
		}
		return false;
	}

	@Override
	public void goBack() {
		closeActivity(EditClassProductActivity.this);
	}

	@Override
	public void onResponse(boolean isSuccess, String responseData, String tag) {
		super.onResponse(isSuccess, responseData, tag);
		if (isSuccess && tag.equals("addCategory")) {
			try {
				// Drops anything before the first '{' so the JSON parses. Example:
				// "ok{\"code\":\"1\"}" becomes "{\"code\":\"1\"}".
				if (!responseData.startsWith("{")) {
					int start = responseData.indexOf("{");
					int last = responseData.length();
					responseData = responseData.substring(start, last);
				}
				JSONObject object = new JSONObject(responseData);
				String newResult = object.getString("code");
				// "1" means success and "0" shows the server message; any other code is ignored.
				if ("1".equals(newResult)) {
					goBack();
					String typeidString = object.getString("typeid");
					// The new id comes from the response, and the name comes from the field set in
					// onClick.
					IApplication.getInstance().saveString("classid", typeidString);
					IApplication.getInstance().saveString("classname", className);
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
					responseData = responseData.substring(start, last);
				}
				JSONObject object = new JSONObject(responseData);
				String result = object.getString("code");
				if ("1".equals(result)) {
					// Even on success, an "info" other than "0" shows the server message.
					if (!object.getString("info").equals("0")) {
						showMessage(object.getString("msg"));
					}
					goBack();
					// Both "classid" and "id1" receive the edited id, and mark is copied to the
					// shared category mark.
					IApplication.getInstance().saveString("classid", typeId);
					IApplication.getInstance().saveString("id1", typeId);
					IApplication.getInstance().saveString("classname", className);
					AppConfig.categoryMark = mark;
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

	public void updateCategory(String name) {
		this.request = ApiRequest.updateCategory(this, this,
				IApplication.getInstance().getPrefs().getString("shopid", ""), name, typeId,
				"updateCategory");
		this.request.execute(true);
	}

	public void addCategory(String name) {
		this.request = ApiRequest.addCategory(this, this,
				IApplication.getInstance().getPrefs().getString("shopid", ""), name,
				"addCategory");
		this.request.execute(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			goBack();
			// Leaving via back resets the shared mark to "-1".
			AppConfig.categoryMark = "-1";
			break;
		case R.id.btn_Sure:
			// Connectivity is checked before the name is read or validated.
			if (!NetworkUtils.getInstance(this).isConnected()) {
				showMessage("网络出现异常");
			} else {
				// Kept in a field so onResponse saves the name that was actually sent.
				className = classNameInput.getText().toString().trim();
				if (StringUtil.isEmpty(className)) {
					showMessage("请输入分类名称");
					return;
				}
				if (type.equals("0")) {
					if (categoryExists(className)) {
						showMessage("您添加的分类已存在");
					} else {
						addCategory(className);
					}
				} else {
					if (nameTakenByOther(className)) {
						showMessage("您添加的分类已存在");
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
		// Extras must be read and views found before setupMode, which uses both.
		readIntentExtras();
		findViews();
		bindListeners();
		setupMode();
	}

}
