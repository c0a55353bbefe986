/*
 * Subclassing Gson's TypeToken keeps the generic type List<WalletWithdrawBean> at runtime, so
 * getType() can tell Gson to parse a JSON array into that list.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.bean.WalletWithdrawBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WalletWithdrawTypeToken extends TypeToken<List<WalletWithdrawBean>> {
	final WalletWithdrawActivity activity;

	WalletWithdrawTypeToken(WalletWithdrawActivity activity) {
		this.activity = activity;
	}
}
