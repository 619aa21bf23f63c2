package syviria.presenter;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

import syviria.bean.LiveListResponse;
import syviria.bean.LiveTabData;

/**
 * getLiveList pages from 1; page 1 is handled as a refresh and any higher page as load-more, which
 * decides whether finishRefresh or finishLoadView is called.
 */
public interface LivePresenter extends IPresenter<LivePresenter.LiveView> {

    /**
     * 获取直播数据列表
     * @param startDate
     * @param pageNum
     */
    void getLiveList(String startDate,int pageNum);

    /**
     * 获取直播列表tab
     */
    void getDataList();

    /**
     * 获取直播信息配置
     */
    void getLiveConfig();

    interface  LiveView extends IView{

        /**
         * The presenter uses this context for string resources and for opening and closing the
         * loading dialog.
         */
        Context getContexts();
        /**
         * 刷新完成
         * @param success
         */
        void finishRefresh(boolean success);
        /**
         * 加载完成
         * @param success
         */
        void finishLoadView(boolean success);

        /**
         * 显示tab
         * @param tabData
         */
        void showTab(List<LiveTabData> tabData);

        /**
         * 显示数据
         * @param list
         * @param isLoadMore
         */
        void showAllResult(List<LiveListResponse.ItemsBean> list, boolean isLoadMore);

        /**
         * 显示空布局数据
         * @param isEmpty
         */
        void showEmptyView(boolean isEmpty);

        /**
         * Called when a requested page starts at or past the server total, or when a later page
         * comes back empty.
         */
        void noMoreData();

        /**
         * 跳转直播详情
         * @param channelId
         * @param userId
         * @param isAlone
         * @param rtcType
         */
        void toLiveDetail(String channelId,String userId,boolean isAlone,String rtcType);
    }
}
