/*
 * Shows a list of options as the text rows of a fixed popup layout, marks the row at currentChoose
 * as selected, and reports a newly picked index through ClickCallBack before closing. Use the
 * three-argument constructor, because onCreate reads the list and the current choice that it
 * stores.
 */
package com.jallaza.module_course.view;

import android.content.Context;
import android.widget.TextView;

import com.example.module_course.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.ruffian.library.widget.RLinearLayout;

public class VideoSetPopup extends AttachPopupView {
    private ClickCallBack clickCallBack;
    private int currentChoose;
    private String[] list;

    /**
     * Delegates to the one-argument constructor for setup, then stores the current choice and the
     * labels that onCreate reads when it fills the rows.
     */
    public VideoSetPopup(Context context,int currentChoose,String[] list) {
        this(context);
        this.currentChoose=currentChoose;
        this.list=list;
    }

    public VideoSetPopup(Context context) {
        super(context);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_video_set;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RLinearLayout container = findViewById(R.id.ll_container);
        // Each child of the container is cast to TextView, so the layout may hold only text rows;
        // with 5 rows and 3 labels, rows 0 to 2 show labels and rows 3 and 4 are hidden.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView child = (TextView) container.getChildAt(i);
            if(i >= list.length){
                child.setVisibility(GONE);
            }else {
                child.setSelected(currentChoose==i);
                child.setText(list[i]);
                child.setOnClickListener((v) -> {
                    // The index comes from the clicked view's position in the container, so one
                    // listener serves every row. Clicking the row that is already chosen does
                    // nothing and leaves the popup open. The callback must be set before a
                    // different row is clicked.
                    int index = container.indexOfChild(v);
                    if (index != currentChoose){
                        clickCallBack.onclickCallBack(index);
                        dismiss();
                    }
                });
            }
        }
    }

    public interface ClickCallBack {
        void onclickCallBack(int index);
    }
}
