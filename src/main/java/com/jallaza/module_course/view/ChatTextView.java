/*
 * Intercepts every setText call. Null or empty text passes through unchanged; any other text is
 * copied into a SpannableStringBuilder that EmoticonLoader edits over its full range before the
 * copy is displayed.
 */
package com.jallaza.module_course.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallaza.module_course.utils.EmoticonLoader;

/**
 * Comment text: the emoticon tags in it are shown as their pictures.
 */
public class ChatTextView extends AppCompatTextView {

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty text skip the span work and go straight to the base class.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // The copy, not the caller's CharSequence, is what the loader changes, so the caller's
        // text is left as it was.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The range runs from 0 over the whole length, so a 12-character comment is processed as
        // start 0, length 12.
        EmoticonLoader.getInstance(getContext()).setTextFace(text.toString(), spannable, 0, text.length());
        super.setText(spannable, type);
    }
}
