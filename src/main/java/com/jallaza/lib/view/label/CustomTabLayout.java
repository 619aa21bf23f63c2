/*
 * Shows a row of equal-width text tabs with an indicator that slides under the selected tab.
 * Titles are collected by addPage and addPages, and create() builds one TextView per title. Tab
 * clicks report to the listener, and an attached ViewPager's page selection moves the tabs.
 * lastSelectPostion and isClick are shared by the click handler and the page listener, so that a
 * click followed by the matching page change updates only once. Titles and the ViewPager must be
 * set before create().
 */
package com.jallaza.lib.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.base_lib.R;
import com.jallaza.lib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>内容摘要：
 *
 *                  使用方法如下：
 *
 * <LinearLayout
 *                 android:layout_width="375dp"
 *                 android:layout_height="wrap_content">
 *
 *     <com.jallaza.lib.view.label.CustomTabLayout
 *                     android:id="@+id/synchronize_record_tab"
 *                     android:layout_width="match_parent"
 *                     android:layout_height="wrap_content" />
 *
 * </LinearLayout>
 *
 *
 *             CustomTabLayout tabLayout3 = findViewById(R.id.synchronize_record_tab);
 *             tabLayout3
 *                 .addPage("全部")
 *                 .addPage("下载中车文件")
 *                 .addPage("已下载车文件")
 *                 .create();
 */

public class CustomTabLayout extends LinearLayout{
    private View mIndicator;

    private LinearLayout mOptionsContainer;
    private ViewPager viewPager;
    private OnTabSelectedListener onTabSelectedListener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout must contain options_container and indicator, which initView looks
        // up.
        View rootView = inflater.inflate(R.layout.common_label_page2,this);
        initView(rootView);

    }

    private void initView(View view) {
        mOptionsContainer = view.findViewById(R.id.options_container);
        mIndicator = view.findViewById(R.id.indicator);
    }

    public interface OnTabSelectedListener{
        void onTabSelected(int position);
    }


    /**
     * Titles added after create() do not appear until create() runs again.
     */
    private List<String> titleList = new ArrayList<String>();
    public CustomTabLayout addPage(String title){
        titleList.add(title);
        return this;
    }


    public CustomTabLayout addViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        return this;
    }

    public CustomTabLayout addPages(List<String> mTitles){
        titleList.addAll(mTitles);
        return this;
    }

    public CustomTabLayout setOnTabSelectedListener(OnTabSelectedListener listener){
        this.onTabSelectedListener = listener;
        return this;
    }


    private int lastSelectPostion = 0;
    /**
     * Old tabs are removed, so calling this again rebuilds the row. At least one title is
     * required, because child 0 is selected and setIndicator2 divides by the title count.
     */
    public void create() {
        mOptionsContainer.removeAllViews();
        for(int i = 0; i < titleList.size() ; i++){
            String title = titleList.get(i);
            TextView textView = new TextView(getContext());
            // Zero width with weight 1 splits the container width equally among the tabs.
            LayoutParams params = new LayoutParams
                (0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextAppearance(getContext(),R.style.common_label_page_header);
            textView.setText(title);
            final int tempIndex = i;
            textView.setOnClickListener(v -> {
                // Clicking the tab that is already selected does nothing.
                if(tempIndex != lastSelectPostion){
                    // Tells onPageSelected that the selection was already updated here. If no page
                    // change follows, the flag stays set, but onPageSelected still updates any
                    // position that differs from the current selection.
                    isClick = true;
                    setIndicator2(tempIndex);
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabSelected(tempIndex);
                    }
                    //如果设置了 viewPager则viewPager中下面第二个方法则可以取消
                    mOptionsContainer.getChildAt(tempIndex).setSelected(true);
                    // The new tab is marked selected before the old one is cleared, and only then
                    // is lastSelectPostion moved.
                    mOptionsContainer.getChildAt(lastSelectPostion).setSelected(false);
                    lastSelectPostion = tempIndex;
                }
            });
            mOptionsContainer.addView(textView);
        }
        mOptionsContainer.getChildAt(0).setSelected(true);
        setIndicator2(0);
        // Placed again once the container is laid out and its width is known
        mOptionsContainer.post(() -> setIndicator2(lastSelectPostion));
        if(viewPager != null) {
            // setOnPageChangeListener replaces any listener set earlier the same way. The pager's
            // page count must not exceed the number of titles, or getChildAt returns null.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.w("viewPager", "onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    Log.w("viewPager", "onPageSelected");
                    // Trace: a click moves from tab 0 to tab 2 and sets isClick, so
                    // lastSelectPostion is 2. The pager then selects page 2, the condition is
                    // false and the update is skipped. A later swipe to page 1 has isClick false,
                    // so it updates.
                    if (!isClick || position != lastSelectPostion) {
                        setIndicator2(position);
                        mOptionsContainer.getChildAt(position).setSelected(true);
                        mOptionsContainer.getChildAt(lastSelectPostion).setSelected(false);
                        lastSelectPostion = position;
                    }
                    isClick = false;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.w("viewPager", "onPageScrollStateChanged");
                }
            });
        }
    }

    /**
     * Set by a tab click and cleared by the next onPageSelected.
     */
    private boolean isClick= false;

    /**
     *  设置 底部指示点的位置，只修改mIndicator的 translationX
     */
    //使用得translationX的变化量 来代表这个 指示器是否移动
    private void setIndicator2(int position) {
        //获取容器宽度，未布局时使用屏幕宽度
        int screenWidth = mOptionsContainer.getWidth() > 0 ? mOptionsContainer.getWidth() : ScreenUtils.getScreenWidth();
        //获取总的 控件数量
        int itemCount = titleList.size();
        //每个控件的宽度
        int itemWidth = screenWidth/itemCount;
        //1、 获取指示器得布局位置的距离
        int firstLeft = mIndicator.getLeft();
        //2、居中的距离 ，去除掉
        int targetX = position*itemWidth+(itemWidth-ScreenUtils.dp2px(20))/2;
        // Example: a 1080 px container with 3 titles gives itemWidth 360. If dp2px(20) is 60,
        // position 1 gives targetX = 360 + (360 - 60) / 2 = 510. With the indicator's left at 0,
        // the translation is 510. The value is absolute relative to the layout position, not added
        // to the previous one.
        int translationX = targetX - firstLeft;
        mIndicator.setTranslationX(translationX);
    }

}
