/*
 * Shows ImgBean images in a list, reusing rows through an ImageHolder2 stored in each view's tag.
 * Each image is loaded from its url with the app image loader, or shows a default drawable when
 * the url is empty or null. setImages replaces the list and refreshes it, and every bound image
 * gets an ImageClickListener for its position.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ImgBean;

import java.util.List;

/**
 * 
 * 图片adapter
 *
 */
public final class ImageAdapter extends BaseAdapter {
	/**网络访问**/
	protected HttpTask httpTask = null;
    List<ImgBean> images;
    Context context;
    private boolean enabled;
    
    private LayoutInflater inflater;
	public ImageAdapter(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 	填充数据
	 */
	public void setImages(List<ImgBean> images) {
		
		this.images = images;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setImages is called.
		return images == null ? 0 : images.size(); 
	}
	
	
	@Override
	public Object getItem(int position) {
		return images.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder2 hold = null;
		if (convertView == null) {
			hold = new ImageHolder2(this);
			convertView = inflater.inflate(R.layout.listview_image_item, null);
			hold.imageView = (ImageView) convertView.findViewById(2131100416);
			convertView.setTag(hold);
		} else {
			hold = (ImageHolder2) convertView.getTag();
		}
		//设置图片，无地址时显示默认图
		ImgBean mImgBean = images.get(position);
		// Both an empty and a null url show ic_default_image; checking "".equals first keeps a
		// null url from throwing.
		if ("".equals(mImgBean.getUrl()) || mImgBean.getUrl() == null){
			hold.imageView.setImageResource(R.drawable.ic_default_image);
		}else{
			IApplication.getImageLoader().displayImage(mImgBean.getUrl(), hold.imageView, IApplication.getImageOptions());
		}
		
		// A new listener is set on every bind, because a reused row may now show a different
		// position.
		hold.imageView.setOnClickListener(new ImageClickListener(this, position));
		
		
		return convertView;
	}

}
