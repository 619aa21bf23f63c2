package com.jallaza.module_course.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallaza.module_course.utils.EmoticonLoader;

/**
 * 显示评论内容的文本框：文本中的表情标记显示为表情图片
 */
public class ChatTextView extends AppCompatTextView {

    public ChatTextView(Context context) {
        super(context);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        EmoticonLoader.getInstance(getContext()).setTextFace(text.toString(), spannable, 0, text.length());
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
