/*
 * Builds a chat input bar with an edit text, a send view, an emoticon button and a bottom panel
 * whose height the superclass manages alongside the soft keyboard. Construction inflates the
 * layout and wires the listeners, then applies the XML attributes. The keyboard style decides
 * whether the emoticon button shows and whether an emoticon panel is added to the bottom panel.
 * Clicking the emoticon button switches between the soft keyboard and the emoticon panel according
 * to the superclass state in mKeyboardState. Text changes and height changes reach the host
 * through OnChatKeyBoardListener, and tapped emoticons are inserted as tag text at the cursor.
 */
package com.jallaza.module_course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_course.R;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.module_course.bean.EmoticonBean;
import com.jallaza.module_course.bean.EmoticonSetBean;
import com.jallaza.module_course.utils.EmoticonLoader;
import com.jallaza.module_course.utils.EmoticonsKeyboardBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ChatKeyboardLayout extends SoftHandleLayout {

    private ImageView btnEmoticon;
    private RelativeLayout inputRoot;
    private TextView send;
    private HadEditText etInputArea;

    /**
     * mEmoticonLayoutPos is the child index of the emoticon layout inside the bottom panel;
     * mLayoutOrderCount is the index that the next added layout takes.
     */
    private int mEmoticonLayoutPos = 0, mLayoutOrderCount = 0;

    private LinearLayout lyBottomLayout;
    private OnChatKeyBoardListener mOnChatKeyBoardListener;
    private boolean isShow = true; //是否显示键盘输入框
    private boolean isAddedEmoticonLayout = false;  //是否添加表情布局, 至多添加一个
    private int mChildViewPosition = -1;  //关于子布局的识别, 位置标识
    /**
     * Starts at NONE, so calling setKeyboardStyle(NONE) on a new view returns at once and changes
     * nothing.
     */
    int mCurrentStyle = Style.NONE;
    /**
     * 扩展键盘的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyboardStyle { }

    /**
     * 键盘的类型
     */
    public static class Style {
        private Style() {}
        /**
         * These values match the integer read from the keyboardStyle XML attribute.
         */
        public static final int NONE = 0;
        public static final int TEXT_ONLY = 1;
        public static final int TEXT_EMOTICON = 2;
        public static final int CHAT_STYLE = 3;
    }

    /**
     * A view from the inflated layout that is hidden together with the input row when the show
     * attribute is false.
     */
    private View view;

    public ChatKeyboardLayout(Context context) {
        super(context, null);
        // This constructor reads no attributes, so the input row stays as inflated and the style
        // stays NONE.
        initView(context);
    }

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView must run before the attributes are read, because they act on btnEmoticon,
        // inputRoot and view, which it looks up.
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.course_ChatKeyboardLayout);
        typedArray.getString(R.styleable.course_ChatKeyboardLayout_course_sendButtonText);
        // The attribute defaults to false and overrides the field's true, so without course_show
        // the input row is hidden.
        isShow = typedArray.getBoolean(R.styleable.course_ChatKeyboardLayout_course_show, false);
        setKeyboardStyle(typedArray.getInt(R.styleable.course_ChatKeyboardLayout_course_keyboardStyle, Style.NONE));
        int faceIcon = typedArray.getResourceId(R.styleable.course_ChatKeyboardLayout_course_faceIcon, 0);
        typedArray.recycle();
        // A resource id of 0 means the attribute was absent, and then the inflated icon is kept.
        if(faceIcon > 0) {
            GlideUtils.setCenterCropImageView(faceIcon, btnEmoticon);
        }

        if (isShow) {
            inputRoot.setVisibility(VISIBLE);


        } else {
            inputRoot.setVisibility(GONE);
            view.setVisibility(GONE);
        }
    }

    public ImageView getBtnEmoticon() {
        return btnEmoticon;
    }

    public RelativeLayout getInputRoot() {
        return inputRoot;
    }

    public TextView getSend() {
        return send;
    }

    public HadEditText getInputEditText() { return etInputArea; }

    // 获取各个组件
    public LinearLayout getLyBottomLayout() {
        return lyBottomLayout;
    }

    public void setBtnEmoticon(ImageView mBtnEmoticon) {
        this.btnEmoticon = mBtnEmoticon;
        // A replacement ImageView gets the same click handler, so it toggles the emoticon panel in
        // the same way.
        btnEmoticon.setOnClickListener(new FaceClickListener());
        btnEmoticon.setVisibility(VISIBLE);
    }

    public void setEtInputArea(HadEditText mEtTextInput) {
        this.etInputArea = mEtTextInput;
        // Losing focus makes the field unfocusable (see the focus listener below), so a touch has
        // to restore focusability before the edit text can take focus again. Returning false lets
        // the edit text still handle the touch as usual.
        etInputArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etInputArea.isFocused()) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etInputArea.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setEditableState(true);
                } else {
                    setEditableState(false);
                }

            }
        });

        // Every text change is passed on to the listener as a String, if a listener is set.
        etInputArea.setOnTextChangedInterface(new HadEditText.OnTextChangedInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                String content = s.toString();
                if (mOnChatKeyBoardListener != null) {
                    mOnChatKeyBoardListener.onInputTextChanged(content);
                }
            }
        });
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.course_keyboard_bar_layout, this);
        lyBottomLayout = findViewById(R.id.view_keyboard_bottom);
        view = findViewById(R.id.view);
        inputRoot = findViewById(R.id.input_root);
        etInputArea = findViewById(R.id.comment_edit);
        send = findViewById(R.id.send);
        btnEmoticon = findViewById(R.id.icon);


        // 控制layout的高度
        setAutoHeightLayoutView(lyBottomLayout);
        // Running the setters on the views just found attaches their touch, focus, text and click
        // listeners.
        setEtInputArea(etInputArea);
        setBtnEmoticon(btnEmoticon);

    }


    // 设置输入框的状态
    private void setEditableState(boolean point) {
        // true makes the field focusable and requests focus; false removes focusability, and
        // removing it from a focused view also clears its focus.
        if (point) {
            etInputArea.setFocusable(true);
            etInputArea.setFocusableInTouchMode(true);
            etInputArea.requestFocus();
        } else {
            etInputArea.setFocusable(false);
            etInputArea.setFocusableInTouchMode(false);
        }
    }


    /**
     * 清除聊天内容
     */
    public void clearInputContent() {
        if (etInputArea != null) {
            etInputArea.setText("");
        }
    }

    /**
     * 删除
     */
    public void del() {
        // Only a key-down event is sent, straight to the edit text, which handles it like one
        // press of backspace at the cursor.
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
    }


    // 暴露给外层的接口
    public void setKeyboardStyle(@KeyboardStyle int keyboardStyle) {
        // A change to a different style first clears any typed text and closes the keyboard.
        if (mCurrentStyle == keyboardStyle) {
            return;
        }

        clearInputContent();
        if(this.etInputArea != null) {
            this.etInputArea.setVisibility(VISIBLE);
        }

        // 收起键盘
        hideKeyboard();

        switch (keyboardStyle) {
            case Style.NONE:
                break;
            case Style.TEXT_ONLY:
                // TEXT_ONLY hides the emoticon button but keeps any emoticon panel that was
                // already added.
                if(this.btnEmoticon != null) {
                    this.btnEmoticon.setVisibility(GONE);
                }


                break;
            // TEXT_EMOTICON and CHAT_STYLE are handled the same way here.
            case Style.TEXT_EMOTICON:
                showEmoticons();
                break;
            case Style.CHAT_STYLE:
                showEmoticons();
                break;
        }
        mCurrentStyle = keyboardStyle;
    }

    public void showLayout() {
        findViewById(R.id.course_keyboard_layout_id).setVisibility(View.VISIBLE);
        // The height comes from the last layout pass, so a view that was gone until this call may
        // still report 0.
        int height = findViewById(R.id.course_keyboard_layout_id).getHeight();
        if (mOnChatKeyBoardListener != null) {
            mOnChatKeyBoardListener.onKeyboardHeightChanged(height);
        }
    }

    public boolean isLayoutVisible() {
        return findViewById(R.id.course_keyboard_layout_id).getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        hideAutoView();
        if(this.btnEmoticon != null) {
            this.btnEmoticon.setSelected(false);
        }


        closeSoftKeyboard(etInputArea);

    }

    // override本方法,用于接收高度变化的回调,并告诉监听器
    @Override
    protected void autoViewHeightChanged(final int height) {
        super.autoViewHeightChanged(height);
        // Once the superclass has handled the change, the listener gets 0 while the keyboard
        // layout is not visible, and its current height otherwise.
        if (findViewById(R.id.course_keyboard_layout_id).getVisibility() != View.VISIBLE) {
            if (null != mOnChatKeyBoardListener) {
                mOnChatKeyBoardListener.onKeyboardHeightChanged(0);
            }
        } else {
            final int keyboardHeight = findViewById(R.id.course_keyboard_layout_id).getHeight();
            if (null != mOnChatKeyBoardListener) {
                mOnChatKeyBoardListener.onKeyboardHeightChanged(keyboardHeight);
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if(keyCode != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // 如果只是软键盘显示, 则不处理
        if(lyBottomLayout != null && lyBottomLayout.isShown()) {
            hideAutoView();
            if(this.btnEmoticon != null) {
                this.btnEmoticon.setSelected(false);
            }
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 添加表情布局
     */
    private void addEmoticonLayout() {
        if (isAddedEmoticonLayout) {  //添加至多一次表情布局
            return;
        }
        // getBuilder has the shared loader parse the emoticon config again.
        final EmoticonsKeyboardBuilder builder = getBuilder(mContext);  //初始化表情布局的builder
        EmoticonLayout emoticonLayout = new EmoticonLayout(mContext, false);  //自定义表情布局
        emoticonLayout.setContents(builder, new EmoticonLayout.OnEmoticonListener() {   //填充表情布局数据
            @Override
            public void onEmoticonItemClicked(EmoticonBean emoticonItem) {
                if (etInputArea != null) {
                    // The field is made focusable and focused before it is edited.
                    setEditableState(true);
                    // 事件类型 1 为删除
                    if (emoticonItem.getEventType() == 1L) {
                        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                    } else {
                        //在光标位置插入表情文字
                        int index = etInputArea.getSelectionStart();
                        // For example, with the text "ab" and the cursor after "a", index is 1 and
                        // the tag is inserted between the two letters.
                        Editable editable = etInputArea.getEditableText();
                        if (index < 0) {   //没有光标时追加到末尾
                            editable.append(emoticonItem.getTag());
                        } else {
                            editable.insert(index, emoticonItem.getTag());
                        }
                    }
                }
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  //布局属性
        lyBottomLayout.addView(emoticonLayout, params);  //把表情布局添加到底部布局中
        lyBottomLayout.setVisibility(View.VISIBLE);

        // On the first call the emoticon layout's index is recorded as 0; the flag set below stops
        // a second emoticon layout from being added.
        mEmoticonLayoutPos = mLayoutOrderCount;  //表情布局的位置
        mLayoutOrderCount = 1;
        isAddedEmoticonLayout = true;
    }


    // 显示表情按钮并添加表情布局
    private void showEmoticons() {
        if(this.btnEmoticon != null) {
            this.btnEmoticon.setVisibility(VISIBLE);
        }
        addEmoticonLayout();
    }


    // 根据下标显示那个布局
    private void show(int type) {
        LinearLayout bottomlayout = lyBottomLayout;
        int count = bottomlayout.getChildCount();
        // An index past the last child changes nothing and leaves mChildViewPosition as it was.
        if (type >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == type) {
                bottomlayout.getChildAt(i).setVisibility(View.VISIBLE);
                mChildViewPosition = i;
            } else {
                bottomlayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    // 点击按钮切换键盘和布局
    private class FaceClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The cases use the superclass's keyboard state values. In 100 the bottom panel opens
            // on the emoticon layout. In 101 the soft keyboard opens if the emoticon layout is the
            // child shown, and otherwise the emoticon layout is shown. In 102 the soft keyboard
            // closes and the emoticon layout is shown. Any other value does nothing.
            switch (mKeyboardState) {
                case 100:
                    if(btnEmoticon != null) {
                        btnEmoticon.setSelected(true);
                    }
                    setEditableState(true);
                    showAutoView();
                    show(mEmoticonLayoutPos);
                    break;
                case 101:
                    if (mChildViewPosition == mEmoticonLayoutPos) {
                        if(btnEmoticon != null) {
                            btnEmoticon.setSelected(false);
                        }
                        openSoftKeyboard(etInputArea);
                    } else {
                        show(mEmoticonLayoutPos);
                        if(btnEmoticon != null) {
                            btnEmoticon.setSelected(true);
                        }
                    }
                    break;
                case 102:
                    closeSoftKeyboard(etInputArea);
                    show(mEmoticonLayoutPos);
                    if(btnEmoticon != null) {
                        btnEmoticon.setSelected(true);
                    }
                    break;
            }
        }
    }


    // 对外的接口控制, 输入框的发送和键盘
    public interface OnChatKeyBoardListener {
        /**
         * Callbacks to the host: text changes arrive from the edit text's listener, and heights
         * come from showLayout and autoViewHeightChanged.
         */
        boolean onIconClicked(View iconView);

        void onSendButtonClicked(String content);

        void onInputTextChanged(String content);

        void onKeyboardHeightChanged(int keyboardHeight);
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener onChatKeyBoardListener) {
        mOnChatKeyBoardListener = onChatKeyBoardListener;
    }

    private EmoticonsKeyboardBuilder getBuilder(Context context) {
        if (context == null) {
            // A null context fails here, with a message, before the shared loader is reached.
            throw new NullPointerException("Context is null, cannot create db helper");
        }

        EmoticonsKeyboardBuilder.Builder builder = new EmoticonsKeyboardBuilder.Builder();
        // getEmojiList reads and parses the config asset again on every call, and its result
        // becomes the builder's data.
        List<EmoticonSetBean> list = EmoticonLoader.getInstance(context).getEmojiList();
        EmoticonsKeyboardBuilder emoticonsKeyboardBuilder = builder.setEmoticonSetBeanList(list)
                .build();
        return emoticonsKeyboardBuilder;
    }

    @Override
    protected void OnSoftKeyboardPop(int state) {
        // Whenever the superclass reports a soft keyboard change, the emoticon button loses its
        // selected look.
        super.OnSoftKeyboardPop(state);
        if(this.btnEmoticon != null) {
            this.btnEmoticon.setSelected(false);
        }
    }
}
