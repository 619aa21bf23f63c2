/*
 * Builds live-list requests through the shared Retrofit instance and reshapes the returned items
 * for display. Each request subscribes on the IO scheduler and delivers on the Android main
 * thread, so callers can touch views in their callbacks. transform drops items without Polyv info
 * and inserts a header item of type 0 before each run of items that share a formatted month and
 * day. search filters by name and then runs the matches through transform, so search results carry
 * the same headers.
 */
package syviria.usecase;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import syviria.bean.LiveConfig;
import syviria.bean.LiveListResponse;
import syviria.service.LiveService;

public class LiveUsecase {

    /**
     * 获取直播数据列表
     *
     * @param startDataStr 时间
     * @param pageNum      第几页
     */
    public Single<BaseResponse<LiveListResponse>> getLiveList(String startDataStr, int pageNum) {
        // The list endpoint reads its parameters from this map; this variant sends a single start
        // date string with a fixed page size of 10, so pageNum steps through the list 10 items at
        // a time.
        Map map = new ArrayMap();
        map.put("startDateStr", startDataStr);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return RetrofitManager.getInstance()
                .create(LiveService.class)
                .liveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播列表分页数据
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pageNum   第几页
     */
    public Single<BaseResponse<LiveListResponse>> getLiveList2(String startDate, String endDate, int pageNum) {
        // Sends startDate and endDate rather than startDateStr, so the same endpoint receives a
        // date range, and asks for a page size of 999 instead of 10.
        Map map = new ArrayMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pageNum", pageNum);
        map.put("pageSize", 999);
        return RetrofitManager.getInstance()
                .create(LiveService.class)
                .liveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播列表配置信息
     */
    public Single<BaseResponse<LiveConfig>> getLiveConfig() {
        return RetrofitManager.getInstance()
                .create(LiveService.class)
                .liveConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取直播白名单
     */
    public Single<BaseResponse<Integer>> getLiveWhite(String liveId) {
        return RetrofitManager.getInstance()
                .create(LiveService.class)
                .liveWhite(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 数据列表转换，抽离头部信息
     */
    public List<LiveListResponse.ItemsBean> transform(List<LiveListResponse.ItemsBean> list) {
        List<LiveListResponse.ItemsBean> returnList = new ArrayList<>();
        // A null list yields an empty result; otherwise items whose getPolyvInfo() is null are
        // removed in place through the iterator, so the list passed in is changed too.
        if (list == null) return returnList;
        Iterator<LiveListResponse.ItemsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPolyvInfo() == null) iterator.remove();
        }
        for (int i = 0; i < list.size(); i++) {
            LiveListResponse.ItemsBean currentItemsBean = list.get(i);
            // new Date(long) treats startDate as epoch milliseconds, and the pattern keeps only
            // month and day in the default time zone, so items on the same day in different years
            // share a header.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String format = simpleDateFormat.format(new Date(currentItemsBean.getStartDate()));
            currentItemsBean.setFormat(format);
            currentItemsBean.setType(1);
            // The first item always gets a header, and later items get one only when their day
            // differs from the previous item's; for days 03月01日, 03月01日, 03月02日 the result is
            // header, item, item, header, item.
            if (i == 0) {
                LiveListResponse.ItemsBean itemsBean = new LiveListResponse.ItemsBean();
                itemsBean.setType(0);
                itemsBean.setFormat(format);
                returnList.add(itemsBean);
            } else {
                LiveListResponse.ItemsBean lastItemsBean = list.get(i - 1);
                //日期不同时添加新头部
                if (!simpleDateFormat.format(new Date(lastItemsBean.getStartDate())).equalsIgnoreCase(format)) {
                    LiveListResponse.ItemsBean itemsBean = new LiveListResponse.ItemsBean();
                    itemsBean.setType(0);
                    itemsBean.setFormat(format);
                    returnList.add(itemsBean);
                }
            }
            returnList.add(currentItemsBean);
        }
        return returnList;
    }

    /**
     * 根据名字搜索
     */
    public List<LiveListResponse.ItemsBean> search(String search, List<LiveListResponse.ItemsBean> allList) {
        List<LiveListResponse.ItemsBean> arrayList = new ArrayList<>();

        for (LiveListResponse.ItemsBean itemsBean : allList) {
            String liveName = itemsBean.getLiveName();
            // Items with a null or empty name are skipped, and contains matches case-sensitively
            // anywhere in the name.
            if (!TextUtils.isEmpty(liveName) && liveName.contains(search)) {
                arrayList.add(itemsBean);
            }
        }
        return transform(arrayList);
    }

}
