/*
 * Shows a shop list that mixes title rows and shop rows; ShopBean.isTitle decides the kind of each
 * item. refreshData builds the displayed list from an optional "my shops" part followed by all
 * shops, while replaceList and setDisplayedItems swap in a given list. getCount, getItem and
 * getView all read that displayed list. Shop rows show the main image, distance, name, cleaned
 * keyword, address, five feature flags, a star rating, a like count and a welcome index, and both
 * kinds of row reuse recycled views through a ShopViewHolder tag.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.TextCleaner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ShopListAdapter extends BaseAdapter {
    private Context context;
    private List<ShopBean> shops;
    private List<ShopBean> myShops;
    /**
     * Starts as an empty list so getCount returns 0 before refreshData or replaceList is called.
     */
    private List<ShopBean> displayedItems = new ArrayList<ShopBean>();

    public ShopListAdapter(Context context) {
        this.context = context;
    }

    public List<ShopBean> getDisplayedItems() {
        return displayedItems;
    }

    /**
     * Unlike refreshData and replaceList, this setter does not call notifyDataSetChanged, so it
     * does not redraw the rows already shown.
     */
    public void setDisplayedItems(List<ShopBean> displayedItems) {
        this.displayedItems = displayedItems;
    }

    /**
     * Builds a new list on each call, so the previously displayed list object is left unchanged.
     * shops must be non-null. When Constant.isMyList is 0, myShops must also be non-null, and
     * those shops come first. Example: two my shops and three shops with isMyList 0 give five
     * rows, with my shops at positions 0 and 1; any other isMyList value gives only the three
     * shops.
     */
    public void refreshData(List<ShopBean> shops, List<ShopBean> myShops) {
        displayedItems = new ArrayList<ShopBean>();
        displayedItems.clear();
        this.shops = shops;
        this.myShops = myShops;
        if (Constant.isMyList == 0) {
            displayedItems.addAll(this.myShops);
        }
        for (int i = 0; i < this.shops.size(); i++) {
            displayedItems.add(this.shops.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * The passed list itself becomes the displayed list, so changes the caller makes to it later
     * appear at the next refresh. A null list gives a count of 0.
     */
    public void replaceList(List<ShopBean> other) {
        displayedItems = new ArrayList<ShopBean>();
        displayedItems.clear();
        displayedItems = other;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedItems == null ? 0 : displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types mean a title row is never rebound as a shop row, or the other way round. This
     * matters because each layout fills different holder fields.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Title items map to type 0 and all other items to type 1; the value must stay below
        // getViewTypeCount.
        return displayedItems.get(position).isTitle ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ShopBean item = displayedItems.get(position);
        int type = this.getItemViewType(position);
        // Type 0 rows use only titleText, bound to the header layout's text view. Type 1 rows fill
        // the rest of the holder, and there titleText points at a different view.
        switch (type) {
        case 0:
            ShopViewHolder holder = null;
            if (convertView == null) {
                v = LayoutInflater.from(context).inflate(R.layout.shop_category_list_item, null);
                holder = new ShopViewHolder(this);
                holder.titleText = (TextView) v.findViewById(R.id.text_tv);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ShopViewHolder) v.getTag();
            }
            holder.titleText.setText(item.title);
            break;
        case 1:
            if (convertView == null) {
                holder = new ShopViewHolder(this);
                v = LayoutInflater.from(context).inflate(R.layout.shop_list_item, null);
                holder.titleText = (TextView) v.findViewById(R.id.mainshop);
                holder.iconImage = (ImageView) v.findViewById(R.id.shop_hot);
                holder.mainImage = (ImageView) v.findViewById(R.id.shop_bg);
                holder.couponFlag = (ImageView) v.findViewById(R.id.ticket_flag);
                holder.discountFlag = (ImageView) v.findViewById(R.id.discount_flag);
                holder.onlinePayFlag = (ImageView) v.findViewById(R.id.onlineaway_flag);
                holder.redPaperFlag = (ImageView) v.findViewById(R.id.red_flag);
                holder.authFlag = (ImageView) v.findViewById(R.id.auth_flag);
                holder.addressText = (TextView) v.findViewById(R.id.item_address_tv);
                holder.distanceText = (TextView) v.findViewById(R.id.shop_position);
                holder.keywordText = (TextView) v.findViewById(R.id.keyword);
                holder.shopNameText = (TextView) v.findViewById(R.id.title_tv);
                holder.ratingBar = (RatingBar) v.findViewById(R.id.RatingBar);
                holder.likeText = (TextView) v.findViewById(R.id.hot_tv);
                holder.welcomeText = (TextView) v.findViewById(R.id.wel_tag);
                holder.thumbImage = (ImageView) v.findViewById(R.id.zanflag);
                holder.extraImage = (ImageView) v.findViewById(R.id.wel_flag);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ShopViewHolder) v.getTag();
            }

            // Only the row at position 1 hides its distance text, and every other shop row shows
            // it. Visibility is set in both branches because rows are recycled.
            if (position == 1) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
            }

            // An empty main image clears the drawable and sets a placeholder background. The step
            // after the numeric check then sets shop_quan_bg as the background of every shop row,
            // replacing that placeholder.
            if (!TextUtils.isEmpty(item.getMain_img())) {
                IApplication.getImageLoader().displayImage(item.getMain_img(),
                        holder.mainImage, IApplication.getPlainOptions());
            } else {
                holder.mainImage.setImageDrawable(null);
                holder.mainImage.setBackgroundResource(R.drawable.img_bg);
            }

            // Both fields are parsed only when numeric: an empty one means none, as the flags below
            // take it.
            if (StringUtils.isNumber(item.getQuan()) && StringUtils.isNumber(item.getQuan3())) {
                Integer.parseInt(item.getQuan());
                Integer.parseInt(item.getQuan3());
            }
            holder.mainImage.setBackgroundResource(R.drawable.shop_quan_bg);

            // juli is read as metres. Below 1000, it shows whole metres truncated, so 850.7 gives
            // "850m". From 1000 up, it shows whole kilometres truncated, so 2500 gives "2km". A
            // non-numeric value shows "0km".
            if (StringUtils.isNumber(item.getJuli())) {
                double juli = Double.parseDouble(item.getJuli());
                if (juli < 1000) {
                    String value = String.valueOf((int) juli);
                    holder.distanceText.setText(value + "m");
                } else {
                    int km = ((int) juli) / 1000;
                    String value = String.valueOf(km);
                    holder.distanceText.setText(value + "km");
                }
            } else {
                holder.distanceText.setText("0km");
            }
            
            holder.shopNameText.setText(item.getBusshopname());
            // Keyword text is set only when keyword is non-null. Full-width 【】！： become ASCII [ ]
            // ! :, and 『』 are removed before trimming. For example, "【新店】好！" gives "[新店]好!".
            if (item.getKeyword() != null) {
                TextView tv = holder.keywordText;
                String str = TextCleaner.clean(item.getKeyword());
                str = str.replaceAll("【", "[");
                str = str.replaceAll("】", "]");
                str = str.replaceAll("！", "!");
                str = str.replaceAll("：", ":");
                str = Pattern.compile("[『』]").matcher(str).replaceAll("").trim();
                tv.setText(str);
            }
            if (!TextUtils.isEmpty(item.getBusshopaddr())) {
                holder.addressText.setText(item.getBusshopaddr());
            } else {
                holder.addressText.setText("");
            }

            // Each of the five flags is shown when its field is non-empty and not exactly "0", so
            // any other value, such as "1" or "2", turns it on. TextUtils.isEmpty returns true for
            // null, so a null field hides the flag.
            if (!TextUtils.isEmpty(item.getQuan3())
                    && !"0".equals(item.getQuan3())) {
                holder.couponFlag.setVisibility(View.VISIBLE);
            } else {
                holder.couponFlag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getQuan()) && !"0".equals(item.getQuan())) {
                holder.discountFlag.setVisibility(View.VISIBLE);
            } else {
                holder.discountFlag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getOnline_pay())
                    && !"0".equals(item.getOnline_pay())) {
                holder.onlinePayFlag.setVisibility(View.VISIBLE);
            } else {
                holder.onlinePayFlag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getWz_redpaper())
                    && !"0".equals(item.getWz_redpaper())) {
                holder.redPaperFlag.setVisibility(View.VISIBLE);
            } else {
                holder.redPaperFlag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getWz_auth())
                    && !"0".equals(item.getWz_auth())) {
                holder.authFlag.setVisibility(View.VISIBLE);
            } else {
                holder.authFlag.setVisibility(View.GONE);
            }

            // evaluate is scaled by 5 to a star count, so 0.8 gives 4.0; a non-numeric value gives
            // 0 stars.
            float star = 0;
            if (StringUtils.isNumber(item.getEvaluate())) {
                star = Float.parseFloat(item.getEvaluate()) * 5;
            }
            // A result strictly between 0 and 0.5, such as evaluate 0.05 giving 0.25, is raised to
            // 1 so that a small positive rating still shows one star.
            if (star > 0 && star < 0.5) {
                holder.ratingBar.setRating(1);
            } else {
                holder.ratingBar.setRating(star);
            }
            // like_num must be an integer, or this throws NumberFormatException. Text is shown only
            // for values from 1 to 999 and is cleared otherwise.
            int like_num = Integer.parseInt(item.getLike_num());
            if (like_num > 0 && like_num < 1000) {
                holder.likeText.setText(item.getLike_num());
            } else {
                holder.likeText.setText("");
            }

            holder.welcomeText.setText(item.getWelcome_index());
            break;
        default:
            break;
        }
        return v;
    }
}
