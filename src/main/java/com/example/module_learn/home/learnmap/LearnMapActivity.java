/*
 * Shows the user's learning maps in a list under three tabs, loading each tab through
 * LearnMapPresenter and caching the result by tab index. Selecting a tab uses the cached list when
 * there is one and otherwise asks the presenter. onStart asks again for the current tab every time
 * the screen becomes visible. Results come back through refreshList, which stores them and draws
 * them only if that tab is still selected.
 */
package com.example.module_learn.home.learnmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_learn.R;
import com.example.module_learn.home.adapter.LearnMapAdapter;
import com.example.module_learn.home.bean.MaplistResponse;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.label.CustomTabLayout;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.List;
import java.util.Map;

@Route(path = "/learn/LearnMapActivity")
public class LearnMapActivity extends BaseActivity implements LearnMapPresenter.LearnMapView {


    RecyclerView recyclerView;
    LearnMapAdapter adapter;
    CustomTabLayout tabLayout;
    /**
     * Cache of loaded lists keyed by tab index (0, 1, 2 in the order addPage is called); entries
     * are replaced but never removed here.
     */
    Map<Integer, List<MaplistResponse>> map=new ArrayMap<>();
    private LearnMapPresenter presenter;
    int position=0;//当前tab
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_map_activity);
        initTopbar();
        initView();

    }

    private void initView() {
        tabLayout = findViewById(R.id.tab);
        tabLayout.addPage(getString(R.string.learn_map_all))
                .addPage(getString(R.string.learn_center_todo_no))
                .addPage(getString(R.string.learn_center_todo_done))
                .setOnTabSelectedListener(position -> {
                    //此处防止重复请求，可根据需求清除
                    List<MaplistResponse> list = map.get(position);
                    // The field must be updated so refreshList can ignore responses for tabs the
                    // user has already left.
                    LearnMapActivity.this.position=position;
                    if (list==null){
                        // The presenter must already have been created by register() before any
                        // tab is selected.
                        presenter.getMapList(position);
                    }else {
                        adapter.setdata(list);
                    }
                }).create();
        initRy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen fetches the current tab again even
        // if it is cached, and the new list overwrites the cache entry.
        presenter.getMapList(position);
    }

    private void initRy() {
        recyclerView = findViewById(R.id.ry);
        adapter = new LearnMapAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initTopbar() {
        TopBar2.inflate(this)
                .showBlackTop()
                .title(R.string.learn_center_push_map)
                .leftBack(v -> finish());
    }

    @Override
    public void register() {
        presenter=new LearnMapPresenterIplm();
        presenter.register(this);

    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void refreshList(List<MaplistResponse> list, int pageindex) {
        // A null list leaves both the cache and the display unchanged, so that tab is requested
        // again the next time it is selected.
        if (list==null){
            return;
        }
        // Example: tab 0 is requested and the user switches to tab 2 before it returns. The tab 0
        // list is cached but not shown, and selecting tab 0 again shows it without a new request.
        map.put(pageindex,list);
        if (pageindex==position){
            adapter.setdata(list);
        }

    }
}
