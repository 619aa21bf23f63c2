/*
 * Contract between the search screen and its presenter: both query methods take a category index,
 * and the view callbacks cover suggestions, result pages, the empty state and load-more footer
 * outcomes.
 */
package com.example.module_serach.search;

import com.example.module_serach.bean.SearchResult;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

/**
 * @ClassName SearchPresenter
 * @Description 搜索页 presenter
 */
public interface SearchPresenter extends IPresenter<SearchPresenter.SearchView> {

  interface SearchView extends IView {

    void showCommendResult(List<SearchResult> response);

    /**
     * isAppend marks a page after the first.
     */
    void showAllResult(List<SearchResult> response, boolean isAppend);

    void fillEdit(String s);

    void finishLoad();

    void showEmptyView();

    void finishLoadView(boolean isSuccess);
  }

  /**
   * 查询联想词结果
   */
  void queryCommendResult(int t, String req);

  /**
   * 查询所有结果
   */
  void queryAllResult(int t, int pageNum, String req);

}
