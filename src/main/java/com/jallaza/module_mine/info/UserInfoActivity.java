/*
 * Shows a user profile fetched by the presenter and routes edits. Tapping the avatar, nickname,
 * signature, ID card or profile row opens another screen through ARouter for a result, while the
 * city row opens an in-page province/city picker built from a local JSON file named by PROVINCE.
 * onCreate inflates the top bar, binds views, then starts the fetch behind a progress dialog and
 * loads the city lists. The presenter answers through the UserInfoView callbacks: showUser fills
 * the rows and stores the bean that gates most row clicks, and editSuccess refetches after a city
 * change. An edit or avatar screen returning RESULT_OK triggers a refetch and sets hasEdit, which
 * makes this screen finish with RESULT_OK too.
 */
package com.jallaza.module_mine.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.JsonDataUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.lib_pickerview.pickerview.builder.OptionsPickerBuilder;
import com.jallaza.lib_pickerview.pickerview.view.OptionsPickerView;
import com.jallaza.module_mine.bean.ProvinceBean;
import com.jallaza.service.data.PersonalBean;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

@Route(path = "/mine/UserInfoActivity")
public final class UserInfoActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {

    private static final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Request codes passed to navigation so onActivityResult can tell the avatar screen's result
     * from the field-edit screen's result; their values only need to differ.
     */
    public static final int AVATAR_REQUEST = 0x42;
    public static final int EDIT_REQUEST = 0x4D;

    /**
     * Name of the province/city JSON read by JsonDataUtils in initCityData; parseData expects it
     * to hold an array of province objects.
     */
    private static final String PROVINCE = "province.json";

    /**
     * Created in register(), not in onCreate; initData and every click path assume it is already
     * set.
     */
    private UserInfoPresenter mPresenter;
    /**
     * Null until the first successful fetch; every row click handler except the city one does
     * nothing while it is null.
     */
    private PersonalBean mUser;

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvSignature;
    private TextView tvIdCard;
    private TextView tvCity;
    private TextView tvProfile;
    private TextView tvJobNumber;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvOrg;
    private TextView tvPost;
    private TextView tvRegister;

    private RelativeLayout rlPickerView;

    /**
     * Built lazily on the first city tap and reused afterwards.
     */
    private OptionsPickerView<String> mPicker;
    /**
     * Parallel lists: index i of mOptionsItems1 is a province name and index i of mOptionsItems2
     * is that province's list of city names.
     */
    private List<String> mOptionsItems1;
    private List<List<String>> mOptionsItems2;

    /**
     * Set only in onActivityResult when an edit or avatar screen returns RESULT_OK; finishActivity
     * turns it into this screen's own RESULT_OK.
     */
    private boolean hasEdit;

