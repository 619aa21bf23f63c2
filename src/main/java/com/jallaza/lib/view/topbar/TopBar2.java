package com.jallaza.lib.view.topbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.base_lib.R;

/**
 * Title bar of a screen. Layouts place it with the id top_bar; screens find it with
 * inflate(activity) or inflate(view) and set it up with the chained calls. Left and right items
 * stay hidden until set.
 */
public class TopBar2 extends RelativeLayout {

    private final ImageView leftImg;
    private final TextView leftText;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImg;
    private final ImageView rightSubImg;
    /** Set by titleWhite: the bar sits on a dark picture, so the back arrow is drawn white. */
    private boolean white;

    public TopBar2(Context context) {
        this(context, null);
    }

    public TopBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_top_bar2, this);
        leftImg = findViewById(R.id.top_bar_left_img);
        leftText = findViewById(R.id.top_bar_left_text);
        title = findViewById(R.id.top_bar_title);
        rightText = findViewById(R.id.top_bar_right_text);
        rightImg = findViewById(R.id.top_bar_right_img);
        rightSubImg = findViewById(R.id.top_bar_right_sub_img);
    }

    public static TopBar2 inflate(Activity activity) {
        return activity.findViewById(R.id.top_bar);
    }

    public static TopBar2 inflate(View view) {
        return view.findViewById(R.id.top_bar);
    }

    /**
     * The dark title and icons on a white bar.
     */
    public TopBar2 showBlackTop() {
        setBackgroundColor(Color.WHITE);
        return this;
    }

    public TopBar2 title(String text) {
        title.setText(text);
        return this;
    }

    public TopBar2 title(int resId) {
        title.setText(resId);
        return this;
    }

    public TopBar2 titleWhite(int resId) {
        white = true;
        title.setTextColor(Color.WHITE);
        title.setText(resId);
        return this;
    }

    public TopBar2 leftBack(OnClickListener listener) {
        leftImg(R.drawable.abc_ic_ab_back_material, listener);
        if (white) {
            leftImg.setColorFilter(Color.WHITE);
        }
        return this;
    }

    public TopBar2 leftImg(int resId, OnClickListener listener) {
        leftImg.setImageResource(resId);
        show(leftImg, listener);
        return this;
    }

    public TopBar2 leftText(int resId, OnClickListener listener) {
        leftText.setText(resId);
        show(leftText, listener);
        return this;
    }

    public TopBar2 rightText(int resId, OnClickListener listener) {
        rightText.setText(resId);
        show(rightText, listener);
        return this;
    }

    public TopBar2 rightImg(int resId, OnClickListener listener) {
        rightImg.setImageResource(resId);
        show(rightImg, listener);
        return this;
    }

    /**
     * The white icon for a bar on a dark picture.
     */
    public void rightImgWhite(int resId, OnClickListener listener) {
        rightImg(resId, listener);
    }

    /**
     * A second icon left of the right one.
     */
    public void rightSubImg(int resId, OnClickListener listener) {
        rightSubImg.setImageResource(resId);
        show(rightSubImg, listener);
    }

    /**
     * Sets the visibility of the right text action.
     */
    public TopBar2 hide(int visibility) {
        rightText.setVisibility(visibility);
        return this;
    }

    /**
     * Fades the white background and the title in as a page scrolls: 0 shows only the bar's
     * icons, 1 or more the full bar.
     */
    public void setTransparent(float alpha) {
        float opacity = Math.max(0f, Math.min(1f, alpha));
        setBackgroundColor(Color.argb((int) (opacity * 255), 255, 255, 255));
        title.setAlpha(opacity);
    }

    private void show(View view, OnClickListener listener) {
        view.setVisibility(VISIBLE);
        view.setOnClickListener(listener);
    }
}
