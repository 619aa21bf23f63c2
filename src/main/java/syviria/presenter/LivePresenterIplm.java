/*
 * Serves a date-tabbed live-stream list screen and the steps that open one stream. getDataList
 * builds 31 day tabs starting today, and getLiveList pages through one day's streams via
 * LiveUsecase, keeping only items that carry Polyv info; dealResult then picks the refresh,
 * load-more, empty or no-more view call. Opening a stream is a chain of calls: getLiveWhite, then
 * checkToken, then requestLiveStatus, then requestLiveDetail, and finally mView.toLiveDetail. The
 * loading dialog shown by getLiveWhite is closed on its rejection branches or by failedStatus and
 * errorStatus. Every subscription is registered with addDisposable.
 */
package syviria.presenter;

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
import com.example.module_live.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import syviria.bean.LiveConfig;
import syviria.bean.LiveListResponse;
import syviria.bean.LiveTabData;
import syviria.usecase.LiveUsecase;

import retrofit2.adapter.rxjava2.HttpException;

public class LivePresenterIplm extends BasePresenter<LivePresenter.LiveView> implements LivePresenter {

    public static final String TAG = LivePresenterIplm.class.getSimpleName();
    /**
     * Whitelist result that allows entry; any other value shows the verification-failed toast and
     * stops the chain.
     */
    public static final int VERIFICATION = 1;

    private LiveUsecase liveUsecase;
    /**
     * Page 1 is treated as a refresh and any higher page as load-more, both when closing
     * indicators and in dealResult.
     */
    private int DEFAULTPAGENUM = 1;


    public LivePresenterIplm() {
        liveUsecase = new LiveUsecase();
    }


