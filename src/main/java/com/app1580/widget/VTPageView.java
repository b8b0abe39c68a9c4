/*
 * Puts a fixed list of page views into a ViewPager through an inline PagerAdapter, and builds one
 * indicator ImageView per page inside the dots container. Call initViewPager once the object is
 * built. It is the only place that fills points, and its page-change listener then redraws every
 * dot so that only the selected index shows dian1.
 */
package com.app1580.widget;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralterex.loan.R;

/** Shows the given views as the pages of a ViewPager, with one dot a page that follows the page shown. */
public class VTPageView {

	private final ViewPager pager;
	private final ViewGroup dots;
	private final List<View> pages;
	private final Context context;
	private ImageView[] points;

	public VTPageView(ViewPager pager, ViewGroup dots, List<View> pages, Context context) {
		this.pager = pager;
		this.dots = dots;
		this.pages = pages;
		this.context = context;
	}

	public void initViewPager() {
		// Old dots are removed first, so calling this again does not duplicate them. Dot 0 starts
		// selected, to match the pager's first page.
		dots.removeAllViews();
		points = new ImageView[pages.size()];
		for (int i = 0; i < points.length; i++) {
			ImageView point = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 5 px gap to the right of each dot; setMargins takes pixels.
			lp.setMargins(0, 0, 5, 0);
			point.setLayoutParams(lp);
			point.setBackgroundResource(i == 0 ? R.drawable.dian1 : R.drawable.dian2);
			points[i] = point;
			dots.addView(point);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position), 0);
				// The page View itself is the item's key, which is why isViewFromObject compares
				// by identity. Each page view must have no other parent before it is added.
				return pages.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Repaints every dot on each change, so exactly one is ever selected.
				for (int i = 0; i < points.length; i++) {
					points[i].setBackgroundResource(i == position ? R.drawable.dian1 : R.drawable.dian2);
				}
			}
		});
	}
}
