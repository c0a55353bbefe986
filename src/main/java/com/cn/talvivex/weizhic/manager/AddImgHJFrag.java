/*
 * Lets the user view, add and delete environment photos for the current shop. onCreate binds an
 * empty grid and calls loadImages, and onFinish dispatches on the request key. "getEnvirpicIMG"
 * fills the grid or shows the empty state, "uploadhj" triggers a reload, and "deleteIMG" removes
 * the entry at deletePosition. The edit button switches the adapter's thumbnail mode. In that mode
 * taps open a full-screen viewer and the add button opens an ImagePickerDialog; outside it, taps
 * ask to confirm a deletion. Picked images return through onActivityResult and are handed to an
 * ImgDecodeThread.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ImageGridAdapter2;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ImgBean;
import com.cn.talvivex.weizhic.shop.ViewPagerActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加环境照片页面
 * 
 */
public class AddImgHJFrag extends BaseActivity implements android.widget.AdapterView.OnItemClickListener {

	String tempImageName = "temp_tweet_image";
	String shopId;
	String pendingName, pendingUrl;
	/**
	 * Index removed from imgList when a "deleteIMG" reply succeeds, so it must match the image
	 * passed to deleteImage.
	 */
	int deletePosition;
	/**
	 * True until the first "uploadhj" reply.
	 */
	private boolean firstLoad = true;
	/**
	 * ImgUploadHandler bound to this activity.
	 */
	Handler handler = new ImgUploadHandler(this);
	// 控件
	public LinearLayout emptyLayout;
	public ImageView emptyImage;
	public TextView emptyText, emptySubText; // 空提示框
	private TextView editButton;
	private ImageView addButton;
	private ImageView backButton;// 返回按钮
	private GridView gridView;
	/**
	 * Static, so the list is shared by all instances of this activity, and each onCreate resets
	 * it.
	 */
	private static List<ImgBean> imgList = null;
	private ImageGridAdapter2 adapter;

	/**
	 * 网络联网方法
	 */
	final void loadImages() {
		// The "getEnvirpicIMG" key sends the reply to the list branch of onFinish.
		httpRequest = ShopApi.getEnvironmentImages(this, shopId, "getEnvirpicIMG");
	}

