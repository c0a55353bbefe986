/*
 * Backs a city list: each row shows a city name, black when its isvisible flag is "1" and grey
 * otherwise, a check icon only for the city named "北京", and a letter header on the first row of
 * each spelling-initial group. The constructor fills the fragment's letterPositions map and
 * letters array from the same grouping. Groups are found by comparing each row's initial with the
 * previous row's, so the list must already be ordered by initial.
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
import com.cn.talvivex.weizhic.bean.City;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class CityAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<City.Citys> cities;
	private JSONArray openCities;
	
	
	final CitySelectionFrag fragment;
	
	public CityAdapter(CitySelectionFrag citySelectionFrag, List Cities, JSONArray mCities)
	{
		fragment = citySelectionFrag;
		inflater = LayoutInflater.from(citySelectionFrag);
		cities = Cities;
		this.openCities = mCities;
		// Example: initials [B, B, C] give letterPositions {B=0, C=2} and letters [B, null, C]. If
		// an initial shows up again after another group, its map entry is overwritten with the
		// later index.
		citySelectionFrag.letterPositions = new HashMap();
		citySelectionFrag.letters = new String[Cities.size()];
		// Record the first position of each initial letter
		for(int i = 0; i < Cities.size(); i++)
		{
			String s = citySelectionFrag.getSpellingInitial(((City.Citys)Cities.get(i)).getSpelling());
			// Row 0 compares against " ", so it starts a group unless its own initial is a space.
			String s1 = " ";
			if(i - 1 >= 0)
				s1 = citySelectionFrag.getSpellingInitial(((City.Citys)Cities.get(i - 1)).getSpelling());
			if(!s1.equals(s))
			{
				String s2 = citySelectionFrag.getSpellingInitial(((City.Citys)Cities.get(i)).getSpelling());
				citySelectionFrag.letterPositions.put(s2, i);
				citySelectionFrag.letters[i] = s2;
			}
		}

	}

	public final int getCount()
	{
		return cities.size();
	}

	public final Object getItem(int i)
	{
		return cities.get(i);
	}

	public final long getItemId(int i)
	{
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		final CityViewHolder2 viewHolder;
		// Rows are recycled. A fresh view gets a CityViewHolder2 stored as its tag, and a reused
		// view hands its holder back. Every view below is set on both paths, so nothing stale
		// carries over from the previous row.
		if(view == null)
		{
			view = inflater.inflate(R.layout.list_citys_item, null);
			viewHolder = new CityViewHolder2(this);
			viewHolder.headerText = (TextView)view.findViewById(R.id.city_header_tv);
			viewHolder.nameText = (TextView)view.findViewById(R.id.city_name_tv);
			viewHolder.checkIcon = (ImageView)view.findViewById(R.id.city_check_iv);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (CityViewHolder2)view.getTag();
		}
		((TextView)viewHolder.nameText).setText(((City.Citys)cities.get(i)).getCity_name());
		if(((City.Citys)cities.get(i)).getIsvisible().equals("1"))
		{
			((TextView)viewHolder.nameText).setTextColor(Color.BLACK);
		} else
		{
			((TextView)viewHolder.nameText).setTextColor(Color.GRAY);
		}
		if(!((City.Citys)cities.get(i)).getCity_name().equals("北京"))
			((ImageView)viewHolder.checkIcon).setVisibility(View.GONE);
		else
			((ImageView)viewHolder.checkIcon).setVisibility(View.VISIBLE);
		String header = fragment.getSpellingInitial(((City.Citys)cities.get(i)).getSpelling());
		String s1 = " ";
		if(i - 1 >= 0)
			s1 = fragment.getSpellingInitial(((City.Citys)cities.get(i - 1)).getSpelling());
		// This is the same previous-row rule as the constructor, so headers appear exactly where
		// letters has entries. The "#" group is labelled 开通城市 instead of #.
		if(!s1.equals(header))
		{
			viewHolder.headerText.setVisibility(View.VISIBLE);
			if(header.equals("#"))
				header = "开通城市";
			((TextView)viewHolder.headerText).setText(header);
		}
		else
		{
			viewHolder.headerText.setVisibility(View.GONE);
		}
		return view;
	}

	
}
