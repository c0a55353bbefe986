/*
 * Handles taps on rows of the nearby-shop list in ClaimNearshopActivity. A shop whose takeover
 * flag is null or "0" is unclaimed, and tapping it opens TweetPub with the shop's id, name and
 * address; any other flag value only shows a toast.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;

final class ClaimNearshopItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ClaimNearshopActivity activity;

  ClaimNearshopItemClickListener(ClaimNearshopActivity paramClaimNearshopActivity)
  {
    this.activity = paramClaimNearshopActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ShopBean localShopBean = (ShopBean)paramAdapterView.getItemAtPosition(paramInt);
    // A position whose item is null is ignored, so no screen opens and no toast is shown for it.
    if (localShopBean != null)
      if ((localShopBean.getTakeover() == null) || (localShopBean.getTakeover().equals("0")))
      {
        Intent localIntent = new Intent(this.activity, TweetPub.class);
        // Each extra falls back to "" when the bean field is null, so TweetPub always gets a
        // string for shopid, name and addr.
        if (localShopBean.getShopid() != null)
          localIntent.putExtra("shopid", localShopBean.getShopid());
        else
          localIntent.putExtra("shopid", "");
        if (localShopBean.getBusshopname() != null)
          localIntent.putExtra("name", localShopBean.getBusshopname());
        else
          localIntent.putExtra("name", "");
        if (localShopBean.getBusshopaddr() != null)
          localIntent.putExtra("addr", localShopBean.getBusshopaddr());
        else
          localIntent.putExtra("addr", "");
        // The static Constant fields are set before startActivity, so TweetPub can read them; this
        // copy of shopid may still be null, unlike the extra.
        Constant.shopid = localShopBean.getShopid();
        Constant.renlingsuccess = "";
        this.activity.startActivity(localIntent);
      }
      else
      {
        // the shop has already been claimed
        ToastUtils.show(this.activity, "已认领");
      }
  }
}
