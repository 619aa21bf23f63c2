/*
 * Checks whether the user may enter a live channel and, if so, gathers what the view needs to open
 * it. getLiveWhite shows a loading dialog and queries the backend whitelist; a data value of 1
 * leads to checkToken, which validates the Polyv login token and configures the Polyv link-mic,
 * live and VOD clients. requestLiveStatus then reads the channel status, requestLiveDetail reads
 * its RTC type, and the view's toLiveDetail receives both. Each request is registered through
 * addDisposable, and every failure or error branch closes the loading dialog, either directly or
 * through failedStatus and errorStatus.
 */
package com.jallaza.service.service;

import com.easefun.polyv.businesssdk.PolyvChatDomainManager;
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.chat.PolyvChatApiRequestHelper;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils;
import com.example.base_service.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import retrofit2.adapter.rxjava2.HttpException;

public class CommonLivePresenterIplm extends BasePresenter<CommonLivePresenter.CommonLiveView> implements CommonLivePresenter {
    public static final String TAG = CommonLivePresenterIplm.class.getSimpleName();
    /**
     * Whitelist result that allows entry; getLiveWhite compares the response data with it, and any
     * other value shows the verification-failure toast.
     */
    public static final int VERIFICATION = 1;
    /**
     * Source of the whitelist request, created once per presenter in the constructor.
     */
    private  CommonUserCase liveUsecase;

    public CommonLivePresenterIplm() {
        liveUsecase = new CommonUserCase();
    }

    @Override
    public void getLiveWhite(int channleId) {
        // Opens the loading dialog that the rest of the chain closes on failure; the success chain
        // ends in toLiveDetail without closing it in this class.
        CommonDialogUtil.createLoadingDialog(mView.getContexts(), false);
        // The int channel id goes out as a string liveId query value; CommonUserCase already runs
        // the call on an IO thread and delivers results on the main thread, so these callbacks can
        // touch the view.
        addDisposable(liveUsecase.getLiveWhite(String.valueOf(channleId)).subscribe(response -> {
            if (response.isSuccess()) {
                // The Integer data is unboxed and compared with 1: for data 1 the chain continues
                // to checkToken, while for 0 or 2 the dialog closes and the verification-failed
                // text is shown.
                if (VERIFICATION == response.getData()) {
                    checkToken(channleId);
                } else {
                    CommonDialogUtil.closeLoadingDialog(mView.getContexts());
                    mView.toast(R.string.common_verification_fail);
                }
            }else {
                // A non-success response closes the dialog, then shows and logs the server
                // message.
                CommonDialogUtil.closeLoadingDialog(mView.getContexts());
                mView.toast( response.getMessage());
                XLog.e(TAG,response.getMessage());
            }
        }, throwable -> {
            // Transport errors only close the dialog and log; unlike errorStatus, no toast is
            // shown here.
            CommonDialogUtil.closeLoadingDialog(mView.getContexts());
            XLog.e(TAG,throwable);
        }));
    }

    /**
     * Validates the Polyv login token for this channel with the live app id, secret and user id
     * from the login config, and on success configures the Polyv clients and moves on to
     * requestLiveStatus.
     */
    public void checkToken(int channleId) {
        String liveAppId = CommonHelper.getLoginConfig().getLiveAppId();
        String liveAppsecret = CommonHelper.getLoginConfig().getLiveAppsecret();
        String liveUserId = CommonHelper.getLoginConfig().getLiveUserId();
        // Argument order here is user id, app secret, app id, then channel id.
        addDisposable(PolyvLoginManager.checkLoginToken(liveUserId, liveAppsecret, liveAppId, String.valueOf(channleId), null,
                new PolyvrResponseCallback<PolyvChatDomain>() {
                    @Override
                    public void onSuccess(PolyvChatDomain polyvSDKClient) {
                        // The link-mic, live and VOD clients all get the same app id and secret
                        // before the status and detail requests are made.
                        PolyvLinkMicClient.getInstance().setAppIdSecret(liveAppId, liveAppsecret);
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(liveAppId, liveAppsecret);
                        PolyvVodSDKClient.getInstance().initConfig(liveAppId, liveAppsecret);
                        requestLiveStatus(liveUserId, String.valueOf(channleId));
                        // requestLiveStatus only starts its request, so the chat domain is stored
                        // right after without waiting for the status result.
                        PolyvChatDomainManager.getInstance().setChatDomain(polyvSDKClient);
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvChatDomain> responseBean) {
                        // Calls the base callback first, then closes the dialog and toasts the
                        // message via failedStatus.
                        super.onFailure(responseBean);
                        failedStatus(responseBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        errorStatus(throwable);
                    }
                }));
    }

    /**
     * Reads the channel's live status, derives an alone flag, and forwards channel id, user id and
     * that flag once requestLiveDetail yields the RTC type.
     */
    private void requestLiveStatus(String userId, String channelId1) {
        addDisposable(PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi()
                .geLiveStatusJson(channelId1), new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO liveStatusVO) {
                // The status data must hold at least two comma-separated fields and only the
                // second is read: for "a,alone" isAlone is true, for "a,b" it is false, and data
                // with no comma makes index 1 throw.
                String[] dataMap = liveStatusVO.getData().split(",");
                boolean isAlone = "alone".equals(dataMap[1]);
                // The flag is captured by the lambda and sent as the isPart argument of
                // toLiveDetail, together with the RTC type from requestLiveDetail.
                requestLiveDetail(s -> {
                    mView.toLiveDetail(channelId1, userId, isAlone, s);
                }, channelId1);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                failedStatus(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                errorStatus(throwable);
            }
        }));
    }

    /**
     * Fetches the channel's class detail and hands its RTC type to onSuccess; the caller's
     * consumer, which here calls toLiveDetail, runs inside this callback.
     */
    private void requestLiveDetail(Consumer<String> onSuccess, String channleId) {
        addDisposable(PolyvResponseExcutor.excuteUndefinData(PolyvChatApiRequestHelper.getInstance()
                .requestLiveClassDetailApi(channleId), new PolyvrResponseCallback<PolyvLiveClassDetailVO>() {
            @Override
            public void onSuccess(PolyvLiveClassDetailVO polyvLiveClassDetailVO) {
                // Consumer.accept may throw a checked exception, so the call is wrapped; any
                // exception, including one from getData() or from the view, is printed and routed
                // to errorStatus, which closes the dialog.
                try {
                    onSuccess.accept(polyvLiveClassDetailVO.getData().getRtcType());
                } catch (Exception e) {
                    e.printStackTrace();
                    errorStatus(e);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                errorStatus(throwable);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveClassDetailVO> responseBean) {
                super.onFailure(responseBean);
                failedStatus(responseBean.getMessage());
            }
        }));
    }

    /**
     * Shared failure handler for Polyv responses: closes the loading dialog and shows the given
     * message as a toast.
     */
    public void failedStatus(String responseBean) {
        CommonDialogUtil.closeLoadingDialog(mView.getContexts());
        mView.toast( responseBean);
    }

    /**
     * Shared error handler: closes the dialog and logs through Polyv's log; only an HttpException
     * also shows its error body text as a long toast, and other errors show nothing to the user.
     */
    public void errorStatus(Throwable throwable) {
        CommonDialogUtil.closeLoadingDialog(mView.getContexts());
        PolyvCommonLog.exception(throwable);
        if (throwable instanceof HttpException) {
            // Reading the error body can throw IOException, which is only printed.
            try {
                ToastUtils.showLong(((HttpException) throwable).response().errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
