/*
 * Says whether joining worked; errs may be null whenever it was never set.
 */
package com.jallaza.module_train.bean;

import java.util.List;

/**
 * 参加培训结果：失败时errs给出原因
 */
public class JoinTrainResponse {
    private boolean success;
    private List<String> errs;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrs() {
        return errs;
    }
}
