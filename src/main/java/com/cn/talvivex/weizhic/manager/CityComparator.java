/*
 * Orders city entries by the first character of their spelling, so the city selection list can be
 * sorted by initial.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.City;

import java.util.Comparator;

final class CityComparator implements Comparator {

    final CitySelectionFrag frag;

    CityComparator(CitySelectionFrag frag) {
        this.frag = frag;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        final City.Citys c1 = (City.Citys)lhs;
        final City.Citys c2 = (City.Citys)rhs;

        // Only the first character is compared, so cities that share an initial compare equal. An
        // empty spelling throws StringIndexOutOfBoundsException.
        final String k1 = c1.getSpelling().substring(0, 1);
        final String k2 = c2.getSpelling().substring(0, 1);

        int result = k1.compareTo(k2);

        if (result == 0) {
            result = k1.compareTo(k2);
        }

        return result;
    }

}
