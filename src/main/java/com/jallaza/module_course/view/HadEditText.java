/*
 * Edit text that, after each change, hands the inserted range to EmoticonLoader, which works on
 * this view's own editable text in place. It then tells an optional listener about the change.
 */
package com.jallaza.module_course.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jallaza.module_course.utils.EmoticonLoader;

/**
 * Input box that shows the emoticon tags typed or inserted as their pictures, and reports each
 * text change.
 */
public class HadEditText extends AppCompatEditText {
    private OnTextChangedInterface onTextChangedInterface;

    public HadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangedInterface(OnTextChangedInterface onTextChangedInterface) {
        this.onTextChangedInterface = onTextChangedInterface;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs only when characters were added, since a pure deletion (lengthAfter 0) has nothing
        // new to scan. Pasting "ab" at index 5 scans start 5, length 2, not the whole text.
        if (lengthAfter > 0 && getText() != null) {
            EmoticonLoader.getInstance(getContext()).setTextFace(text.toString(), getText(), start, lengthAfter);
        }
        // The listener is optional and can be set at any time. It also hears about deletions, and
        // it is called after any span work.
        if (onTextChangedInterface != null) {
            onTextChangedInterface.onTextChanged(text);
        }
    }

    public interface OnTextChangedInterface {
        void onTextChanged(CharSequence s);
    }
}
