/*
 * Positive button of the prompt shown when online payment is off: it opens WalletStatusActivity
 * and leaves the switch in its reverted, unchecked state.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.weizhic.manager.wallet.WalletStatusActivity;

final class BuyGivePointWalletListener implements View.OnClickListener {
    final BuyGivePointCheckListener checkedListener;

    BuyGivePointWalletListener(BuyGivePointCheckListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public final void onClick(View view) {
        checkedListener.activity.startActivity(new Intent(checkedListener.activity, WalletStatusActivity.class));
    }
}
