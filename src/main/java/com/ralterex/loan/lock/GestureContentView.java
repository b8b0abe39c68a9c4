/*
 * Builds the nine point images and their Point records, then stacks a GestureDrawline over them
 * that shares the same list. onLayout sets each Point's centre and radius, and GestureDrawline
 * hit-tests against those values, so touches hit nothing until layout has run. The pad is placed
 * by setParentView as a screen-wide square.
 */
package com.ralterex.loan.lock;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralterex.loan.R;

/** The 3×3 gesture pad: its points, '1' to '9' row by row, under the GestureDrawline that draws over them. */
public class GestureContentView extends ViewGroup {

	/**
	 * The same list, not a copy, is handed to the drawline, so the geometry set here is what the
	 * drawline tests touches against.
	 */
	private final List<GestureDrawline.Point> points = new ArrayList<GestureDrawline.Point>();
	private final GestureDrawline drawline;

	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		for (int i = 0; i < 9; i++) {
			ImageView image = new ImageView(context);
			image.setImageResource(R.drawable.gesture_node_normal);
			addView(image);
			// The characters run row by row: the top row is '1' to '3', and the centre point is
			// '5'.
			points.add(new GestureDrawline.Point(image, (char) ('1' + i)));
		}
		drawline = new GestureDrawline(context, points, isVerify, passWord, callBack);
		// Added last, so it draws above the images and receives touches first.
		addView(drawline);
	}

	/** Puts the pad into the container, as a square as wide as the screen. */
	public void setParentView(ViewGroup parent) {
		int width = getResources().getDisplayMetrics().widthPixels;
		parent.addView(this, new LayoutParams(width, width));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets the pad's own measure specs; the real positions come from onLayout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// For a width of 900, cell is 300 and margin is 60. Point 4 (middle row, middle column)
		// has its image at 360–540 on both axes, its centre at (450, 450) and a radius of 90.
		int cell = (r - l) / 3;
		int margin = cell / 5;
		for (int i = 0; i < points.size(); i++) {
			GestureDrawline.Point point = points.get(i);
			int left = (i % 3) * cell, top = (i / 3) * cell;
			point.image.layout(left + margin, top + margin, left + cell - margin, top + cell - margin);
			point.x = left + cell / 2f;
			point.y = top + cell / 2f;
			point.radius = cell / 2f - margin;
		}
		// The drawline covers the whole pad, so it sees touches anywhere on it.
		drawline.layout(0, 0, r - l, b - t);
	}

	/** Clears the drawn path after the delay. */
	public void clearDrawlineState(long delayTime) {
		drawline.clearDrawlineState(delayTime);
	}
}
