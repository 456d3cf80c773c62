/*
 * A fragment showing fragment_feq. In onViewCreated it wires the lazily built binding: an insets
 * listener on the root layout, click listeners on the image and title views, and a text watcher on
 * the secondary edit text. Every access goes through getBinding, which casts the lazy value.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

public final class FeqFragment extends BaseFragment3 {
    /**
     * Built once per fragment from a factory that is handed this fragment. The binding object is
     * created on the first getBinding call.
     */
    public final LazyValue binding;
    public boolean initialized;

    public FeqFragment() {
        DispatchLambda2 bindingFactory = new DispatchLambda2(4, this);
        binding = new LazyValue(bindingFactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        ConstraintLayout constraintLayout = getBinding().rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "llToolbar");
        ClickAction action = new ClickAction(1);
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new InsetsListener(3, action));
        // Both click listeners are the same class, each given this fragment; tag 0 is for the
        // image and tag 1 for the title.
        ViewUtils.setClickListener(getBinding().imageView, new FeqClickListener(this, 0));
        TextView textView = getBinding().editTextSecondary;
        Intrinsics.checkNotNullExpressionValue(textView, "etFeqContent");
        textView.addTextChangedListener(new TextChangeWatcher(this, 0));
        ViewUtils.setClickListener(getBinding().titleTextView, new FeqClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_feq;
    }

    public final ActivityScreenshotShareBinding getBinding() {
        return (ActivityScreenshotShareBinding) binding.getValue();
    }
}
