/*
 * Contract between the home screen and its presenter. The view asks for tenant data with
 * institution, receives it through showTab, and picks a tenant with switchTab. The presenter
 * reports the switch outcome through finishRefresh and fills the page through the remaining show
 * callbacks. The exam, question and outside-info requests have no matching view callback.
 */
package com.jallaza.module_home.home;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_home.bean.ColumnResponse;
import com.jallaza.module_home.bean.ConfigShowResponse;
import com.jallaza.module_home.bean.InstitutionResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.jallaza.module_home.bean.SelectResponse;

import java.util.List;

public interface HomePresenter extends IPresenter<HomePresenter.HomeView> {

    void institution();

    void switchTab(String tenantId, int pos);

    void getExamstatus(long id,long paperId);

    void getQuestionId(long id);

    void getOutInfo(String url);

    interface HomeView extends IView{

        void finishRefresh(boolean success);

        void showTab(InstitutionResponse response);

        void showPageDetail(List<ColumnResponse> pageVOList);

        void showBannnar(List<ConfigShowResponse> data);

        void showPunsh(List<SelectResponse> data);

        void showPrpgress(LearnProgressResponse data);
    }
}
