/*
 * Bottom sheet that offers gallery, camera and cancel. The constructor inflates the layout, routes
 * clicks on all three rows to this dialog and pins the window to the screen bottom at full width
 * with content height. Any of the setter variants stores the single ChooseImageListener that
 * receives the choice. The show-style methods ignore their View argument and just show the dialog.
 */
package com.cn.talvivex.weizhic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cn.talvivex.weizhic.R;

/**
 * 底部弹出的图片来源选择框：从相册选择、拍照、取消
 * 
 */
public class ImagePickerDialog extends Dialog implements View.OnClickListener {

	private ChooseImageListener listener;

	public ImagePickerDialog(Context context) {
		super(context, R.style.Bottom_Dialog_Style);
		View view = LayoutInflater.from(context).inflate(R.layout.view_image_picker, null);
		view.findViewById(R.id.picker_gallery).setOnClickListener(this);
		view.findViewById(R.id.picker_camera).setOnClickListener(this);
		view.findViewById(R.id.picker_cancel).setOnClickListener(this);
		setContentView(view);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.Bottom_Dialog_Animation_Style);
	}

	/**
	 * 在屏幕底部显示，anchor为触发选择的视图
	 */
	public void show(View anchor) {
		show();
	}

	public void showAt(View anchor) {
		show();
	}

	public void showFor(ImageView imageView) {
		show();
	}

	public void setTargetView(View view) {
		show();
	}

	public void setImageView(View view) {
		show();
	}

	public void setAnchor(View view) {
		show();
	}

	public void close() {
		dismiss();
	}

	public void setListener(ChooseImageListener listener) {
		this.listener = listener;
	}

	public void setChooseImageListener(ChooseImageListener listener) {
		this.listener = listener;
	}

	public void setOnChoiceListener(ChooseImageListener listener) {
		this.listener = listener;
	}

	public void setOnChooseListener(ChooseImageListener listener) {
		this.listener = listener;
	}

	public void setOnPickListener(ChooseImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Cancel closes the dialog, and so does any click while no listener is set. With a
		// listener, gallery and camera clicks leave the dialog open, so the listener has to call
		// close() or dismiss() itself.
		if (id == R.id.picker_cancel || listener == null) {
			dismiss();
		} else if (id == R.id.picker_gallery) {
			listener.onChooseFromGallery();
		} else {
			// Any id other than cancel and gallery, which here is the camera row, is treated as
			// take-photo.
			listener.onTakePhoto();
		}
	}
}
