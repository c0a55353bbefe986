package com.cn.talvivex.weizhic.manager;

import android.view.View;

import com.cn.talvivex.weizhic.view.CityIndexSelectedListener;

/**
 * Jumps the city list to the chosen letter and shows the letter overlay for 1.5 seconds.
 */
final class CityIndexListener implements CityIndexSelectedListener {

    final CitySelectionFrag frag;

    CityIndexListener(CitySelectionFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onLetterSelected(String letter) {
        // Letters that have no entry in the map are ignored.
        if (this.frag.letterIndexMap.get(letter) != null) {
            final int index = (Integer) frag.letterIndexMap.get(letter);

            this.frag.cityListView.setSelection(index);

            // sections must be indexed by the same list position that letterIndexMap stores.
            this.frag.letterOverlay.setText(this.frag.sections[index]);
            this.frag.letterOverlay.setVisibility(View.VISIBLE);

            // Removing the pending hide first restarts the 1500 ms timer on each selection.
            this.frag.handler.removeCallbacks(this.frag.hideOverlayTask);
            this.frag.handler.postDelayed(this.frag.hideOverlayTask, 1500);
        }
    }

}
