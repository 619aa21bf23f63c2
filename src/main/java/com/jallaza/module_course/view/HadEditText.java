package com.jallaza.module_course.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jallaza.module_course.utils.EmoticonLoader;

/**
 * 可输入表情的输入框：输入的表情标记显示为表情图片，文字变化时通知监听者
 */
public class HadEditText extends AppCompatEditText {
    private OnTextChangedInterface mOnTextChangedInterface;

    public HadEditText(Context context) {
        super(context);
    }

    public HadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        if (editable != null && lengthAfter > 0) {
            EmoticonLoader.getInstance(getContext()).setTextFace(editable.toString(), editable, start, lengthAfter);
        }
        if (mOnTextChangedInterface != null) {
            mOnTextChangedInterface.onTextChanged(text);
        }
    }

    public void setOnTextChangedInterface(OnTextChangedInterface onTextChangedInterface) {
        mOnTextChangedInterface = onTextChangedInterface;
    }

    public interface OnTextChangedInterface {
        void onTextChanged(CharSequence s);
    }
}
