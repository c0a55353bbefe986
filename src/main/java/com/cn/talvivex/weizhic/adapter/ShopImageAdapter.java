/*
 * Shows GetShopImgBean images as rows, loading each image address through the app image loader
 * with the shared image options. setShopImages replaces the list and refreshes it, and rows are
 * reused through a ShopImageHolder kept in each view's tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.GetShopImgBean;

import java.util.List;

/**
 * 
 * 店铺图片adapter
 *
 */
public final class ShopImageAdapter extends BaseAdapter {
	
    private List<GetShopImgBean> shopImages;
    private Context context;
    
    public ShopImageAdapter(Context context) {
    	super();
        this.context = context;
       
	}
	
	/**
	 * 	填充数据
	 */
	public void setShopImages(List<GetShopImgBean> shopImages) {
		
		this.shopImages = shopImages;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return shopImages == null ? 0 : shopImages.size(); 
	}
	
	
	@Override
	public Object getItem(int position) {
		return shopImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopImageHolder hold = null;
		
		// The image view is looked up once per inflated row; a reused row takes its holder from
		// the tag.
		if (convertView == null) {

			hold = new ShopImageHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
			hold.image = (ImageView) convertView.findViewById(2131100496);
			convertView.setTag(hold);

		}  else {
			hold = (ShopImageHolder) convertView.getTag();
		}
		
		IApplication.getImageLoader().displayImage(shopImages.get(position).getImage(), hold.image,IApplication.getImageOptions());
		return convertView;
	}

}
