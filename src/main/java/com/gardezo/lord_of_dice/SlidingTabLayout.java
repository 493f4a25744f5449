/*
 * Draws a scrolling row of text tabs, one for each page of a ViewPager's adapter, with an
 * indicator bar under the current one. setViewPager builds the tabs and feeds the pager's scroll
 * events into TabStrip's position and offset, which onDraw uses to slide the bar. A tab tap sets
 * the pager's page by the tab's index. setDistributeEvenly only affects tabs built afterwards, so
 * it goes before setViewPager, and no bar is drawn until a colorizer is set.
 */
package com.gardezo.lord_of_dice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab a page, titled with the adapter's page title. A tap on a tab
 * shows its page, and the indicator under the selected tab follows the pager while it is swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    TabStrip strip;
    boolean distributeEvenly;
    ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width, which the equal-weight tabs need in order to
        // spread out.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    // When true, the tabs share the width equally.
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        strip.colorizer = tabColorizer;
        strip.invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears earlier tabs so that a second call doesn't add duplicates.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        float density = getResources().getDisplayMetrics().density;

        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 16 dp side and 12 dp top and bottom padding in pixels; at density 2 that is 32 and
            // 24.
            tab.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            tab.setOnClickListener(tabClick);
            if (distributeEvenly) {
                // Zero width with weight 1 gives each tab the same share; three tabs each get a
                // third.
                strip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                strip.addView(tab);
            }
        }

        // Starts the bar on the pager's current page before any scroll event arrives.
        strip.position = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                strip.position = position;
                strip.offset = positionOffset;
                strip.invalidate();
            }
        });
    }

    View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs were added in page order and the strip holds only tabs, so a tab's child index
            // is its page.
            viewPager.setCurrentItem(strip.indexOfChild(v));
        }
    };

    /**
     * The row of tabs; it draws the indicator under the selected tab, moved toward the next one by
     * the swipe's offset.
     */
    static class TabStrip extends LinearLayout {

        TabColorizer colorizer;
        int position;
        float offset;
        Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            // Without this the LinearLayout skips onDraw and the bar never shows.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing to draw without a colorizer, or when the position has no tab, as before
            // setViewPager.
            if (colorizer == null || position >= getChildCount()) return;

            View tab = getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            if (offset > 0f && position + 1 < getChildCount()) {
                View next = getChildAt(position + 1);
                // Moves each edge toward the next tab's edge by the swipe fraction: a tab at 0 to
                // 100, with the next at 100 to 220 and offset 0.5, gives 50 to 160.
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(colorizer.getIndicatorColor(position));
            // The bar is 3 dp tall, along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - 3 * getResources().getDisplayMetrics().density, right, getHeight(), paint);
        }
    }
}
