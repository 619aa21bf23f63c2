// Stand-in for the Polyv live/VOD SDK (not served by any registry): the answer envelope of the
// vendor's servers, handed to PolyvrResponseCallback.onFailure.
package com.easefun.polyv.foundationsdk.net;

public class PolyvResponseBean<T> {
    private String message;

    public String getMessage() {
        return message;
    }
}
