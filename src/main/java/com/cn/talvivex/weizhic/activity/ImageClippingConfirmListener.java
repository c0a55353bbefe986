/*
 * Confirms the crop.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ImageClippingConfirmListener
  implements View.OnClickListener
{
  final ImageClippingActivity activity;

  ImageClippingConfirmListener(ImageClippingActivity paramImageClippingActivity)
  {
    this.activity = paramImageClippingActivity;
  }

  public final void onClick(View paramView)
  {
    // The clipped image is saved before the Intent is built, so the file exists at savePath when
    // that path goes back under the "i7" extra with RESULT_OK.
    ImageClippingActivity.saveClippedImage(this.activity);
    Intent localIntent = new Intent();
    localIntent.putExtra("i7", this.activity.savePath);
    this.activity.setResult(Activity.RESULT_OK, localIntent);
    this.activity.finish();
  }
}
