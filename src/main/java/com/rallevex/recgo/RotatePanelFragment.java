/*
 * An image-edit panel whose flip, rotate-left and rotate-right buttons each get a
 * RotateClickListener told apart by 0, 1 or 2. On confirmation the confirmed flag picks the path:
 * when set, the done callback must exist; otherwise the cancel callback runs. Either way the
 * callbacks container is dropped afterwards.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

public final class RotatePanelFragment extends BaseLayoutFragment {

    /**
     * Set by a back press and cleared by onCancelled; onConfirmed reads it to choose between the
     * two callback paths.
     */
    public boolean confirmed;
    public ComponentContainer callbacks;

    @Override
    public final int getLayoutId() {
        getEditActivity();
        return R.layout.image_edit_panel_rotate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        view.findViewById(R.id.btn_rotate_flip).setOnClickListener(new RotateClickListener(this, 0));
        view.findViewById(R.id.btn_rotate_left).setOnClickListener(new RotateClickListener(this, 1));
        view.findViewById(R.id.btn_rotate_right).setOnClickListener(new RotateClickListener(this, 2));
    }

    @Override
    public final void onCancelled() {
        confirmed = false;
    }

    @Override
    public final void onConfirmed() {
        if (this.confirmed) {
            ComponentContainer container = this.callbacks;
            if (container != null) {
                Provider3 done = (Provider3) container.setDeps;
                // A missing done callback throws UninitializedPropertyAccessException named done;
                // with no container this check is skipped.
                if (done == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("done");
                    throw null;
                }
                int returnValue = DoodleEditActivity.ZERO_VALUE;
            }
        }else {
            ComponentContainer container = this.callbacks;
            if (container != null) {
                ImageEditAction cleanup = (ImageEditAction)container.declaredDeps;
                if (cleanup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cancel");
                    throw null;
                }
                cleanup.invoke();
            }
        }
        // Cleared after either path, so a later onConfirmed does nothing until callbacks are
        // assigned again.
        callbacks = null;
    }
    @Override
    public final void onBackPressed() {
        dismissWithAnimation();
        this.confirmed = true;
    }
}
