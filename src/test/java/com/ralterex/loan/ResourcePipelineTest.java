/*
 * Checks that the app's own resources and the pull-to-refresh library's resources both reach the
 * app. An empty Activity built by Robolectric reports the package name, the app name string
 * resolves through its fixed id, and the library's list view inflates its header.
 */
package com.ralterex.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt packages reach the app, with the first commit's ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

	@Test
	public void appResourcesKeepTheirIdsAndLibraryViewsInflate() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("com.ralterex.loan", activity.getPackageName());
		// Both the constant and the string it resolves to are compared with 0x7f070006, so a
		// regenerated R class whose id moved fails here.
		assertEquals(0x7f070006, R.string.app_name);
		assertEquals(activity.getString(0x7f070006), activity.getString(R.string.app_name));

		PullToRefreshListView list = new PullToRefreshListView(activity);
		ListView inner = list.getRefreshableView();
		assertTrue(list.getChildCount() > 1); // the refresh header, laid out from the library's res
		assertEquals(1, inner.getHeaderViewsCount()); // list rows start at position 1
	}
}
