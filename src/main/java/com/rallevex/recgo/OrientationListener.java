package com.rallevex.recgo;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final ValueHolder holder;
    public final SuspendLambda2 callback;

    public OrientationListener(ValueHolder refHolder, SuspendLambda2 callback, Context context) {
        this.holder = refHolder;
        this.callback = callback;
        super(context);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        OrientationEventListener currentListener = (OrientationEventListener) this.holder.value;
        if (currentListener != null) {
            currentListener.disable();
        }
        this.callback.invoke(orientation, null);
    }
}