	/**
	 * 设置空状态时候需要显示的
	 */
	private void showEmptyState() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyImage.setImageResource(R.drawable.img_empty); // 失败之后图片资源
		emptyText.setText(R.string.no_envir_images);
		emptySubText.setText("");
		gridView.setVisibility(View.GONE);
	}

	/**
	 * 删除指定照片
	 */
	final void deleteImage(String imageId) {
		// Sends imageId together with shopId. The reply branch does not use imageId and removes
		// the entry at deletePosition.
		httpRequest = ShopApi.removeEnvironmentImage(this, imageId, shopId, "deleteIMG");
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnData) {
		super.onActivityResult(requestCode, resultCode, imageReturnData);

		// Only RESULT_OK results are processed, and requestCode and the returned data go to a
		// separate thread that this call starts.
		if (resultCode == RESULT_OK) {
			ImgDecodeThread thread = new ImgDecodeThread(this, requestCode,
					imageReturnData);
			thread.start();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			removeActivity(this);
			break;

		case R.id.tv_edit: 
			// Offline, a toast is shown and the edit button is made unclickable.
			if(!NetworkHelper.getInstance(this).isNetworkConnected()){
				showToast("网络出现异常");
				editButton.setClickable(false);
			}else {
				if (imgList == null) {
					editButton.setClickable(false);
				} else {
					// The label is chosen from the mode before it flips. Leaving thumbnail mode
					// shows "完成" and turns taps into deletions; returning shows "编辑".
					if (adapter.isThumbnailMode())
						editButton.setText("完成");
					else
						editButton.setText("编辑");

					adapter.setThumbnailMode(!adapter.isThumbnailMode());
				}
			}
			break;

		case R.id.tv_add_image:
			// Images can only be added in thumbnail mode. The keyboard is hidden before the picker
			// opens, and the picker's listener receives the dialog.
			if (adapter.isThumbnailMode()) {
				KeyboardUtil.hideKeyboard(this);
				ImagePickerDialog dialog = new ImagePickerDialog(this);
				dialog.show(v);
				dialog.setListener(new ImgSourceListener(this, dialog));
			}
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_image_hj);
		// Shop id from the UserInfo singleton, used by both the load request and the delete
		// request.
		shopId = UserInfo.getInstance().getShopid();
		imgList = new ArrayList<ImgBean>();
		adapter = new ImageGridAdapter2(this);

		gridView = (GridView) findViewById(R.id.img_gridview);
		backButton = (ImageView) findViewById(R.id.back_btn);
		editButton = (TextView) findViewById(R.id.tv_edit);
		addButton = (ImageView) findViewById(R.id.tv_add_image);

		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyLayout = (LinearLayout) findViewById(R.id.rl_empty_tip);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptySubText = (TextView) findViewById(R.id.empty_text_sub);
		adapter.setImages(imgList);
		gridView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		// The first load runs last, after the views and adapter it updates are ready.
		loadImages();
	}

	@Override
	public void onFinish(boolean isSuccess, String response, String requestKey) {
		super.onFinish(isSuccess, response, requestKey);
		if (isSuccess) {
			// A successful upload clears firstLoad and fetches the list again from the server.
			if (requestKey.equals("uploadhj")) {
				firstLoad = false;
				loadImages();
			} else if (requestKey.equals("getEnvirpicIMG")) {
				try {
					JSONObject textJson = new JSONObject(response);
					// A null datalist hides the edit button and shows the empty state; otherwise
					// the grid is shown.
					if (textJson.getString("datalist").equals("null")) {
						editButton.setVisibility(View.GONE);
						showEmptyState();
					}else {
						editButton.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
						if (!firstLoad) {
							imgList = new ArrayList<ImgBean>();
						}
						JSONArray jsonString = new JSONObject(response).getJSONArray("datalist");
						// An empty array shows the empty state but leaves the edit button visible.
						if (jsonString.length() == 0) {
							showEmptyState();
						} else {
							// A new list is built on every reply, so parsed items replace earlier
							// ones instead of being appended.
							imgList = new ArrayList<ImgBean>();
							JsonParser jsonParser = new JsonParser();
							imgList.addAll(jsonParser.parseList(jsonString.toString(), ImgBean.class));
							adapter.setImages(imgList);
							adapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (requestKey.equals("deleteIMG")) {
				try {
					JSONObject textJson = new JSONObject(response);
					// Code "1" marks success. For example, deletePosition 2 removes the third
					// photo, and removing the last one shows a prompt to press done before adding
					// more.
					if (textJson.getString("code").equals("1")) {
						imgList.remove(deletePosition);
						adapter.setImages(imgList);
						if (imgList.size() <= 0) {
							imgList.clear();
							ToastUtils.showToast(AddImgHJFrag.this,"产品删除完毕，请您点击完成后继续添加产品");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the grid's adapter and is only used by the delete dialog.
		ImgBean imageItem = (ImgBean) parent.getItemAtPosition(position);

		if (adapter.isThumbnailMode()) {
			// Every URL has "/s/" replaced with "/b/", and the viewer opens at the tapped
			// position.
			String[] url = new String[imgList.size()];
			for (int i = 0; i < url.length; i++) {
				url[i] = imgList.get(i).getUrl().replace("/s/", "/b/");
			}

			Intent intent = new Intent(this, ViewPagerActivity.class);
			intent.putExtra("img_url", url);
			intent.putExtra("img_position", position);
			startActivity(intent);
		} else {
			// The confirm button's listener receives the position and item; the cancel button's
			// listener receives only the activity.
			new AlertDialogBuilder(this)
			.build()
			.setMessage("您确定删除这张照片吗？")
			.setPositiveButton("确定", new ImgItemClickListener(
					AddImgHJFrag.this, position, imageItem))
					.setNegativeButton("取消", new ImgNoOpClickListener(
							AddImgHJFrag.this))
							.show();
		}
	}

}
