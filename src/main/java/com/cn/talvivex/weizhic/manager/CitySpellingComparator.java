/*
 * Orders City.Citys entries by the first character of their spelling alone, so entries sharing it
 * compare equal and keep their order under a stable sort.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.City;

import java.util.Comparator;

final class CitySpellingComparator
implements Comparator {

	final CitySelectionFrag2 fragment;

	CitySpellingComparator(CitySelectionFrag2 citySelectionFrag2)
	{
		fragment = citySelectionFrag2;
	}

	public final int compare(Object obj, Object obj1)
	{
		City.Citys citys = (City.Citys)obj;
		City.Citys citys1 = (City.Citys)obj1;
		// An empty spelling makes substring(0, 1) throw.
		String s1 = citys.getSpelling().substring(0, 1);
		String s2 = citys1.getSpelling().substring(0, 1);
		int i = s1.compareTo(s2);
		if(i == 0)
			i = s1.compareTo(s2);
		return i;
	}
}
