/*
 * Turns touches into a gesture code. Down resets and starts a path, each move adds any point whose
 * circle the finger enters, and up joins the points' characters and either checks them against the
 * password or hands them on. clearDrawlineState can mark the path wrong and block touches until a
 * delayed clear, while onDraw paints the connecting lines and the trailing line to the finger.
 */
package com.ralterex.loan.lock;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The layer over the 3×3 points that follows the finger: it selects each point that the finger
 * enters, draws the lines between them, and on lifting hands on the code, one character a point.
 */
public class GestureDrawline extends View {

	public interface GestureCallBack {
		/** The code of the connected points, when the finger lifts. */
		void onGestureCodeInput(String inputCode);

		/** Verify mode: the code equals the password. */
		void checkedSuccess();

		/** Verify mode: the code differs from the password. */
		void checkedFail();
	}

	/** One point: its image, centre, radius and character. */
	static class Point {
		final ImageView image;
		final char code;
		float x, y, radius;
		/**
		 * Changes only through setState, which keeps the image in step with the state.
		 */
		int state = Constants.POINT_STATE_NORMAL;

		Point(ImageView image, char code) {
			this.image = image;
			this.code = code;
		}

		void setState(int state) {
			this.state = state;
			image.setImageResource(
					state == Constants.POINT_STATE_SELECTED ? com.ralterex.loan.R.drawable.gesture_node_pressed
							: state == Constants.POINT_STATE_WRONG ? com.ralterex.loan.R.drawable.gesture_node_wrong
									: com.ralterex.loan.R.drawable.gesture_node_normal);
		}
	}

	private final List<Point> points;
	/**
	 * The points in the order they were entered; the code and the lines follow this order.
	 */
	private final List<Point> path = new ArrayList<Point>();
	private final boolean isVerify;
	private final String passWord;
	private final GestureCallBack callBack;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float fingerX, fingerY;
	private boolean drawing;
	/**
	 * While true, every touch is swallowed until clear runs.
	 */
	private boolean locked;

	GestureDrawline(Context context, List<Point> points, boolean isVerify, String passWord, GestureCallBack callBack) {
		super(context);
		this.points = points;
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		paint.setStrokeWidth(8);
		paint.setStyle(Paint.Style.STROKE);
	}

	private Point pointAt(float x, float y) {
		for (Point point : points) {
			float dx = x - point.x, dy = y - point.y;
			// Inside or on the circle counts as a hit. Before layout the radius is 0, so only an
			// exact centre matches.
			if (dx * dx + dy * dy <= point.radius * point.radius) {
				return point;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked) {
			// The event is still consumed, so the locked pad never passes it on.
			return true;
		}
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch wipes any earlier path and unlocks the pad.
			clear();
			drawing = true;
			select(pointAt(fingerX, fingerY));
			break;
		case MotionEvent.ACTION_MOVE:
			select(pointAt(fingerX, fingerY));
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			// A touch that never entered a point leaves the path empty, and no callback fires.
			if (!path.isEmpty()) {
				StringBuilder code = new StringBuilder();
				for (Point point : path) {
					code.append(point.code);
				}
				if (isVerify) {
					// For example, the path 1 → 5 → 9 gives "159", which must match the password
					// exactly.
					if (passWord.equals(code.toString())) {
						callBack.checkedSuccess();
					} else {
						callBack.checkedFail();
					}
				} else {
					callBack.onGestureCodeInput(code.toString());
				}
			}
			break;
		}
		invalidate();
		return true;
	}

	private void select(Point point) {
		// Each point is taken once, so re-entering a point does not repeat its character.
		if (point != null && !path.contains(point)) {
			point.setState(Constants.POINT_STATE_SELECTED);
			path.add(point);
		}
	}

	private void clear() {
		for (Point point : points) {
			point.setState(Constants.POINT_STATE_NORMAL);
		}
		path.clear();
		locked = false;
		invalidate();
	}

	/** After the delay, clears the lines and the points; until then the path shows as wrong and touches wait. */
	public void clearDrawlineState(long delayTime) {
		// A zero or negative delay clears at once, without showing the wrong state.
		if (delayTime <= 0) {
			clear();
			return;
		}
		// Locking also turns the lines red in onDraw.
		locked = true;
		for (Point point : path) {
			point.setState(Constants.POINT_STATE_WRONG);
		}
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				clear();
			}
		}, delayTime);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Red while locked, blue otherwise.
		paint.setColor(locked ? Color.RED : Color.rgb(0x2E, 0x7D, 0xD7));
		for (int i = 1; i < path.size(); i++) {
			canvas.drawLine(path.get(i - 1).x, path.get(i - 1).y, path.get(i).x, path.get(i).y, paint);
		}
		// The trailing line follows the finger only while it is still down.
		if (drawing && !path.isEmpty()) {
			Point last = path.get(path.size() - 1);
			canvas.drawLine(last.x, last.y, fingerX, fingerY, paint);
		}
	}
}