    @Override
    public void getDataList() {
        // Each tab keeps a server date in yyyy-MM-dd form and a display label in month/day form.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        List<LiveTabData> tabDatas = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            // A fresh Calendar each pass means add(DATE, i) is measured from now, so i = 3 gives
            // three days after today and rolls over month ends by itself.
            Calendar c = Calendar.getInstance();
            LiveTabData tabData = new LiveTabData();
            c.add(Calendar.DATE, i);
            Date date = c.getTime();
            String serverTime = sdf.format(date);
            // The first tab gets the localized "today" label instead of a date, which needs the
            // view attached to supply a Context.
            String timeStr = i == 0 ? mView.getContexts().getString(R.string.live_list_today) : sdf2.format(date);
            tabData.setServerTime(serverTime);
            tabData.setTabTime(timeStr);
            tabDatas.add(tabData);
        }
        mView.showTab(tabDatas);
    }

    /**
     * 获取直播列表
     * @param startDate
     * @param pageNum
     */
    @Override
    public void getLiveList(String startDate,int pageNum) {

        // The matching indicator is closed first on both outcomes, so a failed request does not
        // leave the refresh or load-more spinner running.
        addDisposable(liveUsecase.getLiveList(startDate,pageNum).subscribe(result -> {
            if(pageNum == DEFAULTPAGENUM) {
                mView.finishRefresh(result.isSuccess());
            } else {
                mView.finishLoadView(result.isSuccess());
            }
            if (result.isSuccess()) {
                List<LiveListResponse.ItemsBean> ret = new ArrayList<>();
                LiveListResponse data = result.getData();
                // Stays "0" when the response has no data; on page 1 the empty list then shows the
                // empty view.
                String total = "0";
                if (data != null) {
                    List<LiveListResponse.ItemsBean> items = data.getItems();
                    total = data.getTotal();
                    if(items != null) {
                        for (LiveListResponse.ItemsBean item : items) {
                            // Items without Polyv info are dropped, so a page can show fewer than
                            // 10 rows even though it is not the last page.
                            if (item.getPolyvInfo() != null) {
                                ret.add(item);
                            }
                        }
                    }
                }
                // The page size of 10 is used by dealResult to work out how many items earlier
                // pages already covered.
                dealResult(10,ret,pageNum,total);
            } else {
                mView.toast(result.getMessage());
            }

        }, e -> {
            // The error path only closes the indicator and logs; no message is shown to the user.
            if(pageNum == DEFAULTPAGENUM) {
                mView.finishRefresh(false);
            } else {
                mView.finishLoadView(false);
            }
            XLog.e(TAG,e);
        }));;
    }


    /**
     * 获取直播信息配置
     */
    @Override
    public void getLiveConfig() {
        addDisposable(liveUsecase.getLiveConfig().subscribe(result -> {
            if (result.isSuccess()) {
                LiveConfig data = result.getData();
                if(data != null){
                   CommonHelper.saveLiveConfig(data.getPolyvUserId(),data.getAppId(),data.getAppSecret());
                }
            } else {
                XLog.e(TAG,result.getMessage());
            }
        }, e -> {
            XLog.e(TAG,e);
        }));
    }

    /**
     * Reads the live app id, secret and user id from the login config and checks the Polyv login
     * token for the channel. On success it configures the link-mic, live and VOD clients with
     * those credentials, starts the live-status request and sets the chat domain. Failure and
     * error both go to the shared handlers, which close the loading dialog.
     */
    public void checkToken(int channelId) {
        final String APPID = CommonHelper.getLoginConfig().getLiveAppId();
        final String APPSECRET = CommonHelper.getLoginConfig().getLiveAppsecret();
        final String USERID = CommonHelper.getLoginConfig().getLiveUserId();

        addDisposable(PolyvLoginManager.checkLoginToken(USERID,APPSECRET,APPID, String.valueOf(channelId),null ,new PolyvrResponseCallback<PolyvChatDomain>() {
                    @Override
                    public void onSuccess(PolyvChatDomain chatDomain) {
                        PolyvLinkMicClient.getInstance().setAppIdSecret(APPID, APPSECRET);
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(APPID, APPSECRET);
                        PolyvVodSDKClient.getInstance().initConfig(APPID, APPSECRET);
                        //请求直播信息
                        requestLiveStatus(USERID, String.valueOf(channelId));
                        //聊天室
                        PolyvChatDomainManager.getInstance().setChatDomain(chatDomain);
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvChatDomain> polyvResponseBean) {
                        super.onFailure(polyvResponseBean);
                        failedStatus(polyvResponseBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorStatus(e);

                    }
                })
        );

    }

    /**
     * 白名单验证
     * @param channelId
     */
    public void getLiveWhite(int channelId){
        // This dialog stays open through the whole async chain; every failure branch below and in
        // the later steps must close it.
        CommonDialogUtil.createLoadingDialog(mView.getContexts(),false);
        addDisposable(liveUsecase.getLiveWhite(String.valueOf(channelId)).subscribe(result -> {
            if(result.isSuccess()) {
                // Only an exact match with VERIFICATION continues to the token check.
                if(VERIFICATION == result.getData()){
                   checkToken(channelId);
                } else {
                    CommonDialogUtil.closeLoadingDialog(mView.getContexts());
                    mView.toast(R.string.live_verification_fail);
                }
            } else {
                CommonDialogUtil.closeLoadingDialog(mView.getContexts());
                mView.toast(result.getMessage());
                XLog.e(TAG,result.getMessage());
            }
        },e -> {
            CommonDialogUtil.closeLoadingDialog(mView.getContexts());
            XLog.e(TAG,e);
        }));
    }

    /**
     * Closes the loading dialog and shows the given server message as a toast.
     */
    public void failedStatus(String polyvResponseBean) {
        CommonDialogUtil.closeLoadingDialog(mView.getContexts());
        mView.toast(polyvResponseBean);
    }

    /**
     * Closes the loading dialog and logs the throwable. For a Retrofit HttpException the raw error
     * body text is shown as a long toast; any other throwable shows nothing to the user.
     */
    public void errorStatus(Throwable e) {
       CommonDialogUtil.closeLoadingDialog(mView.getContexts());
        PolyvCommonLog.exception(e);
       if (e instanceof  HttpException) {
            try {
                ToastUtils.showLong(((HttpException) e).response().errorBody().string());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Fetches the channel's status, reads the stream mode from it, and passes a navigation
     * callback to requestLiveDetail so the detail screen opens only once rtcType is known.
     */
    private void requestLiveStatus(String USERID, String channelId) {
        addDisposable(PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(channelId)
                , new PolyvrResponseCallback<PolyvLiveStatusVO>() {
                    @Override
                    public void onSuccess(PolyvLiveStatusVO polyvLiveBaseVO) {
                        String data = polyvLiveBaseVO.getData();
                        // The status data is a comma-separated string whose second field gives the
                        // mode. For example, "live,alone" sets isAlone to true, and any other
                        // second value sets it to false. Index 1 is read, so the data must hold at
                        // least two fields.
                        String[] infoArray = data.split(",");
                        boolean isAlone = "alone".equals(infoArray[1]);
                        requestLiveDetail( rtcType -> mView.toLiveDetail(channelId, USERID, isAlone, rtcType),channelId);
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> polyvResponseBean) {
                        super.onFailure(polyvResponseBean);
                        failedStatus(polyvResponseBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorStatus(e);

                    }
                })
        );


    }


    /**
     * Requests the channel's class detail and hands its rtcType to the given consumer. Any
     * exception thrown while reading the detail or running the consumer is routed to errorStatus,
     * which closes the dialog.
     */
    private void requestLiveDetail(Consumer<String> onSuccess, String channelId) {

        addDisposable(PolyvResponseExcutor.excuteUndefinData(PolyvChatApiRequestHelper.getInstance().requestLiveClassDetailApi(channelId)
                , new PolyvrResponseCallback<PolyvLiveClassDetailVO>() {
                    @Override
                    public void onSuccess(PolyvLiveClassDetailVO polyvLiveClassDetailVO) {
                        try {
                            onSuccess.accept(polyvLiveClassDetailVO.getData().getRtcType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorStatus(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorStatus(e);
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvLiveClassDetailVO> polyvResponseBean) {
                        super.onFailure(polyvResponseBean);
                        failedStatus(polyvResponseBean.getMessage());
                    }
                })
        );

    }


    /**
     * Decides what to show for one page. Example with pageSize 10: pageNum 3 and total "25" gives
     * 30 - 10 = 20 < 25, so the list is appended. pageNum 4 and total "30" gives 40 - 10 = 30 >=
     * 30, so noMoreData is called and the list is not shown. total must parse as an int.
     */
    private void dealResult(int pageSize,List<LiveListResponse.ItemsBean> list ,int pageNum, String total) {

        int totalCount = pageSize * pageNum;
        if(pageNum > DEFAULTPAGENUM){
            if (list != null && list.size() > 0) {
                // Compares the count covered by earlier pages with the server total; it does not
                // use the size of this page.
                if (totalCount - pageSize >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    mView.showAllResult(list,true);
                }
            } else {
                mView.noMoreData();
            }
        }else {
            // On the first page an empty result shows the empty view. A non-empty page 1 with
            // total "0" hides the empty view but still calls noMoreData, because 10 - 10 >= 0.
            if(list != null && list.size()>0){
                mView.showEmptyView(false);
                if (totalCount - pageSize >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    mView.showAllResult(list,false);
                }
            } else {
                mView.showEmptyView(true);
            }
        }
    }

}
