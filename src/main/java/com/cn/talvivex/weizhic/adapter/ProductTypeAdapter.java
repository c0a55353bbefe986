/*
 * Binds product categories to rows that show the class name, highlight one selected row and,
 * depending on an edit mode, show an icon on each row. In positive mode the icon opens the
 * category dialog through TypeSelectClickListener. In negative mode it attempts deletion through
 * TypeDeleteClickListener, which removes the category only when no product in
 * ProductsManageActivity.allProducts carries its id. Both listeners write clickedPosition and
 * selectedType back into this adapter and call the activity, so these fields are visible outside
 * the class.
 */
package com.cn.talvivex.weizhic.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;

import java.util.List;

public final class ProductTypeAdapter extends BaseAdapter {
    /**
     * The value -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     * A new value shows only when rows are next bound, because the setter does not notify the
     * list.
     */
    private int selectedIndex = -1;
    private LayoutInflater inflater;

    protected HttpTask request = null;
    ProductsManageActivity activity;
    List<TypeListBean> types;
    /**
     * The sign chooses the icon: 0 hides it, a positive value shows a checkbox and a negative
     * value shows a delete icon.
     */
    private int editMode;
    public int clickedPosition;
    TypeListBean selectedType = null;

    public ProductTypeAdapter(ProductsManageActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        editMode = 0;
        this.activity = activity;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTypes(List<TypeListBean> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public void setEditMode(int mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        TypeViewHolder holder = null;
        if (convertView == null) {
            holder = new TypeViewHolder();
            row = inflater
                    .inflate(R.layout.manage_products_manage_item, null);
            holder.nameText = (TextView) row.findViewById(R.id.class_item_tv);
            holder.container = (RelativeLayout) row.findViewById(R.id.rel);
            holder.deleteIcon = (ImageView) row.findViewById(R.id.delete_class_icon);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (TypeViewHolder) row.getTag();
        }

        if (selectedIndex == position) {
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.item_select));
            holder.container.setBackgroundColor(Color.LTGRAY);
        } else {
            holder.nameText.setTextColor(Color.BLACK);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener is made on each bind, so the icon on a recycled row acts on its current
        // position rather than the position it was created for.
        if (editMode == 0) {
            holder.deleteIcon.setVisibility(View.GONE);
        } else if (editMode > 0) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setImageResource(R.drawable.checkbox1);
            holder.deleteIcon.setOnClickListener(new TypeSelectClickListener(this, position));
        } else if (editMode < 0) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setImageResource(R.drawable.delete_icon);
            holder.deleteIcon.setOnClickListener(new TypeDeleteClickListener(this, position));
        }
        holder.nameText.setText(types.get(position).getClassname());
        return row;
    }
}
