// Stand-in for the QiYu customer-service SDK (not served by any registry): receives the
// bitmap an UnicornImageLoader has loaded, or why it could not.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable exception);
}
