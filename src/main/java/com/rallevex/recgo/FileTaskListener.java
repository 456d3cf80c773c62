package com.rallevex.recgo;

public interface FileTaskListener {
    void onError(BaseFactory baseFactory, Exception exception, BitmapRequest request, int i);

    void onSuccess(BaseFactory baseFactory, Object obj, BitmapRequest request, int i, BaseFactory baseFactory2);
}
