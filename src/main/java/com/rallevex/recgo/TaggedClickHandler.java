/*
 * Starts VipActivity from the stored view's context, with fromType under the "fromType" extra. It
 * ignores the argument it is called with and returns Unit, so it can serve as a Kotlin callback.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallevex.recgo.vip.VipActivity;

/**
 * Click on the VIP banner's button (case 16): opens the VIP page, telling it where the user came
 * from.
 */
public final class TaggedClickHandler implements ValueCallback3 {
    public final View view;
    public final int caseId;
    public final String fromType;

    public TaggedClickHandler(View view, int caseId, String fromType) {
        this.view = view;
        this.caseId = caseId;
        this.fromType = fromType;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = view.getContext();
        Intent intent = new Intent(context, VipActivity.class);
        // A null fromType is stored as a null extra, so the page gets the key with no value.
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
