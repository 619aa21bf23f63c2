/*
 * Runs search requests for five categories and turns the responses into view callbacks. Both query
 * entry points go through queryResult, which picks the category request by index. The page size
 * doubles as a mode flag: COMMEND_SIZE marks a suggestion query and ALL_SIZE a full paged search.
 * Each category method converts its items into common SearchResult rows and reports success to the
 * footer for full searches. dealResult then chooses between suggestions, a new list, an appended
 * page, the empty view or end of data.
 */
package com.example.module_serach.search;

import com.example.module_serach.R;
import com.example.module_serach.bean.SearchCourseResult;
import com.example.module_serach.bean.SearchLectureResult;
import com.example.module_serach.bean.SearchLibraryResult;
import com.example.module_serach.bean.SearchResult;
import com.example.module_serach.bean.SearchThematicResult;
import com.example.module_serach.bean.SearchTrainResult;
import com.jallaza.lib.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页 presenter 实现类
 */
public class SearchPresenterIplm extends BasePresenter<SearchPresenter.SearchView> implements SearchPresenter {

  /**
   * Suggestion queries always ask for page 1.
   */
  public static final int DEFAULT_NUMBER = 1;
  /**
   * COMMEND_SIZE and ALL_SIZE must stay different, because dealSmartView and dealResult tell the
   * two query kinds apart only by size.
   */
  public static final int COMMEND_SIZE = 5;
  public static final int ALL_SIZE = 10;
  private SearchUsecase usecase = new SearchUsecase();

  @Override
  public void queryCommendResult(int t, String keyWord) {
    queryResult(t, DEFAULT_NUMBER, COMMEND_SIZE, keyWord);
  }

  @Override
  public void queryAllResult(int ty, int pageNum, String req) {
    queryResult(ty, pageNum, ALL_SIZE, req);
  }

  /**
   * An index outside 0 to 4 sends no request and triggers no view callback.
   */
  public void queryResult(int t, int pageNum, int size, String keyWord) {
    switch (t) {
      case 0:
        //网课
        dealCouseRequest(pageNum, size, keyWord);
        break;
      case 1:
        //公开课
        dealLectureRequest(pageNum, size, keyWord);
        break;
      case 2:
        //专题
        dealThematicRequest(pageNum, size, keyWord);
        break;
      case 3:
        //培训班
        dealTrainRequest(pageNum, size, keyWord);
        break;
      case 4:
        //课件文献
        dealLibraryRequest(pageNum, size, keyWord);
        break;
      default:
        break;
    }
  }

  /**
   * Only full searches touch the footer; a failed suggestion query leaves paging alone.
   */
  private void dealSmartView(int size, boolean isSuccess) {
    if (size == ALL_SIZE){
      mView.finishLoadView(isSuccess);
    }
  }

  /**
   * total is the server's item count as a string and is parsed as a decimal integer; a failed or
   * data-less response never reaches this method.
   */
  private void dealResult(int size, List<SearchResult> results, int pageNum, String total) {
    // l - size is the number of items on pages before this one. Example: with size 10, page 3 and
    // total 20, l is 30 and 20 >= 20, so the page lies past the end and finishLoad is called; with
    // total 25 the page is appended instead.
    int l = size * pageNum;
    if (size == COMMEND_SIZE) {
      mView.showCommendResult(results);
    } else if (size == ALL_SIZE) {
      // Later pages append, and an empty later page marks the end; an empty first page shows the
      // empty view instead.
      if (pageNum > 1) {
        if (results != null && results.size() > 0){
          if (l - size >= Integer.parseInt(total)){
            mView.finishLoad();
          }else {
            mView.showAllResult(results, true);
          }
        }else {
          mView.finishLoad();
        }
      } else {
        if (results != null && results.size() > 0){
          // On page 1 this holds only if total is 0 or less while items came back; nothing is
          // shown and the footer is marked finished.
          if (l - size >= Integer.parseInt(total)){
            mView.finishLoad();
          }else {
            mView.showAllResult(results, false);
          }
        }else {
          mView.showEmptyView();
        }
      }
    }
  }


  /**
   * 调用文献 接口
   */
  private void dealLibraryRequest(int pageNum, int size, String keyWord) {
    // All five request methods differ only in the use case call and the item type. Each reports
    // success to the footer first, so finishLoadMore runs before any no-more-data call that
    // dealResult makes.
    Disposable disposable = usecase.searchLibraryList(pageNum, size, keyWord).subscribe(searchLibraryResultBaseResponse -> {
      dealSmartView(size, searchLibraryResultBaseResponse.isSuccess());
      // A null or empty item list yields an empty results list, which dealResult treats as no
      // data.
      if (searchLibraryResultBaseResponse.isSuccess() && searchLibraryResultBaseResponse.getData() != null) {
        List<SearchResult> results = new ArrayList<>();
        SearchLibraryResult data = searchLibraryResultBaseResponse.getData();
        if (data != null) {
          List<SearchLibraryResult.ItemsBean> items = data.getItems();
          if (items != null && !items.isEmpty()) {
            for (SearchLibraryResult.ItemsBean item : items) {
              results.add(SearchLibraryResult.changeToSearchVO(item));
            }
          }
        }
       dealResult(size, results, pageNum, data.getTotal());
      }
    }, throwable -> {
      // A stream error counts as a failed load, so the activity rolls the page back; a network
      // error toast is also shown.
      dealSmartView(size, false);
      mView.toast(R.string.common_net_error);
    });
    addDisposable(disposable);
  }

