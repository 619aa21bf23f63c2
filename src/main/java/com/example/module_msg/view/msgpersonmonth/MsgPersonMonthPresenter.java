/*
 * Contract for the monthly message screen: the presenter fetches details for a month string and
 * reports them through the view's showData callback.
 */
package com.example.module_msg.view.msgpersonmonth;

import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

/**
 * @Description // 消息-按月
 */
public interface MsgPersonMonthPresenter extends IPresenter<MsgPersonMonthPresenter.MsgPersonMonthView> {

  // 获取月度详情数据
  void getMonthMsgDetail(String month);

  interface MsgPersonMonthView extends IView {

    void showData(MsgMonthDetailResponse data);
  }
}
