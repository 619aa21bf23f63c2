/*
 * Contract for deleting one previewed photo by id and reporting its list position back on success.
 */
package com.jallaza.module_train.pictureselection;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface PreviewPresenter extends IPresenter<PreviewPresenter.PreviewView> {

    void deletePhoto(String id, int position);

    interface PreviewView extends IView {
        void deleteSuccess(int position);
    }
}