  /**
   * 培训班的接口
   */
  private void dealTrainRequest(int pageNum, int size, String keyWord) {
    Disposable disposable = usecase.searchTrainList(pageNum, size, keyWord).subscribe(searchTrainResultBaseResponse -> {
      dealSmartView(size, searchTrainResultBaseResponse.isSuccess());
      if (searchTrainResultBaseResponse.isSuccess() && searchTrainResultBaseResponse.getData() != null) {
        List<SearchResult> results = new ArrayList<>();
        SearchTrainResult data = searchTrainResultBaseResponse.getData();
        if (data != null) {
          List<com.example.module_serach.bean.SearchTrainResult.ItemsBean> items = data.getItems();
          if (items != null && !items.isEmpty()) {
            for (SearchTrainResult.ItemsBean item : items) {
              results.add(SearchTrainResult.changeToSearchVO(item));
            }
          }
        }
        dealResult(size, results, pageNum, data.getTotal());
      }
    }, throwable -> {
      dealSmartView(size, false);
      mView.toast(R.string.common_net_error);
    });
    addDisposable(disposable);
  }

  /**
   * 专题的接口
   */
  private void dealThematicRequest(int pageNum, int size, String keyWord) {
    Disposable disposable = usecase.searchThematicList(pageNum, size, keyWord).subscribe(searchThematicResultBaseResponse -> {
      dealSmartView(size, searchThematicResultBaseResponse.isSuccess());
      if (searchThematicResultBaseResponse.isSuccess() && searchThematicResultBaseResponse.getData() != null) {
        List<SearchResult> results = new ArrayList<>();
        SearchThematicResult data = searchThematicResultBaseResponse.getData();
        if (data != null) {
          List<SearchThematicResult.ItemsBean> items = searchThematicResultBaseResponse.getData().getItems();
          if (items != null && !items.isEmpty()) {
            for (SearchThematicResult.ItemsBean item : items) {
              results.add(SearchThematicResult.changeToSearchVO(item));
            }
          }
        }
        dealResult(size, results, pageNum, data.getTotal());
      }
    }, throwable -> {
      dealSmartView(size, false);
      mView.toast(R.string.common_net_error);
    });
    addDisposable(disposable);
  }

  /**
   * 公开课的接口
   */
  private void dealLectureRequest(int pageNum, int size, String keyWord) {
    Disposable disposable = usecase.searchLectureList(pageNum, size, keyWord).subscribe(searchLectureResultBaseResponse -> {
      dealSmartView(size, searchLectureResultBaseResponse.isSuccess());
      if (searchLectureResultBaseResponse.isSuccess() && searchLectureResultBaseResponse.getData() != null) {
        List<SearchResult> results = new ArrayList<>();
        SearchLectureResult data = searchLectureResultBaseResponse.getData();
        if (data != null) {
          List<com.example.module_serach.bean.SearchLectureResult.ItemsBean> items = searchLectureResultBaseResponse.getData().getItems();
          if (items != null && !items.isEmpty()) {
            for (SearchLectureResult.ItemsBean item : items) {
              results.add(SearchLectureResult.changeToSearchVO(item));
            }
          }
        }
        dealResult(size, results, pageNum, data.getTotal());
      }
    }, throwable -> {
      dealSmartView(size, false);
      mView.toast(R.string.common_net_error);
    });
    addDisposable(disposable);
  }

  /**
   * 网课的接口
   */
  private void dealCouseRequest(int pageNum, int size, String keyWord) {
    Disposable disposable = usecase.searchCouseList(pageNum, size, keyWord).subscribe(searchCourseResultBaseResponse -> {
      dealSmartView(size, searchCourseResultBaseResponse.isSuccess());
      if (searchCourseResultBaseResponse.isSuccess() && searchCourseResultBaseResponse.getData() != null) {
        List<SearchResult> results = new ArrayList<>();
        SearchCourseResult data = searchCourseResultBaseResponse.getData();
        if (data != null) {
          String total = searchCourseResultBaseResponse.getData().getTotal();
          List<com.example.module_serach.bean.SearchCourseResult.ItemsBean> items = searchCourseResultBaseResponse.getData().getItems();
          if (items != null && !items.isEmpty()) {
            for (SearchCourseResult.ItemsBean item : items) {
              results.add(SearchCourseResult.changeToSearchVO(item));
            }
          }
        }
        dealResult(size, results, pageNum, data.getTotal());
      }
    }, throwable -> {
      dealSmartView(size, false);
      mView.toast(R.string.common_net_error);
    });
    addDisposable(disposable);
  }
}
