/*
 * Turns a sort-and-page request into a query map, fetches one page of thematics and decides
 * whether the view should replace, append, show empty or stop paging. getThematicList ends the
 * load-more first, then hands a copied item list and the total text to dealResult, which compares
 * the page bounds with the total.
 */
package com.example.module_thematic.home;

import android.text.TextUtils;

import com.example.module_thematic.R;
import com.example.module_thematic.bean.ThematicBean;
import com.example.module_thematic.bean.ThematicItem;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.sort.CommonSortListRequest;
import com.jallaza.lib.utils.XLog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThematicListPresenterImpl extends BasePresenter<ThematicListPresenter.ThematicListView> implements ThematicListPresenter {


    public static final String TAG = "ThematicListPresenterImpl";

    private ThematicListUserCase mUserCase;

    public ThematicListPresenterImpl() {
        this.mUserCase = new ThematicListUserCase();
    }

    @Override
    public void getThematicList(CommonSortListRequest request, boolean isFrush) {
        // Keys with value 0 are left out, so the server sees only the active sort direction; type
        // is always 1.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", request.getPageNum());
        map.put("pageSize", request.getPageSize());
        map.put("type", 1);
        int descKey = request.getDescKey();
        if (descKey > 0) {
            map.put("descKey", descKey);
        }
        int ascKey = request.getAscKey();
        if (ascKey > 0) {
            map.put("ascKey", ascKey);
        }

        Disposable disposable = mUserCase.queryThematic(map).subscribe(
                (BaseResponse<ThematicBean> bean) -> {
                    // Load-more ends for success and failure responses before any result handling.
                    // A network error ends it in the error callback instead.
                    this.mView.finishLoad(bean.isSuccess());
                    if (bean.isSuccess()) {
                        String total = "";
                        List<ThematicItem> thematicItems = new ArrayList<>();
                        ThematicBean thematicBean = bean.getData();
                        if (thematicBean != null) {
                            total = thematicBean.getTotal();
                            List<ThematicItem> itemList = thematicBean.getItems();
                            if (itemList != null && !itemList.isEmpty()) {
                                thematicItems.addAll(itemList);
                            }
                        }
                        // A null data object or null item list arrives here as an empty list and
                        // an empty total.
                        dealResult(request.getPageSize(), thematicItems, request.getPageNum(), total);
                    } else {
                        this.mView.toast(bean.getMessage());
                    }
                }, e -> {
                    mView.finishLoad(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                });
        addDisposable(disposable);
    }

    private void dealResult(int pageSize, List<ThematicItem> lecturerInfo, int pageNum, String total) {
        // With no total text the method returns without any view call.
        if (TextUtils.isEmpty(total)) return;
        // maxNum - pageSize is the count of items before this page. Example with pageSize 20: page
        // 3 has 40 before it, so total "45" appends while total "40" calls noMoreData and these
        // items are not shown. On page 1 the count before is 0, so items replace the list unless
        // total is 0 or less.
        int maxNum = pageSize * pageNum;
        if (pageNum > 1) {
            if (lecturerInfo != null && lecturerInfo.size() > 0) {
                if (maxNum - pageSize >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    this.mView.showAllResult(lecturerInfo, true);
                }
            } else {
                // An empty later page ends paging, whereas an empty first page shows the empty
                // view instead.
                mView.noMoreData();
            }
        } else {
            if (lecturerInfo != null && lecturerInfo.size() > 0) {
                if (maxNum - pageSize >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    this.mView.showAllResult(lecturerInfo, false);
                }
            } else {
                mView.showEmptyView();
            }
        }
    }
}
