// Stand-in for the Alibaba HTTPDNS SDK (not served by any registry): the SDK's shared worker pool,
// which the in-tree network.h submits its network probe to.
package com.alibaba.sdk.android.httpdns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
