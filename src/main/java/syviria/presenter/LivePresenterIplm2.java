/*
 * Serves a searchable live-stream list that needs no paging. getLiveList asks LiveUsecase for
 * streams from today to 15 days ahead, passes them through transform and caches the result in
 * originList. search filters a copy of that cache on a background thread, and showOringinList
 * re-shows the cache without a request. getLiveConfig stores the returned live credentials through
 * CommonHelper.
 */
package syviria.presenter;

import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.XLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import syviria.bean.LiveConfig;
import syviria.bean.LiveListResponse;
import syviria.usecase.LiveUsecase;

public class LivePresenterIplm2 extends BasePresenter<LivePresenter2.LiveView2> implements LivePresenter2 {

    public static final String TAG = LivePresenterIplm2.class.getSimpleName();
    public static final int DEFAULT_NUM = 1;

    private LiveUsecase liveUsecase;
    /**
     * 保留原始数据
     */
    private List<LiveListResponse.ItemsBean> originList = new ArrayList<>();

    public LivePresenterIplm2() {
        liveUsecase = new LiveUsecase();
    }

    /**
     * 获取直播列表
     */
    @Override
    public void getLiveList() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,0);
        String startDate = sdf.format(c.getTime());
        // The end date is 15 days after today, crossing into the next month when needed: from the
        // 28th of a 30-day month it is the 13th of the next.
        c.add(Calendar.DATE,15);
        String endDate = sdf.format(c.getTime());
        // Only page DEFAULT_NUM is requested, so the screen never loads further pages.
        addDisposable(liveUsecase.getLiveList2(startDate,endDate,DEFAULT_NUM).subscribe(result -> {

            //清空所有记录
            originList.clear();
            mView.finishRefresh(result.isSuccess());
            if (result.isSuccess()) {
                List<LiveListResponse.ItemsBean> tempList ;
                LiveListResponse data = result.getData();
                if (data != null) {
                    List<LiveListResponse.ItemsBean> items = data.getItems();
                    // The transformed items are what later searches and showOringinList work from;
                    // when data is null the cache stays empty and the empty view is shown.
                    tempList = liveUsecase.transform(items);
                    originList.addAll(tempList);
                }
                if(originList != null && originList.size()>0){
                    mView.showEmptyView(false);
                    mView.showAllResult(originList,false);
                } else {
                    mView.showEmptyView(true);
                }
            } else {
                // The cache was already cleared above, so a later showOringinList after this
                // failure shows the empty view.
                mView.toast(result.getMessage());
            }

        }, e -> {
            XLog.e(TAG,e);
            // The error path does not clear originList, so the previous cache and search results
            // stay available.
            mView.finishRefresh(false);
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
     * 关键字搜索
     *
     * @param key
     */
    @Override
    public void search(String key) {
        // The copy lets the background search read a list that a concurrent getLiveList clear or
        // addAll on the main thread cannot change mid-iteration.
        List<LiveListResponse.ItemsBean> snapshot = new ArrayList<>(originList);
        // Filtering runs on the IO scheduler and the result is delivered on the main thread; the
        // emitter is untyped, so the result is cast back to the item list below.
        addDisposable(Single.create(emitter -> {
            List<LiveListResponse.ItemsBean> list = liveUsecase.search(key,snapshot);
            emitter.onSuccess(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result -> {
                    List<LiveListResponse.ItemsBean> list = (List<LiveListResponse.ItemsBean>) result;
                    if (list != null && list.size()>0) {
                        mView.showEmptyView(false);
                        mView.showAllResult(list,false);
                    } else {
                        mView.showEmptyView(true);
                    }
                }), exception -> {
                    // Search errors are only logged, and the view keeps showing whatever it showed
                    // before.
                    XLog.e(TAG, exception);
                }));

    }

    @Override
    public void showOringinList() {
        // Restores the cached list, for example after a search is cleared; an empty cache shows
        // the empty view.
        if(originList != null && originList.size()>0){
            mView.showEmptyView(false);
            mView.showAllResult(originList,false);
        }else {
            mView.showEmptyView(true);
        }
    }

}
