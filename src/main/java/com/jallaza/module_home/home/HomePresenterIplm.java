/*
 * Carries out the home presenter's requests by subscribing to HomeUsecase and CommonUserCase
 * calls, then either passing results to the view or opening web pages. Each subscription is handed
 * to addDisposable, and a result is used only when its response reports success. switchTab is the
 * main path: a successful switch triggers four more loads in parallel, each filling its own part
 * of the page, with no order among them. The exam, questionnaire and outside-login calls instead
 * open a ticketed web page once the server returns a non-empty id or url.
 */
package com.jallaza.module_home.home;

import android.text.TextUtils;

import com.example.module_home.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_home.bean.ColumnResponse;
import com.jallaza.module_home.bean.InstitutionResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.jallaza.module_home.usercase.HomeUsecase;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.service.CommonUserCase;
import com.jallaza.service.service.CommonWebRout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenterIplm extends BasePresenter<HomePresenter.HomeView> implements HomePresenter {

  public static final String TAG = HomePresenterIplm.class.getSimpleName();
  private HomeUsecase usecase = new HomeUsecase();
  CommonUserCase commonUserCase = new CommonUserCase();

  @Override
  public void institution() {
    addDisposable(usecase.institution()
                      .subscribe(baseResponse -> {
                        // A non-success response is dropped silently; only a thrown error shows
                        // the network-error toast.
                        if (baseResponse.isSuccess()) {
                          InstitutionResponse data = baseResponse.getData();
                          mView.showTab(data);
                        }
                      }, throwable -> mView.toast(R.string.common_net_error)));
  }

    @Override
    public void switchTab(String tenantId, int pos) {
        addDisposable(usecase.switchTab(tenantId)
                .subscribe( data->{
                    // The refresh ends with the switch result before the follow-up loads start, so
                    // it does not wait for them.
                    mView.finishRefresh(data.isSuccess());
                    if (data.isSuccess()) {
                        // These four loads are fired together, not chained. Their failures are
                        // either swallowed or only logged, so a failed section shows no toast and
                        // does not affect the others.
                        configSearch();
                        configShow();
                        select();
                        getLearnProgress();
                    }else {
                        mView.toast(data.getMessage());
                    }
                },throwable -> {
                    mView.finishRefresh(false);
                    XLog.e(TAG,throwable);
                }));
    }

  public void configSearch() {
    // Errors are ignored here, so this section simply keeps whatever it showed before.
    addDisposable(usecase.configSearch()
                    .subscribe(data -> {
                        if (data.isSuccess()) {
                            List<ColumnResponse> pageVO = data.getData();
                            mView.showPageDetail(pageVO);
                        }
                    }, throwable -> {}));

  }

    @Override
    public void getExamstatus(long id,long paperId) {
        addDisposable(commonUserCase.getExamstatus(id,paperId)
                .subscribe(baseResponse -> {
                    if (baseResponse.isSuccess()) {
                        ExamStutas data = baseResponse.getData();
                        // Only a non-empty exam id opens the check page. A successful response
                        // without one does nothing, while a failed response toasts the server
                        // message.
                        if (data!=null) {
                            String id1 = data.getId();
                            if (!TextUtils.isEmpty(id1)) {
                                Map<String,String> params = new HashMap<>();
                                params.put("checkExamId",id1);
                                CommonWebRout.JumpWebWithTicket(ConfigConstants.getTestCheckUrl(),params);
                            }
                        }

                    } else
                      mView.toast(baseResponse.getMessage());
                }, throwable -> {
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, throwable);
                }));
    }

    @Override
    public void getQuestionId(long id) {
        addDisposable(usecase.getQuestionId(id)
                .subscribe(data->{
                    // An empty questionnaire id ends silently. Neither a failed response nor an
                    // error reaches the user; errors are only logged.
                    if (data.isSuccess()) {
                        String s = data.getData();
                        if (!TextUtils.isEmpty(s)) {
                            Map<String,String> params = new HashMap<>();
                            params.put("questionId",s);
                            CommonWebRout.JumpWebWithTicket(ConfigConstants.getQuestionCheckUrl(),params);
                        }
                    }
                },throwable -> XLog.e(TAG,throwable)));
    }

  public void configShow() {
    addDisposable(usecase.configShow()
                    .subscribe(data -> {
                        if (data.isSuccess())
                            mView.showBannnar(data.getData());
                    }, throwable -> {}));
  }

  public void select() {
    addDisposable(usecase.select()
                            .subscribe(data -> {
                                if (data.isSuccess())
                                    mView.showPunsh(data.getData());
                            }, throwable -> {}));
  }

  /**
   * Unlike configShow and select, which drop their errors, this load logs them.
   */
  public void getLearnProgress(){
      addDisposable(usecase.progress()
              .subscribe(data->{
                  if (data.isSuccess()) {
                      LearnProgressResponse data1 = data.getData();
                      mView.showPrpgress(data1);
                  }
              }, throwable -> XLog.e(TAG,throwable)));
  }

    // The given url is ignored; the login url is always built from the base url
    @Override
    public void getOutInfo(String url) {
        url = ConfigConstants.getBaseUrl().concat("qing/course/login");
        // The request goes to the built login url. Only a successful response moves on, and its
        // data is checked again before use.
        addDisposable(usecase.getOutInfo(url).subscribe(data->{
            if (data.isSuccess()) {
                dealOutUrl(data.getData());
            }
        }, throwable -> XLog.e(TAG,throwable)));
    }

    private void dealOutUrl(String url) {
        // Missing or empty data stops here, so no page is opened.
        if (TextUtils.isEmpty(url)) return;
        CommonWebRout.JumpWebWithTicket(url,null,false);
    }
}
