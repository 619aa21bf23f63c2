package syviria.presenter;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

import syviria.bean.LiveListResponse;

/**
 * There is no paging here: one request covers a fixed date range, and search filters that loaded
 * list locally.
 */
public interface LivePresenter2 extends IPresenter<LivePresenter2.LiveView2> {

    /**
     * 获取直播数据列表
     */
    void getLiveList();
    /**
     * 获取直播信息配置
     */
    void getLiveConfig();

    /**
     * 关键字搜索
     * @param key
     */
    void search(String key);

    /**
     * 显示原始列表
     */
    void showOringinList();

    /**
     * LivePresenterIplm2 always passes isLoadMore false, because every result replaces the whole
     * list.
     */
    interface  LiveView2 extends IView{

        Context getContexts();
        /**
         * 刷新完成
         * @param success
         */
        void finishRefresh(boolean success);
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
         * 跳转直播详情
         * @param channelId
         * @param userId
         * @param isAlone
         * @param rtcType
         */
        void toLiveDetail(String channelId,String userId,boolean isAlone,String rtcType);
    }
}
