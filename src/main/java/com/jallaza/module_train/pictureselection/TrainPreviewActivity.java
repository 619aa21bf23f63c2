/*
 * Shows the photos from the photo_list extra in a pager, starting at the position extra, with the
 * title tracking the page. The delete button sends the current photo's id and index to the
 * presenter, and deleteSuccess then removes that index, refreshes the pager or closes it when none
 * are left. Every way out goes through finish, which always returns RESULT_OK with the is_delete
 * flag.
 */
package com.jallaza.module_train.pictureselection;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.ImagePagerAdapter;
import com.jallaza.module_train.bean.Image;

import java.util.ArrayList;

/**
 * 培训照片预览：左右滑动查看，可删除当前照片。返回时is_delete告诉详情页是否要重新加载照片
 */
@Route(path = "/train/TrainPreviewActivity")
public class TrainPreviewActivity extends BaseActivity implements PreviewPresenter.PreviewView {
    private PreviewPresenter mPresenter;
    private ArrayList<Image> mImages;
    private ImagePagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TopBar2 mTopBar;
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_preview);
        mImages = getIntent().getParcelableArrayListExtra("photo_list");
        int position = getIntent().getIntExtra("position", 0);
        mTopBar = TopBar2.inflate(this)
                .leftBack(v -> finish())
                .rightImg(R.drawable.common_delete_icon, v -> {
                    ProgressDialogUtils.showProgressDialog(this, R.string.train_delete);
                    // The index is taken at tap time and carried through the presenter, so the
                    // photo removed is the one tapped even if the user swipes before the reply
                    // arrives.
                    int current = mViewPager.getCurrentItem();
                    mPresenter.deletePhoto(mImages.get(current).getId(), current);
                });
        mViewPager = findViewById(R.id.view_pager);
        mAdapter = new ImagePagerAdapter(this, mImages);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showTitle(index);
            }
        });
        // If position is already the current page no page change fires, so the title is set
        // directly.
        mViewPager.setCurrentItem(position);
        showTitle(position);
    }

    /**
     * 标题显示当前第几张，如 2/3
     */
    private void showTitle(int index) {
        // Index 1 of 3 photos shows "2/3".
        mTopBar.title((index + 1) + "/" + mImages.size());
    }

    @Override
    public void deleteSuccess(int position) {
        isDelete = true;
        // Removes by int index, not by object.
        mImages.remove(position);
        // Deleting the last photo closes the preview, and is_delete is still returned as true.
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        mAdapter.notifyDataSetChanged();
        // The title is rebuilt from the pager's current item and the new size, so going from 3
        // photos to 2 shows "x/2".
        showTitle(mViewPager.getCurrentItem());
    }

    @Override
    public void finish() {
        // Overriding finish covers the back arrow, the back key and the last deletion alike; the
        // result is RESULT_OK even when nothing was deleted.
        Intent data = new Intent();
        data.putExtra("is_delete", isDelete);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void register() {
        // Creates the presenter and attaches this view to it; unregister detaches it.
        mPresenter = new PreviewPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
