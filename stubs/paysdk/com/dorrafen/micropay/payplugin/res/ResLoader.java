package com.dorrafen.micropay.payplugin.res;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.ralterex.loan.R;

/**
 * Stand-in for the bundled pay SDK, a billing service that is not rebuilt here: the SDK's resources,
 * answered as plain values from one small table by the keys that its screens use, so that the screens
 * lay out readably. Its texts are not known, and are answered empty.
 */
public class ResLoader {

	private static Context context;
	private static final Map<Integer, Integer> COLORS = new HashMap<Integer, Integer>();
	private static final Map<Integer, Integer> SIZES_DP = new HashMap<Integer, Integer>();
	private static final Map<Integer, Integer> TEXT_SIZES = new HashMap<Integer, Integer>();
	private static final Map<Integer, Integer> DRAWABLES = new HashMap<Integer, Integer>();
	/** The progress screen's number among the SDK's screens. */
	private static final int PROGRESS_SCREEN = 4;

	private static void put(Map<Integer, Integer> table, int value, int... keys) {
		for (int key : keys) {
			table.put(key, value);
		}
	}

	static {
		put(COLORS, 0xFF2E7DD7, R.anim.close_enter, 0x7f040010, R.color.sdk_yiji_color_main);
		put(COLORS, 0xFF5C9BE0, 0x7f040011);
		put(COLORS, 0xFF333333, R.anim.open_enter, R.anim.popup_enter, R.anim.slide_in_from_top);
		put(COLORS, 0xFFFFFFFF, R.anim.popup_exit, R.anim.slide_out_to_bottom);
		put(COLORS, 0xFFE53935, R.anim.shake);
		put(COLORS, 0xFFFB8C00, R.anim.slide_in_from_bottom);
		put(COLORS, 0xFFF2F2F2, 0x7f04000e, 0x7f04000f, R.color.common_background, R.color.common_divider_background_color);
		put(COLORS, 0xFFDDDDDD, 0x7f040012, 0x7f040014, R.color.common_divider_color);
		put(COLORS, 0xFFE3EEF9, 0x7f040013);
		put(COLORS, 0xFFFAFAFA, 0x7f040015);
		put(COLORS, 0xFF999999, 0x7f040016, R.color.text_hint_color);
		put(COLORS, 0xFFAAAAAA, 0x7f040017);
		put(COLORS, 0xFF43A047, R.color.text_greenary);

		put(SIZES_DP, 25, R.id.disabled, R.id.pullFromStart);
		put(SIZES_DP, 48, R.id.pullFromEnd);
		put(SIZES_DP, 20, R.id.both, R.id.manualOnly, R.id.pullDownFromTop, R.id.pullUpFromBottom, R.id.rotate, R.id.flip,
				R.id.gridview, R.id.webview, R.id.decode_succeeded, R.id.tv_bank_name);
		put(SIZES_DP, 12, R.id.scrollview);
		put(SIZES_DP, 40, R.id.stgv);
		put(SIZES_DP, 10, R.id.decode_failed, R.id.split, R.id.lin_user_bank_city, R.id.edit_bank_id, R.id.tv_bill_consume,
				R.id.surfaceView, R.id.maskView, R.id.btn_shutter);
		put(SIZES_DP, 45, R.id.encode_failed, R.id.ptrstgv, R.id.img_scanning);
		put(SIZES_DP, 15, R.id.launch_product_query, R.id.listview_bill);
		put(SIZES_DP, 5, R.id.webView, R.id.tv_bill_repay);
		put(SIZES_DP, 8, R.id.tv_bank_city);
		put(SIZES_DP, 50, R.id.btn_switch);
		put(SIZES_DP, 30, R.id.tv_camera_toast, R.id.surfaceview);
		put(TEXT_SIZES, 18, R.id.search_book_contents_failed);
		put(TEXT_SIZES, 15, R.id.search_book_contents_succeeded);
		put(TEXT_SIZES, 12, R.id.about_version_code);

		put(DRAWABLES, 0xFFFFFFFF, R.drawable.arrow_down);
		put(DRAWABLES, 0xFFCCCCCC, R.drawable.bg_main_1);
		put(DRAWABLES, 0xFF2E7DD7, R.drawable.bg_main_4, R.drawable.check_idcard_test_2);
		put(DRAWABLES, 0xFF5C9BE0, R.drawable.bg_main_5, R.drawable.bg_main_6, R.drawable.bg_top, R.drawable.check_short_test);
		put(DRAWABLES, 0xFFC62828, R.drawable.bg_welcome_3);
		put(DRAWABLES, 0xFFFB8C00, R.drawable.btn_shutter);
		put(DRAWABLES, 0xFFBBDEFB, R.drawable.check_idcard_test_1);
		put(DRAWABLES, 0xFF43A047, R.drawable.check_step_1);
	}

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	private static Integer lookup(Map<Integer, Integer> table, int key) {
		Integer value = table.get(key);
		if (value == null) {
			throw new IllegalArgumentException("no SDK resource 0x" + Integer.toHexString(key));
		}
		return value;
	}

	public static int getColor(int key) {
		return lookup(COLORS, key);
	}

	/** A size in pixels; the text sizes, which the screens set in dp, as their number. */
	public static int getDim(int key) {
		Integer text = TEXT_SIZES.get(key);
		return text != null ? text : getDim(lookup(SIZES_DP, key), "dp");
	}

	/** dp in pixels; sp as its number, which the screens set as a text size. */
	public static int getDim(double value, String unit) {
		if ("dp".equals(unit)) {
			return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,
					context.getResources().getDisplayMetrics()));
		}
		return (int) value;
	}

	/** A plain shape of the key's colour, 24dp square where the screen lets it size itself. */
	public static Drawable getDrawable(int key) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(lookup(DRAWABLES, key));
		drawable.setSize(getDim(24, "dp"), getDim(24, "dp"));
		return drawable;
	}

	public static String getString(int key) {
		return "";
	}

	/** The number of the SDK screen that the layout key names. */
	public static int getLayout(int key) {
		if (key != R.layout.activity_bank_add) {
			throw new IllegalArgumentException("no SDK layout 0x" + Integer.toHexString(key));
		}
		return PROGRESS_SCREEN;
	}
}
