package com.jallaza.module_course.editcomment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.KeyboardUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_course.view.ChatKeyboardLayout;
import com.jallaza.module_course.view.HadEditText;

@Route(path = "/course/EditCommentActivity")
public class EditCommentActivity extends BaseActivity implements EditCommentPresenter.EditCommentView {
    public static final String TAG = EditCommentActivity.class.getSimpleName();
    RatingBar ratingBar;
    HadEditText editText;
    TextView countTv;
    LinearLayout lLayout;
    ImageView emoji;
    ChatKeyboardLayout chatKeyboardLayout;
    EditCommentPresenter presenter;
    private int stars;
    public static final int DEFAULTCOUNT = 500;
    public static final String SOURCE = "source";
    public static final String MODIFICATIONED = "modificationed";

    @Autowired(name = "source")
    public String id;

    /**
     * Starts the editor for a result. A null or empty id returns without starting anything. The id
     * goes in under SOURCE, and the edited text comes back under MODIFICATIONED.
     */
    public static void start(Activity activity, String id, int requestCode) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(activity, EditCommentActivity.class);
        intent.putExtra(SOURCE, id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_edit_comment_acitivity);
        initTop();
        initView();
        initData();
    }

    private void initData() {
        // Reads the id from the same SOURCE extra that start() writes.
        id = getIntent().getStringExtra(SOURCE);
    }

    private void initView() {
        ratingBar = findViewById(R.id.rbCourse);
        // Five stars is the default, so it is sent if the user never touches the rating bar.
        stars = 5;
        editText = findViewById(R.id.edit);
        emoji = findViewById(R.id.emoji);
        countTv = findViewById(R.id.count);
        lLayout = findViewById(R.id.course_lLayout);
        chatKeyboardLayout = findViewById(R.id.course_kv_bar);
        chatKeyboardLayout.setEtInputArea(editText);
        chatKeyboardLayout.setBtnEmoticon(emoji);

        // The cast truncates a fractional rating, so 3.5 becomes 3 stars.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> stars = (int) rating);

        addKeyboardListener(lLayout, chatKeyboardLayout.getLyBottomLayout(), emoji);
        // The text is displayed on one line. The text handed to dealSend comes from getText(), not
        // from this display form.
        editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows how many of DEFAULTCOUNT characters remain, counted after
                // trimming. It stops at 0 and does not cut the input: 120 characters shows 380,
                // and 520 shows 0.
                String string = s.toString().trim();
                int length = (string.length() > DEFAULTCOUNT ? DEFAULTCOUNT : string.length());
                int remaming = DEFAULTCOUNT - length;
                countTv.setText(String.valueOf(remaming));
            }
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                dealSend();
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
    }

    private void addKeyboardListener(View lLayout, View lyBottomLayout, ImageView emoji) {
        // This runs on every layout pass. A gap of more than 200 px below the visible frame counts
        // as the keyboard being open.
        lLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            // 获取当前界面可视部分
            lLayout.getWindowVisibleDisplayFrame(rect);
            // 获取屏幕的高度
            int screenHeight = lLayout.getRootView().getHeight();
            // 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数 当前高度减去键盘高度
            int keyboardHeight = screenHeight - rect.bottom;
            Rect emojiRect = new Rect();
            emoji.getWindowVisibleDisplayFrame(emojiRect);
            if (keyboardHeight > 200) { // 说明键盘是弹出状态
                // The cast requires lyBottomLayout's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyBottomLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                lyBottomLayout.setLayoutParams(params);
            } else { // 键盘是收起状态
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyBottomLayout.getLayoutParams();
                // With the keyboard closed, the bottom margin is twice the emoji button's bottom
                // edge. For example, a bottom of 40 px gives an 80 px margin.
                params.setMargins(0, 0, 0, emoji.getBottom() * 2);
                lyBottomLayout.setLayoutParams(params);
            }
        });
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop()
                .leftBack(view -> finish())
                .title(R.string.course_comment_title)
                .rightText(R.string.course_commond_send, view -> dealSend());
    }

    /**
     * The raw text is sent untrimmed. Rejecting empty text is left to the presenter.
     */
    private void dealSend() {
        String comment = editText.getText().toString();
        presenter.modify(comment, id, stars);
    }

    @Override
    public void register() {
        // This is the only place the presenter is assigned. dealSend and unregister both call
        // through it.
        presenter = new EditCommentPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    /**
     * The presenter calls this only after the server reports success. It returns the sent text to
     * the caller with RESULT_OK.
     */
    @Override
    public void dealFinsh() {
        Intent intent = new Intent();
        intent.putExtra(MODIFICATIONED, editText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when KeyboardUtils judges the touch to fall
        // outside the focused view. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
