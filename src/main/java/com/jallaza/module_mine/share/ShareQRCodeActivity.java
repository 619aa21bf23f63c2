/*
 * Shows a fixed drawable image, centre-cropped, below a black top bar whose back button closes the
 * activity. The screen is reached through its router path. onCreate sets the layout first, then
 * configures the bar and then the image view. The register and unregister hooks required by the
 * base class are left empty.
 */
package com.jallaza.module_mine.share;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.view.topbar.TopBar2;

@Route(path = "/mine/ShareQRCodeActivity")
public class ShareQRCodeActivity extends BaseActivity {

    ImageView codeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_share_qrcode);
        initTop();
        initView();
    }

    private void initTop() {
        //顶部
        TopBar2.inflate(this).showBlackTop()
                .title(R.string.mine_share_qr_code)
                .leftBack(v -> {
                    finish();
                });
    }

    private void initView() {
        // The layout must already be set by onCreate, or this lookup finds no view.
        codeIv = findViewById(R.id.iv_code);
        GlideUtils.setCenterCropImageView(R.drawable.geely_oa,codeIv);
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }
}
