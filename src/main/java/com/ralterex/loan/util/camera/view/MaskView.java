/*
 * Draws a translucent black shade over all of the view except one rectangle, plus a 3-pixel white
 * outline around that rectangle. Nothing is drawn until setCenterRect supplies the rectangle.
 */
package com.ralterex.loan.util.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Darkens the camera preview outside the frame that the photo keeps, and outlines the frame. */
public class MaskView extends View {

	private final Paint shade = new Paint();
	private final Paint frame = new Paint();
	private Rect centerRect;

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Alpha 0x99 is 153 of 255, about 60 percent opaque, so the preview stays visible under
		// the shade.
		shade.setColor(Color.argb(0x99, 0, 0, 0));
		frame.setColor(Color.WHITE);
		frame.setStyle(Paint.Style.STROKE);
		frame.setStrokeWidth(3);
	}

	public void setCenterRect(Rect r) {
		centerRect = r;
		// invalidate schedules onDraw with the new frame.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (centerRect == null) {
			return;
		}
		int w = getWidth(), h = getHeight();
		// Four bands: the top and bottom span the full width, and the left and right bands fill
		// only between them, so no area is shaded twice and the frame itself stays clear.
		canvas.drawRect(0, 0, w, centerRect.top, shade);
		canvas.drawRect(0, centerRect.bottom, w, h, shade);
		canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, shade);
		canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, shade);
		canvas.drawRect(centerRect, frame);
	}
}
