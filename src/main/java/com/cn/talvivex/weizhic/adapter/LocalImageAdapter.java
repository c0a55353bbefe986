/*
 * Shows images from local file paths, reusing rows through an ImageHolder stored in each view's
 * tag. The paths list comes from the constructor, and there is no setter or refresh call, so later
 * changes to that list show only after the caller calls notifyDataSetChanged.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;

import java.util.List;

public final class LocalImageAdapter extends BaseAdapter {
	 
	private Context context;
    private List<String> paths;
    
    public LocalImageAdapter(Context context, List<String> paths) {
        super();
        this.context = context;
        this.paths = paths;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty.
        return paths == null ? 0 : paths.size();
    }
    
    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if(convertView == null) {
            holder = new ImageHolder();
            convertView = View.inflate(context, R.layout.image_wall_item, null);
            holder.image = (ImageView) convertView.findViewById(2131100527);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        String path = paths.get(position);
        
        String imageUri = "file://" + path;
        // Uses the plain options, not the getImageOptions used for network images elsewhere.
        IApplication.getImageLoader().displayImage(imageUri, holder.image, IApplication.getPlainOptions());
        
        return convertView;
    }
}
