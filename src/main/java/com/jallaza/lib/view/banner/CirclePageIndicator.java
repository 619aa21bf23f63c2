/*
 * Draws one dot per page of the attached ViewPager, the selected page's dot white and the others
 * half-transparent white. setViewPager wires it up by listening for page selection on the pager
 * and for data changes on its adapter, and it moves both subscriptions when called again with
 * another pager. The dot count always comes from the pager's current adapter, and the dots are
 * centred horizontally with a fixed distance between centres.
 */
package com.jallaza.lib.view.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the dot of the current page is filled white.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentPage;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change in page count changes the measured width, so a new layout is requested as
            // well as a redraw.
            currentPage = viewPager.getCurrentItem();
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 3dp radius and 10dp between dot centres; at density 2 that is 6px and 20px.
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        // viewPager must not be null here.
        viewPager.addOnPageChangeListener(this);
        // The observer stays on the adapter, so the dots follow a refresh of the pages.
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * Returns 0 before setViewPager or while the pager has no adapter, which draws nothing and
     * measures only the padding.
     */
    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 5 pages at density 2 with no padding give 5 × 20 = 100px wide; resolveSize then
        // applies the parent's constraints.
        int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * spacing);
        // One dot's diameter plus one pixel, e.g. 2 × 6 + 1 = 13px at density 2.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page needs no dots.
        if (count < 2) {
            return;
        }
        // Centres the row: width 100 with 5 pages and spacing 20 gives (100 − 80) / 2 = 10, so the
        // centres fall at 10, 30, 50, 70 and 90.
        float startX = (getWidth() - (count - 1) * spacing) / 2f;
        // Centres the dots vertically in the space between top and bottom padding.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * spacing, centerY, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is tracked; scroll progress is ignored, so the highlight jumps
        // when a page settles instead of sliding.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
