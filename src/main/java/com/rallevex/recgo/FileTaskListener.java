/*
 * Callback pair that reports a task's failure with its exception, or its success with the result
 * object.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.data.DataFetcher;

public interface FileTaskListener {
    void onError(BaseFactory baseFactory, Exception exception, DataFetcher request, int i);

    void onSuccess(BaseFactory baseFactory, Object obj, DataFetcher request, int i, BaseFactory baseFactory2);
}
