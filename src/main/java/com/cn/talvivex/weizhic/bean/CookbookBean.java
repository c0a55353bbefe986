/*
 * Represents one menu dish and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR handle the same seven fields in the same order: productid, shopid,
 * name, url, typeid, typename, price. num, wzprice and tags are not parcelled, so after a round
 * trip they are null and getTags returns its two-zero default.
 */
package com.cn.talvivex.weizhic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// 菜品Bean
public class CookbookBean implements Parcelable {
	/**
	 * url, name, typeid, productid, shopid and typename start as empty strings, but price, num and
	 * wzprice start null. A parcel round trip can also restore null into any parcelled field.
	 */
	String url = "";
	String name = "";
	String price;
	private String num;// 点菜的数量
	private String wzprice;
	private List<String> tags;// 标签推荐

	String typeid = "";
	String productid = "";
	String shopid = "";
	String typename = "";

	public static final Parcelable.Creator<CookbookBean> CREATOR = new Parcelable.Creator<CookbookBean>() {
		// Reads fields in exactly the order writeToParcel writes them; reordering either side
		// without the other shifts values into the wrong fields.
		@Override
		public CookbookBean createFromParcel(Parcel in) {
			CookbookBean cookbookBean = new CookbookBean();
			cookbookBean.productid = in.readString();
			cookbookBean.shopid = in.readString();
			cookbookBean.name = in.readString();
			cookbookBean.url = in.readString();
			cookbookBean.typeid = in.readString();
			cookbookBean.typename = in.readString();
			cookbookBean.price = in.readString();

			return cookbookBean;
		}

		@Override
		public CookbookBean[] newArray(int size) {
			return new CookbookBean[size];
		}
	};

	public static Parcelable.Creator<CookbookBean> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public String getProductid() {
		return productid;
	}

	public String getShopid() {
		return shopid;
	}

	/**
	 * Replaces a null list, an empty list, or one whose first entry is the text "null" with a new
	 * list ["0", "0"] and keeps it. Otherwise it returns the stored list itself, so changes made
	 * by a caller alter this bean.
	 */
	public List<String> getTags() {
		if (tags == null) {
			tags = new ArrayList<String>();
			tags.add("0");
			tags.add("0");
		} else if (tags.isEmpty() || "null".equals(tags.get(0))) {
			tags = new ArrayList<String>();
			tags.add("0");
			tags.add("0");
		}
		return tags;
	}

	public String getTypeid() {
		// Normalizes a null type id to an empty string and stores it, so later calls skip this
		// branch.
		if (typeid == null) {
			typeid = "";
		}
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

	public String getUrl() {
		return url;
	}

	public String getWzprice() {
		return wzprice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWzprice(String wzprice) {
		this.wzprice = wzprice;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productid);
		dest.writeString(shopid);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(typeid);
		dest.writeString(typename);
		dest.writeString(price);

	}
}
