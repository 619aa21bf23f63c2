package com.jallaza.module_course.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.module_course.R;
import com.jallaza.module_course.bean.EmoticonBean;
import com.jallaza.module_course.bean.EmoticonSetBean;
import com.jallaza.module_course.utils.EmoticonsKeyboardBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：以网格列出第一组表情，点一个表情交给监听者；showDelete时最后一格是删除键
 */
public class EmoticonLayout extends LinearLayout {
    private static final int COLUMNS = 7;

    private final boolean mShowDelete;
    private final GridView mGridView;

    public EmoticonLayout(Context context, boolean showDelete) {
        super(context);
        mShowDelete = showDelete;
        setOrientation(VERTICAL);
        mGridView = new GridView(context);
        mGridView.setNumColumns(COLUMNS);
        mGridView.setGravity(Gravity.CENTER);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContents(EmoticonsKeyboardBuilder builder, OnEmoticonListener listener) {
        List<EmoticonBean> emoticons = new ArrayList<>();
        List<EmoticonSetBean> sets = builder.getEmoticonSetBeanList();
        if (sets != null && !sets.isEmpty() && sets.get(0).getEmoticonList() != null) {
            emoticons.addAll(sets.get(0).getEmoticonList());
        }
        if (mShowDelete) {
            EmoticonBean delete = new EmoticonBean("", EmoticonBean.EVENT_TYPE_DELETE);
            delete.setIconUris(R.drawable.common_delete_icon);
            emoticons.add(delete);
        }
        mGridView.setAdapter(new ArrayAdapter<EmoticonBean>(getContext(), 0, emoticons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                int size = (int) (32 * getResources().getDisplayMetrics().density);
                icon.setLayoutParams(new GridView.LayoutParams(size, size));
                icon.setImageResource(getItem(position).getIconUris());
                return icon;
            }
        });
        mGridView.setOnItemClickListener((parent, view, position, id) ->
                listener.onEmoticonItemClicked(emoticons.get(position)));
    }

    public interface OnEmoticonListener {
        void onEmoticonItemClicked(EmoticonBean emoticonItem);
    }
}
