package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ProductList;

import java.util.List;

public final class ProductAdapter2 extends BaseAdapter {
	private Context context;
	private List<ProductList> products;
	
	public ProductAdapter2(Context context, List<ProductList> products) {
		this.context = context;
		this.products = products;
	}
	
	// Shows at most four products
	@Override
	public final int getCount() {
		// E.g. six products give 4, three give 3 and a null list gives 0, so rows past the fourth
		// are not requested.
		int count = products == null 
				? 0 : products.size() >= 4
				? 4 : products.size();
		return count;
	}
	@Override
	public final Object getItem(int i) {
		return products.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		ProductHolder2 holder;
		if (view == null) {
			holder = new ProductHolder2(this);
			view = LayoutInflater.from(context).inflate(R.layout.item_product_lv_2, null);
			holder.photoView = (ImageView) view.findViewById(R.id.item_photo_img);
			holder.nameText = (TextView) view.findViewById(R.id.item_goods_name_text);
			holder.priceText = (TextView) view.findViewById(R.id.item_goods_price);
			view.setTag(holder);
		} else {
			holder = (ProductHolder2) view.getTag();
		}
		
		ProductList product = products.get(i);
		
		if(product.getUrl().startsWith("http://"))
		{
			IApplication.getImageLoader().displayImage(product.getUrl(), holder.photoView, IApplication.getPlainOptions());
		}
		else
		{
			holder.photoView.setImageResource(R.drawable.default_img);
		}
		
		holder.nameText.setText(product.getName());
		String price = product.getWzprice();
		// Price -1 shows the market-price label, -2 the ask-for-price label, anything else gets a
		// yuan sign, e.g. "12.5" becomes ￥12.5; a null price throws.
		holder.priceText.setText(price.equals("-1")?"时价":(price.equals("-2")?"询价":"￥"+price));
		
		return view;
	}
}
