/*
 * Measures its height from the available width and the drawable's aspect ratio, falling back to
 * normal measuring when there is no drawable or its width is unknown.
 */
package com.ralterex.loan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView as wide as it may be, whose height keeps the image's aspect ratio. */
public class ResizableImageView extends ImageView {

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// For a 400-pixel width and a 200 by 100 image the height is 400 * 100 / 200 = 200;
		// integer division drops any fraction.
		setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
	}
}
