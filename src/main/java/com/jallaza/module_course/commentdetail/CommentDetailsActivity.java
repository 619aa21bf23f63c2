package com.jallaza.module_course.commentdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.KeyboardUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_course.adapter.CommentDetailsAdapter;
import com.jallaza.module_course.bean.CommentItem;
import com.jallaza.module_course.bean.CommentX;
import com.jallaza.module_course.utils.Utils;
import com.jallaza.module_course.view.ChatKeyboardLayout;
import com.jallaza.module_course.view.ChatTextView;
import com.jallaza.module_course.view.HadEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论详情
 */
@Route(path = "/course/CommentDetails")
public class CommentDetailsActivity extends BaseActivity implements CommentDetailsPresenter.CommentDetailsView {
    /**
     * Intent extra keys that start() writes and initData() reads back. Both must use these same
     * constants.
     */
    public static final String COMMENTID = "commentid";
    public static final String SOURCEID = "sourceId";
    private static final String TIME_DATE = "yyyy-MM-dd HH:mm";
    CommentDetailsPresenter presenter;
    ImageView ivAvatar;
    TextView tvName;
    TextView tvCommentTime;
    ChatTextView tvCommentContent;
    RatingBar rbCourse;
    RecyclerView recyclerView;
    CommentDetailsAdapter adapter;
    String commentId;
    String sourceId;
    CommentItem commentMain;
    ChatKeyboardLayout chatKeyboardLayout;
    LinearLayout empty;
    RelativeLayout inputRoot;
    HadEditText editText;
    TextView send;
    ImageView emojiIcon;
    View parent;

    /**
     * Opens the screen for result with request code 2002. finish() always sets RESULT_OK, so the
     * caller gets that result whenever the screen closes through finish().
     */
    public static void start(Activity activity, String commentId, String sourceId) {
        Intent intent = new Intent(activity, CommentDetailsActivity.class);
        intent.putExtra(COMMENTID, commentId);
        intent.putExtra(SOURCEID, sourceId);
        activity.startActivityForResult(intent, 2002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_commentdetails_activity_layout);
        // Views are looked up before initData() asks for data. The reply reaches showList(), which
        // uses adapter, empty and editText.
        initTop();
        initView();
        initData();
    }

    private void initData() {
        commentId = getIntent().getStringExtra(COMMENTID);
        sourceId = getIntent().getStringExtra(SOURCEID);
        // Loads only when both ids are non-empty. Otherwise the screen stays blank and no request
        // is made.
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(sourceId)) {
            presenter.getCommmentOneList(sourceId, commentId);
        }
    }

    private void initView() {
        initHead();
        initList();
        initEdit();
    }

    private void initHead() {
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvCommentTime = findViewById(R.id.tvCommentTime);
        tvCommentContent = findViewById(R.id.tvCommentContent);
        rbCourse = findViewById(R.id.rbCourse);//评分星级控件
    }

    private void initList() {

        empty = findViewById(R.id.empty_root);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter at construction. presenter must already be set by
        // register() before this runs.
        adapter = new CommentDetailsAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    private void initEdit() {
        parent = findViewById(R.id.root);
        inputRoot = findViewById(R.id.input_root);
        chatKeyboardLayout = findViewById(R.id.course_kv_bar);
        editText = findViewById(R.id.comment_edit);//输入框
        emojiIcon = findViewById(R.id.icon);//表情
        send = findViewById(R.id.send);//发送
        // Moves the input bar above the soft keyboard by watching global layout changes.
        addKeyboardListener(parent, inputRoot);
        editText.setOnClickListener(v -> {
            editText.requestFocus();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the latest trimmed text in a field. Both the send button and the IME
                // action read this field, not the edit box.
                trim = s.toString().trim();
            }
        });
        send.setOnClickListener(v -> {
            sendComment(commentMain, trim);
        });
        // Returning false leaves the editor's default handling of the action in place.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment(commentMain, trim);
            }
            return false;
        });
    }

    /**
     * Null until the text first changes. sendComment treats null the same as empty.
     */
    String trim;

    /**
     * Clears the box and its focus before validating, so blank input is wiped too. setText("")
     * fires afterTextChanged and resets the field to "", but the trim parameter already holds the
     * text to send. itemsDTO is commentMain, which showHead() sets.
     */
    private void sendComment(CommentItem itemsDTO, String trim) {
        editText.setText("");
        editText.clearFocus();
        if (TextUtils.isEmpty(trim)) {
            toast(R.string.course_commond_send_alert);
            return;
        }
        presenter.sendComment(itemsDTO, trim);

    }

    private void addKeyboardListener(View root, View inputRoot) {
        // Runs on every layout pass. heightDifference is the window height minus the bottom of the
        // visible frame, and more than 200 px counts as keyboard shown. Example: window 2000,
        // visible bottom 1200 gives 800. With a 100 nav bar and a 600 default keyboard height, the
        // bottom margin is 100.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);//获取root在窗体的可视区域
            int screenHeight = root.getRootView().getHeight();//获取root所在窗体的高度
            int heightDifference = screenHeight - r.bottom;//若不可视区域高度大于200，则键盘显示
            if (heightDifference > 200) {
                // The cast requires inputRoot's parent to be a LinearLayout, or a
                // ClassCastException is thrown.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputRoot.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, heightDifference - ScreenUtils.getNavigationBarHeight(this) - Utils.getDefKeyboardHeight(this));
                inputRoot.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputRoot.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                inputRoot.setLayoutParams(layoutParams);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);//添加状态监视
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().title(R.string.course_commond_detail_titel).leftBack(v -> finish());
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK with an empty intent, whether or not anything changed.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void register() {
        presenter = new CommentDetailsPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void showList(CommentItem item) {
        // showHead() also stores item as commentMain, which is the target of replies sent from
        // this screen.
        showHead(item);
        List<CommentX> list = item.getList();
        if (list == null || list.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The list goes to the adapter even when null or empty. The placeholder or the list is
        // chosen above.
        adapter.setList(item.getList());
    }

    @Override
    public void refresh(int position) {
        // Removes only the row at position locally. Nothing is reloaded.
        adapter.delete(position);
    }

    @Override
    public void refreshAll() {
        // Reloads the whole thread with the same ids as the first load. It is skipped when either
        // id is empty.
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(sourceId)) {
            presenter.getCommmentOneList(sourceId, commentId);
        }
    }

    private void showHead(CommentItem item) {
        commentMain = item;
        // The avatar URL is IMAGE_BASE_URL directly followed by the file path, with no separator
        // added.
        GlideUtils.setCircleImageView(ConfigConstants.IMAGE_BASE_URL + item.getFilePath(), ivAvatar, R.drawable.default_img);
        tvCommentContent.setText(item.getContent());
        tvName.setText(item.getFromuName());
        rbCourse.setRating(item.getStars());
        rbCourse.setIsIndicator(true);
        // Formats as yyyy-MM-dd HH:mm in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE);
        Date result = new Date(item.getCreateDate());
        tvCommentTime.setText(sdf.format(result));
        // course_commond_hint is formatted with the commenter's name as its only argument.
        editText.setHint(String.format(getString(R.string.course_commond_hint), item.getFromuName()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, hides the keyboard when KeyboardUtils says the touch falls outside
        // the focused view. The event is still dispatched normally afterward.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
