/*
 * A Gallery that tilts, pushes back and optionally fades each child by how far its center sits
 * from the gallery's center. onSizeChanged stores that center. Every constructor enables static
 * transformations, so the framework asks getChildStaticTransformation for each child. That method
 * turns the distance into a clamped angle and hands it to transformView, which builds the child's
 * matrix with the shared Camera.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CoverFlow extends Gallery
{
	/**
	 * Horizontal center of the padded content area; 0 until the first onSizeChanged.
	 */
	private int centerX;
	private Camera camera = new Camera();
	private boolean fadeEnabled = true;
	/**
	 * Upper bound on the tilt angle in degrees; it also bounds the depth and fade steps.
	 */
	private int maxOffset = 50;
	private int depthOffset = -500;
	private boolean reflectionEnabled = false;

	public CoverFlow(Context paramContext)
	{
		super(paramContext);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		setStaticTransformationsEnabled(true);
	}

	private void transformView(ImageView paramImageView,
			Transformation paramTransformation, int paramInt)
	{
		// The Camera is one shared field, so save/restore keeps one child's translations and
		// rotation from leaking into the next.
		this.camera.save();
		Matrix localMatrix = paramTransformation.getMatrix();
		int i = paramImageView.getLayoutParams().height;
		int j = paramImageView.getLayoutParams().width;
		int k = Math.abs(paramInt);
		this.camera.translate(0.0F, 0.0F, 100.0F);
		// After clamping, every angle passes this test; at angle 50 the extra depth is -500 + 75 =
		// -425, added to the 100 above.
		if (k <= this.maxOffset)
		{
			this.camera.translate(0.0F, 0.0F, (float) (this.depthOffset + 1.5D * k));
			if (this.reflectionEnabled)
			{
				if (k < 40)
					this.camera.translate(0.0F, 155.0F, 0.0F);
				else
					this.camera.translate(0.0F, 255.0F - k * 2.5F, 0.0F);
			}
			// Alpha falls 2.5 per degree: 255 at the center, 130 at 50 degrees.
			if (this.fadeEnabled)
				paramImageView.setAlpha((int) (255.0D - k * 2.5D));
		}
		this.camera.rotateY(paramInt);
		this.camera.getMatrix(localMatrix);
		// Pre- and post-translation make the view's center the rotation pivot; the size comes from
		// layout params, not from the measured size.
		localMatrix.preTranslate(-(j / 2), -(i / 2));
		localMatrix.postTranslate(j / 2, i / 2);
		this.camera.restore();
	}

	protected boolean getChildStaticTransformation(View paramView,
			Transformation paramTransformation)
	{
		int i = paramView.getLeft() + paramView.getWidth() / 2;
		int j = paramView.getWidth();
		paramTransformation.clear();
		paramTransformation.setTransformationType(Transformation.TYPE_MATRIX);
		if (i == this.centerX)
			transformView((ImageView) paramView, paramTransformation, 0);
		else
		{
			// rotation angle grows with the distance from the center, clamped to maxOffset
			int k = (int) ((float) (this.centerX - i) / j * this.maxOffset);
			// Example: a child 200 wide whose center is 100 px left of centerX gives 100/200*50 =
			// 25; one 300 px to the right gives -75, clamped here to -50.
			if (Math.abs(k) > this.maxOffset)
			{
				if (k < 0)
					k = -this.maxOffset;
				else
					k = this.maxOffset;
			}
			// Children must be ImageViews; any other view type fails this cast, as does the one in
			// the centered branch.
			ImageView localImageView = (ImageView) paramView;
			Math.floor((this.centerX - i)
					/ (j != 0 ? j : 1));
			transformView(localImageView, paramTransformation, k);
		}
		return true;
	}

	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4)
	{
		// Width 480 with 20 px padding on each side gives 440/2 + 20 = 240.
		this.centerX = ((getWidth() - getPaddingLeft() - getPaddingRight())
				/ 2 + getPaddingLeft());
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
	}
}
