/*
 * Callback a picker calls with the user's choice of image source, either the gallery or the
 * camera.
 */
package com.cn.talvivex.weizhic.view;

/**
 * 选择图片来源的回调：相册或拍照
 * 
 */
public interface ChooseImageListener {

	void onChooseFromGallery();

	void onTakePhoto();
}
