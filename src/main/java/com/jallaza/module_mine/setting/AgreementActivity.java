/*
 * Shows a screen of agreement and policy links, each opening an in-app web page through
 * CommonWebRout with its title taken from a string resource. onCreate sets the layout, builds the
 * top bar, then wires the four rows. register and unregister are empty, as the screen keeps no
 * presenter.
 */
package com.jallaza.module_mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.service.service.CommonWebRout;

@Route(path = "/mine/AgreementActivity")
public class AgreementActivity extends BaseActivity {

    @Override
    public void register() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_agreement);
        // Both calls look up views, so they must come after setContentView or findViewById returns
        // null.
        initTop();
        initView();
    }

    /**
     * Two rows take full URLs from ConfigConstants, while the other two append a fixed path to the
     * host, so a host change moves those two pages as well.
     */
    private void initView() {
      findViewById(R.id.protocal_rl).setOnClickListener(v ->{
          CommonWebRout.JumpWebWithTicket(ConfigConstants.getSignUrl(),null,true,getString(R.string.mine_protocal3));
      });
        findViewById(R.id.user_agreement_rl).setOnClickListener(v -> {
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getUserAgreementUrl(),null,true,getString(R.string.mine_user_agreement3));
        });
        findViewById(R.id.personal_info).setOnClickListener(v -> {
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getHOST()+"/cycle/personalInfo",null,true,getString(R.string.mine_personal_info));
        });
        findViewById(R.id.third_share_info).setOnClickListener(v -> {
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getHOST()+"/cycle/sdk",null,true,getString(R.string.mine_thrid_share_info));
        });



    }


    /**
     * The back arrow only finishes this activity, returning to whichever screen launched it.
     */
    private void initTop() {

        TopBar2.inflate(this)
                .showBlackTop()
        .title(R.string.mine_protocal)
                .leftBack(view -> finish());

    }


    @Override
    public void unregister() {

    }
}
