package com.jallaza.module_mine.info;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

/**
 * The view is told about success only through editSuccess. Failures are reported through toast.
 */
public interface EditInfoPresenter extends IPresenter<EditInfoPresenter.EditInfoView> {

     interface EditInfoView extends IView {
        /**
         * 更新成功
         */
        void editSuccess();
    }

    /**
     * 更新昵称
     *
     * @param content
     */
    void updateNickName(String content);

    /**
     * 更新签名
     *
     * @param content
     */
    void updateSignature(String content);

    /**
     * 更新身份证信息
     *
     * @param content
     */
    void updateIdCard(String content);

    /**
     * 更新个人简介
     *
     * @param content
     */
    void updateRemark(String content);
}