    /**
     * Full avatar URL passed to the avatar screen; stays empty until showUser sees a non-empty
     * file path.
     */
    private String avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_user_info);
        initTopbar();
        // initView runs before initData so the fields exist by the time the presenter calls
        // showUser.
        initView();
        initData();
    }

    private void initTopbar() {
        TopBar2.inflate(this).showBlackTop()
                .leftBack(v -> finishActivity())
                .title(R.string.mine_user_info_title);
    }

    private void initView() {
        rlPickerView = findViewById(R.id.rlPickerView);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickname = findViewById(R.id.tvNickname);
        tvSignature = findViewById(R.id.tvSignature);
        tvIdCard = findViewById(R.id.tvIdCard);
        tvCity = findViewById(R.id.tvCity);
        tvProfile = findViewById(R.id.tvProfile);
        tvJobNumber = findViewById(R.id.tvJobNumber);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvEmail = findViewById(R.id.tvEmail);
        tvOrg = findViewById(R.id.tvOrg);
        tvPost = findViewById(R.id.tvPost);
        tvRegister = findViewById(R.id.tvRegister);

        // Each editable row ignores taps until mUser is loaded, so no edit starts without the
        // current value.
        findViewById(R.id.rlAvatar).setOnClickListener(v -> {
            if (mUser != null) {
                toAvatar(avatar);
            }
        });
        findViewById(R.id.rlNickname).setOnClickListener(v -> {
            if (mUser != null) {
                toEditInfo(mUser.getNickName(), "nickname");
            }
        });
        findViewById(R.id.rlSignature).setOnClickListener(v -> {
            if (mUser != null) {
                toEditInfo(mUser.getSignature(), "signature");
            }
        });
        findViewById(R.id.rlIdCard).setOnClickListener(v -> {
            if (mUser != null) {
                String idCard = mUser.getIdentificationCard();
                // A null or empty ID card is sent as an empty string, so the extra never holds
                // null.
                if (TextUtils.isEmpty(idCard)) {
                    idCard = "";
                }
                toEditInfo(idCard, "id_card");
            }
        });
        // The city row does not wait for mUser; it depends only on the lists filled by
        // initCityData.
        findViewById(R.id.rlCity).setOnClickListener(v -> showCityView());
        findViewById(R.id.rlProfile).setOnClickListener(v -> {
            if (mUser != null) {
                toEditInfo(mUser.getRemark(), "profile");
            }
        });
    }

    private void toAvatar(String avatar) {
        // Opens the avatar screen for a result with the current URL under avatar_path;
        // onActivityResult handles it as AVATAR_REQUEST.
        ARouter.getInstance().build("/mine/AvatarActivity")
                .withString("avatar_path", avatar)
                .navigation(UserInfoActivity.this, AVATAR_REQUEST);
    }

    private void initData() {
        // The presenter closes this dialog on both the success and the error path of getUserInfo.
        showProgress();
        mPresenter.getUserInfo();

        // City data is parsed synchronously on the main thread while the fetch runs on the IO
        // scheduler.
        initCityData();
    }

    @Override
    public void showUser(PersonalBean user) {
        mUser = user;

        String path = user.getFilePath();
        // With path "a.png" the avatar becomes the image base URL followed by "a.png"; an empty
        // path keeps the previous value, which is "" on first load.
        if (!TextUtils.isEmpty(path)) {
            avatar = ConfigConstants.getImageBaseUrl().concat(path);
        }
        GlideUtils.setCircleImageView(avatar, ivAvatar);
        showEditContent(tvNickname, user.getNickName());
        showEditContent(tvSignature, user.getSignature());
        showIdCardContent(tvIdCard, user.getIdentificationCard());
        showCityContent(tvCity, user.getCity());
        showEditContent(tvProfile, user.getRemark());
        // Read-only fields use showContent, which leaves the view's existing text when the value
        // is empty, unlike the editable fields above that show the not-set string.
        showContent(tvJobNumber, user.getEmpNo());
        showContent(tvName, user.getName());
        showContent(tvPhone, user.getPhone());
        showContent(tvEmail, user.getEmail());
        // TODO 默认获取第一个子公司名称
        showContent(tvOrg, user.getTenantOrgs().get(0).getOrgName());
        showContent(tvPost, user.getPosition());
        // createTime is read as epoch milliseconds by Date(long) and shown as year-month-day
        // hour:minute in 24-hour form.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
        Date date = new Date(user.getCreateTime());
        showContent(tvRegister, format.format(date));
    }

    private void showCityContent(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText(R.string.mine_not_set);
        }
    }

    /**
     * Same result as showEditContent; String.valueOf returns a non-null String argument as the
     * same text.
     */
    private void showIdCardContent(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(String.valueOf(content));
        } else {
            textView.setText(R.string.mine_not_set);
        }
    }

    private void showEditContent(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText(R.string.mine_not_set);
        }
    }

    private void showContent(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Rebuilds both option lists from scratch; if parsing yields nothing, the lists stay empty and
     * the picker has no options.
     */
    private void initCityData() {
        mOptionsItems1 = new ArrayList<>();
        mOptionsItems2 = new ArrayList<>();

        String json = JsonDataUtils.getJson(this, PROVINCE);

        ArrayList<ProvinceBean> provinces = parseData(json);
        for (ProvinceBean bean : provinces) {
            mOptionsItems1.add(bean.getName());
            mOptionsItems2.add(bean.getCity());
        }
    }

    /**
     * Converts each element of the JSON array into a ProvinceBean with Gson; a JSONException is
     * logged and the list built so far, empty if the array itself failed to parse, is returned.
     */
    private ArrayList<ProvinceBean> parseData(String result) {
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (JSONException e) {
            XLog.e(TAG, e);
        }
        return detail;
    }

    private void showCityView() {
        // The builder and setPicker run only once, so the lists must be complete before the first
        // tap; later taps show the same picker.
        if (mPicker == null) {
            // options3 is unused because only two option levels are set.
            mPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                String city1 = mOptionsItems1.get(options1);
                // options2 indexes the city list of the province at options1, e.g. (2, 0) is the
                // first city of the third province.
                String city2 = mOptionsItems2.get(options1).get(options2);
                // tvCity is not set here; it refreshes when the save succeeds, through editSuccess
                // and a new getUserInfo.
                mPresenter.updateProvince(city1, city2);
            })
                    .setTitleText(getString(R.string.mine_choose_city))
                    .setOutSideCancelable(true)
                    .setDecorView(rlPickerView)
                    .build();

            mPicker.setPicker(mOptionsItems1, mOptionsItems2);
        }

        mPicker.show();
    }

    @Override
    public void editSuccess() {
        // Called after a successful province update; refetches so tvCity shows the saved value.
        toast(R.string.mine_edit_success);
        mPresenter.getUserInfo();
    }

    private void toEditInfo(String content, String type) {
        // The edit screen receives the current value and a type key; the returned edit_type
        // decides which row onActivityResult updates.
        ARouter.getInstance().build("/mine/EditInfoActivity")
                .withString("edit_content", content)
                .withString("edit_type", type)
                .navigation(UserInfoActivity.this, EDIT_REQUEST);
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.showProgressDialog(this);
    }

    @Override
    public void closeProgress() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void register() {
        // The presenter is created here and attached to this view, which its callbacks use.
        mPresenter = new UserInfoPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        // Closes any open dialog before detaching the presenter so it does not outlive the screen.
        closeProgress();
        mPresenter.unregister();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity so the result flag is applied the same way as with the
        // top bar's back button.
        finishActivity();
    }

    private void finishActivity() {
        if (hasEdit) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_REQUEST) {
                mPresenter.getUserInfo();// 返回后重新请求用户信息
                String type = data.getStringExtra("edit_type");
                // The new value is read from the avatar_data extra and written straight into the
                // matching row, so it shows before the refetch returns.
                String content = data.getStringExtra("avatar_data");
                // An unknown type updates no row but still sets hasEdit.
                switch (type) {
                    case "nickname":
                        tvNickname.setText(content);
                        break;
                    case "signature":
                        tvSignature.setText(content);
                        break;
                    case "id_card":
                        tvIdCard.setText(content);
                        break;
                    case "profile":
                        tvProfile.setText(content);
                        break;
                    default:
                        break;
                }
                hasEdit = true;
            } else if (requestCode == AVATAR_REQUEST) {
                // The avatar screen's result data is not read; the new image arrives through the
                // refetch.
                mPresenter.getUserInfo();
                hasEdit = true;
            }
        }
    }

    /**
     * Date-time pattern used with Locale.CHINESE for the registration time in showUser.
     */
    private static final String pattern = "yyyy-MM-dd HH:mm";

}
