/*
 * Forwards the image action sheet choices to the tweet publish activity. It opens the gallery or
 * the camera first and then dismisses the sheet, but only if the sheet is set.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.ChooseImageListener;

final class TweetPubPickListener implements ChooseImageListener
{
  final TweetPub activity;

  TweetPubPickListener(TweetPub paramPubQuizActivity)
  {
    this.activity = paramPubQuizActivity;
  }

  @Override
  public final void onChooseFromGallery()
  {
	activity.openGallery();
    if (activity.actionSheet != null)
    	activity.actionSheet.dismiss();
  }

  @Override
  public final void onTakePhoto()
  {
	activity.takePhoto();
    if (activity.actionSheet != null)
    	activity.actionSheet.dismiss();
  }
}
