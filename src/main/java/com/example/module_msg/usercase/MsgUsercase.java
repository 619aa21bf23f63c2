/*
 * Wraps the four MsgService calls so that each Single runs its request on the RxJava io scheduler
 * and delivers the result on the Android main thread. It also converts the three kinds of list
 * items into the shared MsgBean that the list UI uses. The presenter calls a fetch method, then
 * passes the response items to the matching responseXToVO method. No state is kept between calls,
 * and every fetch looks up the service again through RetrofitManager.
 */
package com.example.module_msg.usercase;

import com.example.module_msg.bean.MsgBean;
import com.example.module_msg.bean.MsgCompanyResponse;
import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.example.module_msg.bean.MsgMonthResponse;
import com.example.module_msg.bean.MsgSystemResponse;
import com.example.module_msg.service.MsgService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MsgUsercase {

    public MsgUsercase(){

    }

    public Single<BaseResponse<MsgMonthResponse>> getLearningMsgs( int pageNum,  int pageSize) {

        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // lets subscribers update views directly; the other three fetches use the same chain.
        return RetrofitManager.getInstance()
                .create(MsgService.class)
                .getLearningMsgs(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<MsgSystemResponse>> getSystemMsgs(int pageNum, int pageSize) {

        return RetrofitManager.getInstance()
                .create(MsgService.class)
                .getSystemMsgs(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse<MsgCompanyResponse>> getCompanyMsgs(int pageNum, int pageSize) {

        return RetrofitManager.getInstance()
                .create(MsgService.class)
                .getCompanyMsgs(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<BaseResponse<MsgMonthDetailResponse>> getMonthMsgDetail(String month) {

        return RetrofitManager.getInstance()
                .create(MsgService.class)
                .getMonthMsgDetail(month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Converts personal items. Null or empty input gives a new empty list, never null, and each
     * item becomes a fresh MsgBean.
     */
    public List<MsgBean> responseCompanyToVO(List<MsgCompanyResponse.ItemsBean> list) {
        List<MsgBean> result = new ArrayList<>();
        if (list == null || list.isEmpty()) return result;
        for (MsgCompanyResponse.ItemsBean bean : list) {
            MsgBean msg = new MsgBean();
            // Type 1 marks personal messages, which matches the 0/1/2 tab order used by
            // MsgListActivity and the presenter.
            msg.setType(1);
            msg.setId(bean.getId());
            msg.setUpdateDate(bean.getUpdateDate());
            msg.setInformationName(bean.getInformationName());
            msg.setInformationContent(bean.getInformationContent());
            result.add(msg);
        }
        return result;
    }

    public List<MsgBean> responseSystemToVO(List<MsgSystemResponse.ItemsBean> list) {
        List<MsgBean> result = new ArrayList<>();
        if (list == null || list.isEmpty()) return result;
        for (MsgSystemResponse.ItemsBean bean : list) {
            MsgBean msg = new MsgBean();
            msg.setType(0);
            msg.setId(bean.getId());
            // System items carry createDate, not updateDate, so it goes into the same updateDate
            // field; this lets the detail screen format one field for every type.
            msg.setUpdateDate(bean.getCreateDate());
            msg.setInformationName(bean.getInformationName());
            msg.setInformationContent(bean.getInformationContent());
            result.add(msg);
        }
        return result;
    }


    public List<MsgBean> responseMonthToVO(List<MsgMonthResponse.ItemsBean> list) {
        List<MsgBean> result = new ArrayList<>();
        if (list == null || list.isEmpty()) return result;
        for (MsgMonthResponse.ItemsBean bean : list) {
            MsgBean msg = new MsgBean();
            // Type 2 marks monthly items.
            msg.setType(2);
            msg.setId(bean.getId());
            msg.setUpdateDate(bean.getCreateDate());
            msg.setInformationName(bean.getInformationName());
            // Monthly items copy no content. They store month instead, which is the kind of value
            // the detail endpoint getMonthMsgDetail is queried by.
            msg.setMonth(bean.getMonth());
            result.add(msg);
        }
        return result;
    }

}
