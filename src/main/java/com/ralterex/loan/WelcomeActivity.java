/*
 * Shows a three-page swipeable guide of full-screen images, with a row of dot indicators and a
 * button that is made visible on the last page. onCreate runs findView before initPage, because
 * initPage needs the screen size and the view references that findView sets.
 * GuidePageChangeListener keeps the dots and the button in step with the selected page. Tapping
 * the button stores false under "_USER_FIRST_JOIN" in the preferences, starts LoanActivity and
 * closes this screen.
 */
package com.ralterex.loan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app1580.activity.BaseActivity;
import com.ralterex.loan.util.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager viewpager;
	private List<View> list_viewpager = new ArrayList<View>();
	private ViewGroup viewGroup_check;
	private TextView lin_going;
	private SharedPreferences preferences;
	
	/**
	 * Static, so every instance shares these values; they are screen pixels read in findView and
	 * used as the crop size of each page bitmap.
	 */
	private static int width,height;
	private DisplayMetrics dm;
	/**
	 * Drawable ids for the dot backgrounds: the selected page's dot gets PointSelected and every
	 * other dot gets PointUnselected.
	 */
	private int PointSelected = R.drawable.dian_green,PointUnselected = R.drawable.dian_write;
	
	
	/**
	 * Holds one dot view per page, at the same index as its page in list_viewpager; it is built in
	 * initPage and read on every page change.
	 */
	private View[] Views=null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_welcome_frist);
		
		findView();
		initPage();
	}
	
	private void findView() {
		preferences = Common.getSharedPreferences(getApplicationContext());
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewGroup_check = (ViewGroup) findViewById(R.id.viewGroup_check);
		
		lin_going = (TextView) findViewById(R.id.lin_going);
		lin_going.setOnClickListener(this);
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
	    height = dm.heightPixels;
	}
	
	private void initPage() {
		// Builds exactly three pages, one per case, from the three welcome drawables; the dot row
		// below is sized from this list, so adding a page means adding a case here.
		for (int i = 0; i < 3; i++) {
			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			
			switch (i) {
			case 0:
				// extractThumbnail center-crops the decoded bitmap to the screen size and, with
				// OPTIONS_RECYCLE_INPUT, recycles the full-size source. For example, on a
				// 1080x1920 screen each page holds a 1080x1920 bitmap, which FIT_XY then stretches
				// to the view's bounds.
				img.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.bg_welcome_1),width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				break;
			case 1:
				img.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.bg_welcome_2),width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				break;
			case 2:
				img.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.bg_welcome_3),width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
				break;
			}
			
			list_viewpager.add(img);
		}
		
		
		Views=new ImageView[list_viewpager.size()]; 
        for(int i=0;i<list_viewpager.size();i++){  
        	ImageView view = new ImageView(this);  
            LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
            // A 5 px right margin spaces the dots apart.
            lp.setMargins(0, 0, 5, 0);  
            view.setLayoutParams(lp);  
            view.setPadding(5, 5, 5, 5); //设置点点点view的宽高  
            Views[i]=view;  
            if(i==0){  
            	Views[i].setBackgroundResource(PointSelected); //设置第一个按钮为选中状态  
            }else{  
            	Views[i].setBackgroundResource(PointUnselected);  
            }  
            viewGroup_check.addView(Views[i]);  
        }  
		
        // The adapter and the listener are attached only after the dots exist, because the
        // listener indexes into Views.
        viewpager.setAdapter(new MyPagerAdapter(list_viewpager));
        viewpager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	/**
	 * Serves the prebuilt page views: instantiateItem adds the view to the pager and returns that
	 * view as the page key. isViewFromObject therefore matches by identity, and destroyItem only
	 * detaches the view, so it stays in the list and is added again when the page comes back.
	 */
	public class MyPagerAdapter extends PagerAdapter{

		public List<View> mListViews = null;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {    //这个方法用来实例Page的view

			((ViewPager)container).addView(mListViews.get(position), 0);

			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view== object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		/**
		 * Returning null means the pager keeps no adapter state across a configuration change.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}

	}
	
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Each pass marks the selected dot and clears dot i unless it is the selected one. For
			// example, with three pages and position 1, dots 0 and 2 are cleared and dot 1 stays
			// selected.
			for (int i = 0; i < Views.length; i++) {
				Views[position].setBackgroundResource(PointSelected);
				if (position != i) {
					Views[i].setBackgroundResource(PointUnselected);
				}
			}
			// The button is shown only on the last page (index 2 of 3) and hidden on the others;
			// INVISIBLE keeps its layout space.
			if (position==Views.length-1) {
				lin_going.setVisibility(View.VISIBLE);
			}else{
				lin_going.setVisibility(View.INVISIBLE);
			}
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_going:
			// commit writes the flag synchronously, so it is stored before this activity finishes.
			preferences.edit().putBoolean("_USER_FIRST_JOIN", false).commit();
			
			startActivityForResult(new Intent(WelcomeActivity.this, LoanActivity.class), 0);
			finish();
			break;
		}
	}
	
}
