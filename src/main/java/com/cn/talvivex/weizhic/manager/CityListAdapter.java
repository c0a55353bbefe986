/*
 * Feeds a city ListView grouped by the key CitySelectionFrag2.getAlpha derives from each spelling.
 * The constructor scans the list once and fills the frag's letterPositions and letters, which the
 * frag reads to find where each group starts. getView repeats the same neighbour comparison for
 * each row to decide whether that row shows a group header. Both steps expect cities to be ordered
 * so that equal keys sit together. Recycled rows keep their views in a CityViewHolder stored as
 * the row tag.
 */
package com.cn.talvivex.weizhic.manager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.City.Citys;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class CityListAdapter extends BaseAdapter {
	final CitySelectionFrag2 frag;
	private LayoutInflater inflater;
	private List<Citys> cities;
	private JSONArray spellings;

	public CityListAdapter(CitySelectionFrag2 frag, List<Citys> cities,
			JSONArray spellings) {
		this.frag = frag;
		inflater = LayoutInflater.from(frag);
		this.cities = cities;
		this.spellings = spellings;
		// 获取每一个Character对应的首次出现的位置
		frag.letterPositions = new HashMap<String, Integer>();
		// 每个分组起始位置对应的字母
		frag.letters = new String[cities.size()];
		// A row opens a group when its key differs from the previous row's. Example with keys A,
		// A, B: letterPositions becomes {A=0, B=2}, letters[0]="A", letters[2]="B", and letters[1]
		// stays null. If a key appears again in a later run, put replaces its position with that
		// later start.
		for (int i = 0; i < cities.size(); i++) {
			String currentChar = CitySelectionFrag2.getAlpha(cities.get(i).getSpelling());
			String preChar;
			if (i - 1 >= 0) {
				preChar = CitySelectionFrag2.getAlpha(cities.get(i - 1).getSpelling());
			} else {
				// With no previous row the comparison uses a single space, so row 0 opens a group
				// unless its own key is a space.
				preChar = " ";
			}
			if (!preChar.equals(currentChar)) {
				frag.letterPositions.put(currentChar, i);
				frag.letters[i] = currentChar;
			}
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		CityViewHolder holder;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.city_listview_item, null);
			holder = new CityViewHolder(this);
			holder.titleView = (TextView) contentView
					.findViewById(R.id.city_listview_item_title);
			holder.cityNameView = (TextView) contentView
					.findViewById(R.id.city_listview_item_name);
			holder.markView = (ImageView) contentView
					.findViewById(R.id.city_listview_item_mark);
			contentView.setTag(holder);

		} else {
			holder = (CityViewHolder) contentView.getTag();
		}

		holder.cityNameView.setText(cities.get(position).getCity_name());
		// A null getIsvisible() is treated as not "1". "1" shows the name in black and anything
		// else in gray.
		if ("1".equals(cities.get(position).getIsvisible())) {
			holder.cityNameView.setTextColor(Color.BLACK);
		} else {
			holder.cityNameView.setTextColor(Color.GRAY);
		}
		// Only a row named exactly 北京 shows the mark. Every other row hides it, so a recycled row
		// never keeps a stale mark.
		if (cities.get(position).getCity_name().equals("北京")) {

			holder.markView.setVisibility(View.VISIBLE);
		} else {
			holder.markView.setVisibility(View.GONE);
		}
		// 根据position获取分类的首字母
		String currentChar = CitySelectionFrag2.getAlpha(cities.get(position).getSpelling());
		// 上一个cell的首字母
		String preChar;
		if (position - 1 >= 0) {
			preChar = CitySelectionFrag2.getAlpha(cities.get(position - 1).getSpelling());
		} else {
			preChar = " ";
		}
		if (!preChar.equals(currentChar)) {
			// 显示分组标题
			holder.titleView.setVisibility(View.VISIBLE);
			String title = currentChar;
			// The "#" group gets the heading 开通城市 rather than the bare symbol.
			if ("#".equals(currentChar)) {
				title = "开通城市";
			}
			holder.titleView.setText(title);
		} else {
			// 隐藏分组标题
			holder.titleView.setVisibility(View.GONE);
		}
		return contentView;
	}
}
