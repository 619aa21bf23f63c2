package com.jallaza.module_course.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.module_course.R;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.module_course.bean.EmoticonBean;
import com.jallaza.module_course.bean.EmoticonSetBean;
import com.jallaza.module_course.utils.EmoticonsKeyboardBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon panel: a grid of the emoticons of the builder's sets, optionally ending with a delete
 * key (an emoticon of eventType 1).
 */
public class EmoticonLayout extends LinearLayout {
    private static final int COLUMNS = 7;
    private final boolean showDelete;
    private final List<EmoticonBean> emoticons = new ArrayList<>();

    public EmoticonLayout(Context context, boolean showDelete) {
        super(context);
        this.showDelete = showDelete;
        setOrientation(VERTICAL);
    }

    public void setContents(EmoticonsKeyboardBuilder builder, OnEmoticonListener listener) {
        emoticons.clear();
        if (builder.getEmoticonSetBeanList() != null) {
            for (EmoticonSetBean set : builder.getEmoticonSetBeanList()) {
                emoticons.addAll(set.getEmoticonList());
            }
        }
        if (showDelete) {
            EmoticonBean delete = new EmoticonBean();
            delete.setEventType(1);
            delete.setIconUris(R.drawable.common_delete_icon);
            emoticons.add(delete);
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emoticons.size();
            }

            @Override
            public Object getItem(int position) {
                return emoticons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int size = ScreenUtils.dp2px(40);
                icon.setLayoutParams(new GridView.LayoutParams(size, size));
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setImageResource(emoticons.get(position).getIconUris());
                return icon;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onEmoticonItemClicked(emoticons.get(position)));
        removeAllViews();
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnEmoticonListener {
        void onEmoticonItemClicked(EmoticonBean emoticonItem);
    }
}
