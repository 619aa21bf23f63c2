/*
 * Pairs the introduction presenter with its view: the view asks for rows with getIntroductionVO
 * and receives the built list through showIntroductionList.
 */
package com.jallaza.module_course.detail.introduction;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.vo.IntroductionVO;

import java.util.List;

public interface IntroductionPresenter extends IPresenter<IntroductionPresenter.IntroductionView> {

    void getIntroductionVO(CourseDetailBean courseDetailBean);

    interface IntroductionView extends IView{

        void showIntroductionList(List<IntroductionVO> result);
    }
}
