/*
 * Shows a paged "what's new" screen, records in preferences that it was shown, and lets one
 * continue button either move to the next page or close the screen. onCreate gives the pager the
 * inner adapter, links the indicator to it and sets up the button. onClick reads the adapter's
 * page count and the current page to choose between advancing and finishing. The adapter has one
 * page, so the indicator is hidden and continue closes the screen at once.
 */
package com.talvonor.lib.activity;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.view.CirclePageIndicator;

public class WhatsNewActivity extends BaseActivity implements View.OnClickListener {
    ViewPager mViewPager;
    CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContainer.setContentView(this, RPApplication.get(this), R.layout.activity_whats_new);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.view_pager_indicator);
        mViewPager.setAdapter(new WhatsNewAdapter());
        mIndicator.setupWithViewPager(mViewPager);
        // The flag is set as soon as the screen opens, so it counts as shown even if the user
        // leaves without pressing continue.
        mGeneralPreferences.setWhatsNewShown(true);
        // Dots only mean something with two or more pages; with the adapter's count of 1 the
        // indicator is GONE.
        if (mViewPager.getAdapter().getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        findViewById(R.id.continue_on).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mViewPager.getAdapter().getCount() > 1) {
            // The last page has index count - 1 (for example 2 when there are 3 pages); there
            // continue finishes, on any earlier page it moves one page forward.
            if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                finish();
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        } else {
            finish();
        }
    }

    private class WhatsNewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Raising this count also needs a matching case in instantiateItem for each new
            // position.
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = null;
            // Each position below getCount needs its own case, because view stays null for any
            // position without one.
            switch (position) {
                case 0:
                    view = inflater.inflate(R.layout.layout_whats_new_1, container, false);
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the inflated view itself, so identity is enough to match
            // them.
            return view == object;
        }
    }
}
