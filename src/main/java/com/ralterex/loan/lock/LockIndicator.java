/*
 * Draws nine nodes in a 3×3 grid, sized to the view's smaller side, pressing each node whose
 * character '1' to '9' appears anywhere in the path text. setPath stores the text and triggers a
 * redraw.
 */
package com.ralterex.loan.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralterex.loan.R;

/** The small 3×3 picture of a gesture code: the points whose characters the code holds show pressed. */
public class LockIndicator extends View {

	private String path = "";
	private final Drawable normal;
	private final Drawable pressed;

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		normal = context.getResources().getDrawable(R.drawable.lock_pattern_node_normal, null);
		pressed = context.getResources().getDrawable(R.drawable.lock_pattern_node_pressed, null);
	}

	public void setPath(String path) {
		// A null path shows as all nodes normal.
		this.path = path == null ? "" : path;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cell = Math.min(getWidth(), getHeight()) / 3;
		int margin = cell / 5;
		for (int i = 0; i < 9; i++) {
			// '1' + i is the character's code, so indexOf finds it: the path "159" presses cells
			// 0, 4 and 8, the main diagonal.
			Drawable node = path.indexOf('1' + i) >= 0 ? pressed : normal;
			int left = (i % 3) * cell, top = (i / 3) * cell;
			node.setBounds(left + margin, top + margin, left + cell - margin, top + cell - margin);
			node.draw(canvas);
		}
	}
}
