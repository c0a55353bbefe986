/*
 * Handles a tap on a city row. Unopened cities only show a toast; any other city is returned to
 * the caller and the selection screen closes.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.bean.City;

final class CityItemClickListener2 implements AdapterView.OnItemClickListener {

    final CitySelectionFrag frag;

    CityItemClickListener2(CitySelectionFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final City.Citys city = (City.Citys) parent.getItemAtPosition(position);
        final String result = city.getCity_name();
        final String cityId = city.getCity_id();
        final Intent intent = new Intent();

        // Only the exact string "0" marks a city as unopened. Any other value, null included, lets
        // the city be picked.
        if ("0".equals(city.getIsvisible())) {
            frag.showToast("该城市未开通");
        } else {
            // The caller reads the id under "city_id" and the display name under "result". The
            // intent is built in both branches but sent only here.
            intent.putExtra("city_id", cityId);
            intent.putExtra("result", result);
            frag.setResult(Activity.RESULT_OK, intent);
            frag.close();
        }
    }

}
