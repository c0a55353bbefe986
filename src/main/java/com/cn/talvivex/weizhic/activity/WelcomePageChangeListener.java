/*
 * Keeps the welcome pager's indicator and bottom buttons in step with the selected page. The last
 * page shows registerButton and hides loginButton, and every other page does the reverse.
 */
package com.cn.talvivex.weizhic.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

final class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
        final WelcomeActivity activity;

        WelcomePageChangeListener(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // indicatorButtons needs an entry for each page index. Example: with 4 pages,
            // selecting position 3 checks indicatorButtons[3] and shows registerButton.
            this.activity.indicatorButtons[position].setChecked(true);
            if(position == this.activity.viewPager.getAdapter().getCount() - 1) {
                this.activity.loginButton.setVisibility(View.GONE);
                this.activity.registerButton.setVisibility(View.VISIBLE);
            } else {
                this.activity.loginButton.setVisibility(View.VISIBLE);
                this.activity.registerButton.setVisibility(View.GONE);
            }

        }
    }
