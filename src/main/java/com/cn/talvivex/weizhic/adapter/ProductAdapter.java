/*
 * Lists products for ProductsManageActivity and drives editing and deleting them. setMode switches
 * between plain rows, edit icons and delete icons, and each icon carries an EditClickListener or
 * DeleteClickListener for its position. A delete goes through the confirmation dialog to ShopApi
 * with this adapter as the HttpCallback. onFinish then removes the product at selectedPosition
 * from the activity's static allProducts and categoryProducts lists, and openEditor starts
 * AddShopsActivity with the chosen product.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.network.HttpCallback;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.manager.AddShopsActivity;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 产品管理Adapter
 *
 */
public final class ProductAdapter extends BaseAdapter
 implements HttpCallback {

	int pageIndex = 0;
	
	//全部产品
	List<ProductList> products;
	
	/**编辑模式：0 无，大于0 编辑，小于0 删除**/
	private int mode;
	
	/**
	 * Set by DeleteClickListener when a delete icon is tapped. onFinish uses it as an index into
	 * categoryProducts, so it must still point at the same product when the reply arrives.
	 */
	public int selectedPosition;
	
	
	ProductsManageActivity activity;
 
    public ProductAdapter(ProductsManageActivity activity) {
    	this.activity = activity;
    	this.mode = 0;
    }
    
    public int getMode() {
    	return mode;
    }

    /**
     * Refreshes the list so every visible row redraws its icon for the new mode.
     */
    public void setMode(int mode) {
    	this.mode = mode;
    	this.notifyDataSetChanged();
    }
    
    /**
     * Puts biaoshi, mark as text (position 3 becomes "3"), the activity's typeList as a
     * Serializable extra and the product in a Bundle into the intent, and stores the product type
     * under "id1" before starting AddShopsActivity.
     */
    public void openEditor(String biaoshi,ProductList bea , int mark){
    	Intent intent = new Intent(activity, AddShopsActivity.class);
    	intent.putExtra("content", ""); 
    	intent.putExtra("biaoshi", biaoshi);
    	intent.putExtra("mark", mark + "");
    	intent.putExtra("class", (Serializable) ProductsManageActivity.typeList);
    	IApplication.getInstance().putUserString("id1", bea.getType());
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("bea", bea);
    	intent.putExtras(bundle);
    	activity.startActivity(intent);
    }
    
    /**
     * getView draws this list, while a delete edits ProductsManageActivity.categoryProducts.
     */
    public void setProducts(List<ProductList> products){
    	this.products = products;
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }
    
    @Override
    public Object getItem(int position) {
        return products.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder holder = null;
        if(convertView == null){
            holder = new ProductHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_mgr_item, null);
            holder.image = (ImageView) convertView.findViewById(2131100416);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name_item);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.original_price_tv);
            holder.price = (TextView) convertView.findViewById(R.id.tw_price_item);
            convertView.setTag(holder);
        }else{
            holder = (ProductHolder) convertView.getTag();
        }
        ProductList product = products.get(position);
        ImageLoader.getInstance().displayImage(product.getUrl(), holder.image, IApplication.getPlainOptions());
        holder.name.setText(product.getName());
        
        // "-1" shows 时价 and "-2" shows 询价; any other value gets a ￥ prefix, so "15" shows "￥15"
        // and a null price shows just "￥".
        String price = product.getWzprice( )== null ? "":product.getWzprice();
        if("-1".equals(price)){
        	price = "时价";
        }else if("-2".equals(price)){
        	price = "询价";
        }else{
        	price = "￥"+price;
        }
        holder.price.setText(price);
        
         // The original price is hidden for "-1" and "-2" and otherwise shown struck through;
         // visibility is set in each branch because rows are reused.
         price = product.getPrice() == null ? "" :product.getPrice();
        if("-1".equals(price)){
        	holder.originalPrice.setVisibility(View.GONE);
        }else if("-2".equals(price)){
        	holder.originalPrice.setVisibility(View.GONE);
        }else{
        	price = "￥"+price;
        	holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText((CharSequence) price);
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加中划线
        }
        
        holder.image.setVisibility(View.VISIBLE);
        holder.name.setVisibility(View.VISIBLE);
        holder.image.setClickable(mode != 0);
        
        // In non-zero modes a fresh listener bound to this position replaces the one left from the
        // row's previous use.
        if(mode == 0){
            holder.checkIcon.setVisibility(View.GONE);
        } else if(mode > 0){
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setBackgroundResource(R.drawable.ic_confirm_edit);
            holder.checkIcon.setOnClickListener(new EditClickListener(this, position));
            
        } else if(mode < 0){
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setBackgroundResource(R.drawable.ic_confirm_delete);
            holder.checkIcon.setOnClickListener(new DeleteClickListener(this, position));
        }
      
        return convertView;
    }

	@Override
	public void onCancel(String interfaceName) {
	}

	@Override
	public void onFinish(boolean cached, String result, String interfaceName) {
		JSONObject obj;
		try {
			obj = new JSONObject(result);
		    // Only code "1" removes anything; other codes leave the lists unchanged, and a reply
		    // that cannot be parsed only prints its stack trace.
		    if (obj.getString("code").equals("1")) {
		    	obj.getString("info");
		    	obj.getString("msg");
		    	//成功 删除item
		    	ProductsManageActivity.allProducts.remove(ProductsManageActivity.categoryProducts.get(selectedPosition));
		    	ProductsManageActivity.categoryProducts.remove(selectedPosition);
	  	        // Once ProductsManageActivity.categoryProducts is empty, the user is told to tap done to add
	  	        // products.
	  	        if(ProductsManageActivity.categoryProducts.size() <= 0){
	  	        	ToastUtils.show(activity, "产品删除完毕，请您点击完成继续添加产品");
		  	    	}
	  	        // The removal shows on screen only if products refers to the same list as
	  	        // categoryProducts.
	  	        notifyDataSetChanged();
		      }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartRequest(String interfaceName) {
	}

	@Override
	public void onScokedTimeOut(boolean needFinish) {
	} 
}
