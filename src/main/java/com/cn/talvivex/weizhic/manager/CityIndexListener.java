/*
 * Reacts to a letter picked on the city list's side index: it jumps the list to that letter's
 * stored position and briefly shows the letter in a floating label.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

import com.cn.talvivex.weizhic.view.CityIndexSelectedListener;

final class CityIndexListener implements CityIndexSelectedListener {

    final CitySelectionFrag frag;

    CityIndexListener(CitySelectionFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onLetterSelected(String letter) {
        // Letters with no entry in letterPositions are ignored, leaving the list and the label
        // unchanged.
        if (this.frag.letterPositions.get(letter) != null) {
            final int index = (Integer) frag.letterPositions.get(letter);

            this.frag.listView.setSelection(index);

            // sections must be indexed by the same list position that letterPositions stores.
            this.frag.floatingLetterText.setText(this.frag.sections[index]);
            this.frag.floatingLetterText.setVisibility(View.VISIBLE);

            // Removing the pending hide first restarts the timer, so quick successive picks keep
            // the label visible until 1500 ms after the last pick.
            this.frag.handler.removeCallbacks(this.frag.hideRunnable);
            this.frag.handler.postDelayed(this.frag.hideRunnable, 1500);
        }
    }

}
