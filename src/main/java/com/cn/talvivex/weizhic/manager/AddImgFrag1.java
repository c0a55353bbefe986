/*
 * Shows a read-only grid of a merchant's environment photos. onCreate passes the "content" intent
 * extra to getEnvironmentImages and binds an empty list, and onFinish replaces that list with the
 * parsed "datalist" entries. Tapping a cell opens ViewPagerActivity with every photo URL and the
 * tapped position.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ImageAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ImgBean;
import com.cn.talvivex.weizhic.shop.ViewPagerActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddImgFrag1  extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Read from the "content" intent extra and passed unchanged to getEnvironmentImages.
	 */
	String content;
	private ImageAdapter adapter;
	private GridView gridView;
	private ImageView backButton;
	/**
	 * Never changed here, and only passed to the ImageAdapter constructor.
	 */
	boolean editable = true;
	private TextView titleView;
	private List<ImgBean> imgList = null;
	private TextView emptyHint;




	@Override
	public final void onBackKeyPressed() {
		removeActivity(AddImgFrag1.this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back_btn:
				removeActivity(AddImgFrag1.this);
				break;
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img);
		content = getIntent().getStringExtra("content");

		gridView = (GridView)findViewById(R.id.img_gridview);
		backButton = (ImageView)findViewById(R.id.back_btn);
		emptyHint = (TextView)findViewById(R.id.tv_edit);
		titleView = (TextView)findViewById(R.id.my_activity_title);
		titleView.setText("环境照片");
		emptyHint.setVisibility(View.GONE);
		imgList = new ArrayList<ImgBean>();
		// The request uses an empty key, so onFinish does not check requestKey and treats any
		// successful reply as the photo list.
		httpRequest = ShopApi.getEnvironmentImages(this, content, "");
		if (adapter == null) {
			adapter = new ImageAdapter(this,editable);
		}
		adapter.setImages(imgList);
		gridView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onFinish(boolean isSuccess, String response, String requestKey) {
		super.onFinish(isSuccess, response, requestKey);
		if(isSuccess){
			try{
				// The list field is replaced before the checks, so an early return leaves it empty
				// while the adapter keeps the list it was given earlier.
				imgList = new ArrayList<ImgBean>();
				JSONObject textJson = new JSONObject(response);
				if(textJson.getString("code").equals("0")){
					showToast("此商户没有环境产品信息");
					return;
				}else {

					// A JSON null datalist comes back from getString as the text "null", which is
					// what this compares against.
					if (textJson.getString("datalist").equals("null")) {
						showToast("此商户没有环境产品信息");
						return;
					} else {
						JSONArray jsonString = new JSONObject(response).getJSONArray("datalist");
						// Gson reads the array as the list type supplied by ImgBeanTypeToken,
						// producing ImgBean objects.
						imgList.addAll(new Gson().<List<ImgBean>>fromJson(jsonString.toString(),
								new ImgBeanTypeToken(this).getType()));
						adapter.setImages(imgList);
						gridView.setAdapter(adapter);
					}
				}
			}catch(JSONException e){
				// On a parse error the grid keeps its previous contents.
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String[] url = new String[imgList.size()];
		for (int i = 0; i < url.length; i++) {
			// For example ".../s/a.jpg" becomes ".../b/a.jpg". The array covers the whole list, so
			// the tapped position indexes it directly.
			url[i] = imgList.get(i).getUrl().replace("/s/", "/b/");
		}

		Intent intent = new Intent(this, ViewPagerActivity.class);
		intent.putExtra("img_url", url);
		intent.putExtra("img_position", position);
		startActivity(intent);
	}
}
