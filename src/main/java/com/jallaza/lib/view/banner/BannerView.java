/*
 * A FrameLayout image carousel: setData inflates one page per BannerVO, builds the pager adapter
 * and indicator, and starts a Handler timer that advances the page every five seconds. refresh
 * reuses the adapter with new data, touch down pauses the timer and release restarts it. Taps go
 * to the BannerClick given to setOnBannerClick, and release removes all pending handler work.
 */
package com.jallaza.lib.view.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.base_lib.R;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener {

    private Handler handler;
    private ViewPager viewPager;
    /**
     * Number of banner items; the timer advances pages only when this exceeds 1.
     */
    private int count = 0; //页数
    private static final long DELAY_TIME = 5 * 1000L;
    private static final boolean AUTO_PLAY = true;//自动播放
    /**
     * Kept in step with the pager by onPageSelected and advanced by task.
     */
    private int currentItem; //当前页面
    private HomeNewsAdapter bannerApapter;
    private List<BannerVO> mHomeNewsList;
    private View content;
    private GestureDetector mGestureDetector;
    private static final String TAG = "BannerView";

    public void init(Context context) {
        // The no-argument Handler binds to the current thread's looper, so task runs on the thread
        // that built the view.
        this.handler = new Handler();
        //将布局文件加载到该类中
        content = LayoutInflater.from(context).inflate(R.layout.eop_main_home_banner, this);
        viewPager = content.findViewById(R.id.view_pager);
        mGestureDetector = new GestureDetector(getContext(), this);

    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setData(List<BannerVO> mHomeNewsList) {

        // A null or empty list becomes an empty list with count 0, giving no pages and no
        // auto-advance.
        this.mHomeNewsList = new ArrayList<>();
        if (mHomeNewsList != null && mHomeNewsList.size() > 0) {
            this.mHomeNewsList = mHomeNewsList;
            count = mHomeNewsList.size();
        } else {
            count = 0;
        }
        currentItem = 0;
        // Each setData builds a new adapter, then startAutoPlay restarts the delay from zero.
        initBanner(content);
        startAutoPlay();

    }

    private void initBanner(View content) {
        viewPager.addOnPageChangeListener(this);
        ViewPager viewPager = content.findViewById(R.id.view_pager);
        CirclePageIndicator indicator = content.findViewById(R.id.indicator);
        bannerApapter = new HomeNewsAdapter(this.mHomeNewsList, createBannerItems(this.mHomeNewsList));
        viewPager.setAdapter(bannerApapter);
        indicator.setViewPager(viewPager);
    }

    //更新轮播图
    public void refresh(List<BannerVO> mHomeNewsList) {
        this.mHomeNewsList = new ArrayList<>();
        if (mHomeNewsList != null && mHomeNewsList.size() > 0) {
            this.mHomeNewsList = mHomeNewsList;
            count = mHomeNewsList.size();
        } else {
            count = 0;
        }
        currentItem = 0;
        // bannerApapter is created only in initBanner, so setData must run before refresh.
        bannerApapter.setValue(this.mHomeNewsList, createBannerItems(this.mHomeNewsList));
        // The adapter's getItemPosition returns POSITION_NONE, so this rebuilds every page.
        bannerApapter.notifyDataSetChanged();
        startAutoPlay();
    }

    private List<View> createBannerItems(List<BannerVO> homeBeanList) {
        List<View> mListViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (homeBeanList != null && homeBeanList.size() > 0) {
            for (int i = 0; i < homeBeanList.size(); i++) {
                // Inflated with no parent; instantiateItem casts each root to ImageView, so
                // common_banner's root must be one.
                mListViews.add(inflater.inflate(R.layout.common_banner, null));
            }
        }
        return mListViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update currentItem so the next tick continues from the page the user left.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class HomeNewsAdapter extends PagerAdapter {
        private List<View> mListViews;
        private List<BannerVO> homeNewsList;

        public HomeNewsAdapter(List<BannerVO> homeNewsList, List<View> mListViews) {//构造方法，参数是想要展示的按钮图片
            this.homeNewsList = homeNewsList;
            this.mListViews = mListViews;
        }

        public void setValue(List<BannerVO> homeNewsList, List<View> mListViews) {//想要动态展示图片就写方法提供给页面调用，更新数据
            this.homeNewsList = homeNewsList;
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return mListViews.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position indexes both mListViews and homeNewsList, which createBannerItems keeps the
            // same length.
            container.addView(mListViews.get(position), 0);
            ImageView view = (ImageView) mListViews.get(position);
            String imagePath = homeNewsList.get(position).getImgUrl();
            // An empty or null path passes an empty string instead of prefixing IMAGE_BASE_URL,
            // leaving default_img as the fallback.
            GlideUtils.setCenterCropImageView(TextUtils.isEmpty(imagePath) ? "" : ConfigConstants.IMAGE_BASE_URL + imagePath, view, R.drawable.default_img);
            // bannerClick must be set before any tap, since it is called here without a null
            // check.
            view.setOnClickListener(v -> bannerClick.click(homeNewsList.get(position)));
            return mListViews.get(position);
        }


        @Override
        public int getItemPosition(Object object) {
            // Makes the pager destroy and recreate all pages on each notifyDataSetChanged, which
            // refresh relies on.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && AUTO_PLAY) {
                // With count 3: currentItem 1 becomes 2 and scrolls animated; currentItem 2
                // becomes 3, equals count, and jumps to 0 without animation.
                currentItem = currentItem % count + 1;
                if (currentItem == count) {
                    currentItem = 0;
                    viewPager.setCurrentItem(currentItem, false);
                    // Each tick reschedules itself, so the loop runs until removeCallbacks; with
                    // count 1 or less it stops on its own.
                    handler.postDelayed(task, DELAY_TIME);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, DELAY_TIME);
                }

            }
        }
    };

    public void release() {
        if (handler != null) {
            // A null token removes every pending callback and message, task included.
            handler.removeCallbacksAndMessages(null);
        }
    }


    private boolean onScrolling = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees the event first so onScroll can run before the switch below.
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            // 当手指离开屏幕时，开始执行
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (onScrolling) {
                    onScrolling = false;
                }
                // 自动播放
                startAutoPlay();
                break;

            // 用户按住图片不放时，执行
            case MotionEvent.ACTION_DOWN:
                // 停止自动播放
                stopAutoPlay();
                break;
        }
        // The event still reaches the ViewPager, so swipes and taps work normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        onScrolling = true;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // Removing first keeps a single copy of task queued; two copies would advance pages twice
        // per interval.
        handler.removeCallbacks(task);
        handler.postDelayed(task, DELAY_TIME);
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    public BannerClick bannerClick;

    public void setOnBannerClick(BannerClick bannerClick) {
        this.bannerClick = bannerClick;
    }

    public interface BannerClick {
        void click(BannerVO model);
    }
}
