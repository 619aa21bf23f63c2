/*
 * Contract between the avatar screen and its presenter. The view calls uploadFile, the presenter
 * follows up with updateFileId, and it reports back through the view's progress and success
 * callbacks.
 */
package com.jallaza.module_mine.avatar;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.io.File;

public interface AvatarPresenter extends IPresenter<AvatarPresenter.AvatarView> {

    void uploadFile(File file);

    /**
     * Takes the id and path from the upload response; the path is what uploadSuccess later
     * receives.
     */
    void updateFileId(String fileId, String filePath);

    interface AvatarView extends IView {

        void showProgress();

        void closeProgress();

        void uploadSuccess(String url);
    }
}
