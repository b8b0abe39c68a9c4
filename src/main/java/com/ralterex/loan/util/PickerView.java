/*
 * Draws a vertical list of strings centred on the selected index and shifted by the drag offset,
 * with rows one fifth of the view's height. On release the offset is rounded to whole rows, the
 * selection is clamped into the list, the offset is reset and the listener gets the new text.
 */
package com.ralterex.loan.util;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of texts: the middle item is selected at first; dragging moves the items, and when
 * the finger lifts the item nearest the centre is selected and told to the listener.
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private List<String> data = new ArrayList<String>();
	private int selected;
	private float offset;
	private float lastY;
	private onSelectListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<String> data) {
		this.data = data;
		// Five items select index 2; four items also select index 2, the later of the two middles.
		selected = data.size() / 2;
		offset = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		this.listener = listener;
	}

	private float rowHeight() {
		// At least 1, so onTouchEvent never divides by zero before layout gives the view a height.
		return Math.max(1, getHeight() / 5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = rowHeight();
		for (int i = 0; i < data.size(); i++) {
			float y = getHeight() / 2f + (i - selected) * row + offset;
			// distance runs from 0 at the centre to 1 at two and a half rows away; the text
			// shrinks from 0.6 to 0.35 of a row and turns grey beyond a fifth of that span.
			float distance = Math.min(1, Math.abs(y - getHeight() / 2f) / (2.5f * row));
			paint.setTextSize(row * (0.6f - 0.25f * distance));
			paint.setColor(distance < 0.2f ? Color.BLACK : Color.GRAY);
			canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!data.isEmpty()) {
				// Dragging down gives a positive offset and picks an earlier item: with 100-pixel
				// rows, an offset of 160 rounds to 2 and selected 5 becomes 3.
				int moved = Math.round(offset / rowHeight());
				selected = Math.max(0, Math.min(data.size() - 1, selected - moved));
				offset = 0;
				invalidate();
				if (listener != null) {
					listener.onSelect(data.get(selected));
				}
			}
			break;
		}
		return true;
	}
}
