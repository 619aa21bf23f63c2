/*
 * Edits one profile field chosen by mType (nickname, signature, profile or ID card) and returns
 * the saved text to the screen that opened it. onCreate injects the extras, builds the top bar,
 * then shows one of three text boxes with a length limit and a live remaining-characters counter,
 * prefilled with mContent. Tapping finish sends the text through the presenter, which calls
 * editSuccess on success. editSuccess puts the type and text into a RESULT_OK intent and closes
 * the screen. Cancel closes it without setting a result.
 */
package com.jallaza.module_mine.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.IDCardValidate;
import com.jallaza.lib.view.topbar.TopBar2;

/**
 * @desc: 维护信息的控制器，注意根据不同的type进行操作
 */
@Route(path = "/mine/EditInfoActivity")
public final class EditInfoActivity extends BaseActivity implements EditInfoPresenter.EditInfoView {

    private TopBar2 topBar2;
    private EditText etProfile;
    private EditText etContent, contentID;
    private TextView tvCount;
    /**
     * Created only in register; doFinish and unregister both use it, so register must have run
     * before either.
     */
    private EditInfoPresenter mPresenter;

    // 由 ARouter 从 "edit_content" 注入
    public String mContent = "";

    // 由 ARouter 从 "edit_type" 注入
    public String mType = "";

    /**
     * Limit read by the ID-card and content counters. It is set to 18, 20 or 50 by type and stays
     * 0 for any other type that reaches dealContent; the profile counter uses its own local 500
     * instead.
     */
    private int max = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_edit_info);
        // Injection must come before initView, which branches on mType and prefills from mContent;
        // until then both still hold their empty-string defaults.
        ARouter.getInstance().inject(this);
        // The top bar is built before initView because initView retitles it.
        initTop();
        initView();
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this).showBlackTop()
                .leftText(R.string.common_cancel, v -> finish())
                .rightText(R.string.common_finish, v -> doFinish())
                .title(R.string.mine_edit_name);
    }

    private void initView() {
        etProfile = findViewById(R.id.etProfile);
        etContent = findViewById(R.id.etContent);
        contentID = findViewById(R.id.IDContent);
        tvCount = findViewById(R.id.tvCount);
        // Exactly one of the three inputs is made visible and wired up; a type that is neither
        // profile nor id_card falls into dealContent.
        if ("profile".equals(mType)) {
            // 个人简介
            dealProfile();
        } else if ("id_card".equals(mType)) {//身份证号
            dealIDContent();
        } else {
            // 昵称，个性签名
            dealContent();
        }
        // Replaces the default mine_edit_name title for the four known types; any other type keeps
        // the default.
        switch (mType) {
            case "nickname":
                topBar2.title(R.string.mine_nickname);
                break;
            case "signature":
                topBar2.title(R.string.mine_signature);
                break;
            case "id_card":
                topBar2.title(R.string.mine_id_card);
                break;
            case "profile":
                topBar2.title(R.string.mine_profile);
                break;
        }
    }


    private void dealProfile() {
        // Profile text is capped at 500 characters.
        etProfile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        etProfile.setVisibility(View.VISIBLE);
        etProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shadows the field, so the profile counter always counts down from 500: 120
                    // characters typed shows 380.
                    int max = 500;
                    int count = max - s.length();
                    tvCount.setText(String.valueOf(count));
                }
            }
        });
        // Set after the listener is attached so the counter is computed for the prefilled text
        // straight away.
        etProfile.setText(mContent);
    }

    private void dealIDContent() {

        if ("id_card".equals(mType)) {
            // ID numbers are capped at 18 characters, the same value the counter counts down from.
            contentID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            max = 18;
        }
        contentID.setVisibility(View.VISIBLE);
        contentID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // With max at 18, an entry of 15 characters shows 3.
                    int count = max - s.length();
                    tvCount.setText(String.valueOf(count));
                }
            }
        });
        contentID.setText(mContent);
    }

    private void dealContent() {
        // Nickname allows 20 characters and signature 50, so a 5-character nickname shows 15
        // remaining.
        if ("nickname".equals(mType)) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            max = 20;
        } else if ("signature".equals(mType)) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            max = 50;
        }

        etContent.setVisibility(View.VISIBLE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int count = max - s.length();
                    tvCount.setText(String.valueOf(count));
                }
            }
        });
        etContent.setText(mContent);
    }

    /**
     * Reads the input that matches mType and hands it to the presenter; the screen closes only
     * later, when editSuccess is called back.
     */
    private void doFinish() {
        switch (mType) {
            case "nickname":
                mPresenter.updateNickName(etContent.getText().toString());
                break;
            case "signature":
                mPresenter.updateSignature(etContent.getText().toString());
                break;
            case "profile":
                mPresenter.updateRemark(etProfile.getText().toString());
                break;
            case "id_card":
                // 允许清空，非空时校验身份证号
                contentID.getText().toString();
                // An empty ID is sent as is so the user can clear it. A non-empty one is sent only
                // if validate_effective accepts it; otherwise a prompt toast shows and the screen
                // stays open.
                if (contentID.getText().toString().equals("")) {
                    mPresenter.updateIdCard(contentID.getText().toString());
                } else if (IDCardValidate.validate_effective(contentID.getText().toString(),false)) {
                    mPresenter.updateIdCard(contentID.getText().toString());
                } else {
                    toast(R.string.mine_id_card_prompt);
                }
                break;
        }
    }

    @Override
    public void editSuccess() {
        toast(R.string.mine_edit_success);
        // Stays null if mType matches none of the cases.
        String data = null;
        switch (mType) {
            case "profile":
                data = etProfile.getText().toString();
                topBar2.title(R.string.mine_profile);
                break;
            case "id_card":
                data = contentID.getText().toString();
                break;
            case "nickname":
                data = etContent.getText().toString();
                break;
            case "signature":
                data = etContent.getText().toString();
                break;
        }
        Intent intent = new Intent();
        // The type goes back with the text under "avatar_data", so the caller can tell which field
        // the text belongs to.
        intent.putExtra("edit_type", mType).putExtra("avatar_data", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void register() {
        // A new presenter is made on each registration and attached to this view, so its callbacks
        // reach editSuccess and toast.
        mPresenter = new EditInfoPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
