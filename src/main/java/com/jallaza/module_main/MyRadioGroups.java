/*
 * Draws a three-tab bottom bar and reports taps to one RadioClickListener. On construction it
 * inflates its container, builds a RadioBean per tag with a selected/unselected icon drawable and
 * a locale-chosen label, and inflates one equal-width item per bean, each tagged with its tag
 * string and wired to onClick. Selection lives only in the views' selected state: changeStatus
 * clears every item and then selects one, while setCurrentItem selects without clearing. The
 * listener must be set before the first tap, because onClick calls it directly.
 */
package com.jallaza.module_main;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_main.R;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.view.widget.CountView;
import com.jallaza.lib.view.widget.TextViewWithoutPadding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyRadioGroups extends FrameLayout implements View.OnClickListener {

    private static String TAG = "MyRadioGroups";

    private LinearLayout bottomsll;

    /**
     * Minimum gap in milliseconds between two redClick callbacks.
     */
    private static final int TIME = 5000;

    private RadioClickListener radioClickListener;

    /**
     * The three arrays and the columns of icons1 are indexed together; position i is the position
     * reported to the listener.
     */
    private final String[] tagsWithCommunity = new String[]{"home", "center", "mine"};
    private final String[] chWithCommunity1 = new String[]{"首页", "学习中心", "我的"};
    private final String[] engWithCommunity1 = new String[]{"Homepage", "Learning centre", "MY"};

    /**
     * Row 0 holds the selected-state icons and row 1 the unselected ones, one column per tag.
     */
    private final int[][] icons1 = new int[][]{{R.drawable.home_blue, R.drawable.center_blue, R.drawable.mine_blue},
            {R.drawable.home_grey, R.drawable.center_grey, R.drawable.mine_grey}};

    /**
     * Time of the last redClick, or the construction time before any; onClick compares against it.
     */
    private long currentTimeMillis;

    public MyRadioGroups(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentTimeMillis = System.currentTimeMillis();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.main_bottom_layout, this);
        bottomsll = findViewById(R.id.main_bottom_ll);
        getLocalTheme();
    }

    @Override
    public void onClick(View v) {
        String currentTag = (String) v.getTag(R.id.item_bottom_key);
        // The tapped item's tag is matched against the tag list to recover its position; the tags
        // are distinct, so at most one callback fires.
        for (int position = 0; position < tagsWithCommunity.length; position++) {
            if (tagsWithCommunity[position].equals(currentTag)) {
                radioClickListener.radioClick((String) v.getTag(R.id.item_bottom_key), v, position);
            }
        }
        long t2 = System.currentTimeMillis();
        // Example: built at t=0, a tap at 3000 ms sends no redClick, a tap at 6000 ms sends one
        // and moves the mark to 6000, so the next is sent only after 11000 ms.
        if (t2 - currentTimeMillis > TIME) {
            radioClickListener.redClick();
            currentTimeMillis = t2;
        }
    }


    public void resetStatus() {
        for (int i = 0; i < bottomsll.getChildCount(); i++) {
            // Relies on each item layout having the icon container at child 0 and the label at
            // child 1.
            LinearLayout childAt = (LinearLayout) bottomsll.getChildAt(i);
            RelativeLayout icRl = (RelativeLayout) childAt.getChildAt(0);
            TextView tv = (TextView) childAt.getChildAt(1);
            tv.setSelected(false);
            for (int j = 0; j < icRl.getChildCount(); j++) {
                icRl.getChildAt(j).setSelected(false);
            }
        }
    }

    public void changeStatus(View view) {
        // Clearing first keeps exactly one tab selected.
        resetStatus();
        ImageView intImg = view.findViewById(R.id.iv_bottom_big);
        TextView Tv = view.findViewById(R.id.tv_bottom);
        intImg.setSelected(true);
        Tv.setSelected(true);
    }

    private void changeLanguage(TextView tv, String ch, String eng) {
        // A locale whose string begins with "en", such as en_US, gets the English label; any
        // other, such as zh_CN, gets the ch label.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            tv.setText(eng);
        } else {
            tv.setText(ch);
        }
    }


    public void getLocalTheme() {
        List<RadioBean> community1List = new ArrayList<>();
        for (int i = 0; i < tagsWithCommunity.length; i++) {
            RadioBean radioBean = new RadioBean();
            radioBean.setListDrawable(drawableToStateList(icons1[0][i], icons1[1][i]));
            radioBean.setChName(chWithCommunity1[i]);
            radioBean.setEngName(engWithCommunity1[i]);
            radioBean.setTag(tagsWithCommunity[i]);
            community1List.add(radioBean);
        }
        creatThemeBottemLayout(community1List);

    }

    private void creatThemeBottemLayout(List<RadioBean> bottomList) {
        bottomsll.removeAllViews();
        for (RadioBean radioBean : bottomList) {
            creatCommon(radioBean);
        }
    }

    private void creatCommon(RadioBean radioBean) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_main_bottom, bottomsll, false);
        // Weight 1.0 on every item splits the bar's width equally among the tabs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        linearLayout.setLayoutParams(lp);
        ImageView icon = linearLayout.findViewById(R.id.iv_bottom_big);
        TextView ch = linearLayout.findViewById(R.id.tv_bottom);
        CountView tips = linearLayout.findViewById(R.id.count_bottom);
        ImageView red = linearLayout.findViewById(R.id.iv_mute_red);
        icon.setImageDrawable(radioBean.getListDrawable());
        tips.setVisibility(GONE);
        changeLanguage(ch, radioBean.getChName(), radioBean.getEngName());
        red.setVisibility(GONE);
        // onClick reads this tag back to find the tab's position.
        linearLayout.setTag(R.id.item_bottom_key, radioBean.getTag());
        linearLayout.setOnClickListener(this);
        bottomsll.addView(linearLayout);
    }

    public void setCurrentItem(int currentItem) {
        // currentItem must be a valid child index from 0 to 2; earlier selections are not cleared,
        // so this suits only the initial selection.
        ViewGroup item = (ViewGroup) bottomsll.getChildAt(currentItem);
        TextViewWithoutPadding textView = item.findViewById(R.id.tv_bottom);
        textView.setSelected(true);
        ImageView imageView = item.findViewById(R.id.iv_bottom_big);
        imageView.setSelected(true);
    }

    private StateListDrawable drawableToStateList(int id, int idNormal) {
        StateListDrawable mstatelistDrawable = new StateListDrawable();
        //通过addState(states，drawable) ，我们表明如果这个控件有states数组的状态，就会显示drawable图片
        mstatelistDrawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(id));
        // A negated attribute matches when the view is not selected.
        mstatelistDrawable.addState(new int[]{-(android.R.attr.state_selected)}, getResources().getDrawable(idNormal));
        return mstatelistDrawable;
    }

    public void setOnRadioClickListener(RadioClickListener radioClickListener) {
        this.radioClickListener = radioClickListener;
    }

    public interface RadioClickListener {
        void radioClick(String tag, View view, int position);

        void redClick();
    }

}
