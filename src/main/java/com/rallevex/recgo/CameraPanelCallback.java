/*
 * Serves as one callback type for a camera window: kind chooses the behavior and owner supplies
 * the window state it acts on. Kind 0 watches CameraState and shows a toast on errors. Kind 1 runs
 * stopCallback and hides the window. Kind 2 switches lensFacing and rebinds the camera. Any other
 * kind toggles the window's buttons when the preview is tapped. Every branch returns
 * Unit.INSTANCE, and each branch needs obj to be of the type it casts to.
 */
package com.rallevex.recgo;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.Toast;

import androidx.camera.core.CameraState;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;

public final class CameraPanelCallback implements ValueCallback3 {
    public final int kind;
    public final BaseCameraWindow owner;

    public CameraPanelCallback(BaseCameraWindow baseCameraWindow, int i) {
        this.kind = i;
        this.owner = baseCameraWindow;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CameraState.StateError error = ((CameraState) obj).getError();
                if (error != null) {
                    // Error codes 1 through 7 all show the same camera_unavailable toast; a null
                    // error or any other code shows nothing.
                    switch (error.getCode()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            Toast.makeText(this.owner.appService, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                BaseCameraWindow baseCameraWindow = this.owner;
                Context floatMenuService = baseCameraWindow.appService;
                // Logging comes before stopCallback and hide, so the event is recorded even if
                // either of them throws.
                Analytics2.INSTANCE.logEventWithLocale(floatMenuService, "cameraFloatingWindow", "\u5173\u95ed");
                Provider3 voidAction = baseCameraWindow.stopCallback;
                // stopCallback is optional; hide() runs whether or not it is set.
                if (voidAction != null) {
                    voidAction.invoke();
                }
                baseCameraWindow.hide();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                BaseCameraWindow baseCameraWindow2 = this.owner;
                Context floatMenuService2 = baseCameraWindow2.appService;
                Analytics2.INSTANCE.logEventWithLocale(floatMenuService2, "cameraFloatingWindow", "\u5207\u6362");
                // lensFacing 0 becomes 1 and 1 becomes 0; any other value becomes 0.
                baseCameraWindow2.lensFacing = baseCameraWindow2.lensFacing == 0 ? 1 : 0;
                // The old binding is released before bindCamera(true) binds with the new
                // lensFacing value.
                baseCameraWindow2.unbindCamera();
                baseCameraWindow2.bindCamera(true);
                return Unit.INSTANCE;
            default:
                BaseCameraWindow baseCameraWindow3 = this.owner;
                kotlin.Lazy lazyValue = baseCameraWindow3.getOverlayItem();
                Intrinsics.checkNotNullParameter((PreviewView) obj, "it");
                // A tap hides both buttons when visible and shows them otherwise, while the third
                // button takes the opposite state.
                boolean buttonsShown = baseCameraWindow3.getPrimaryButton().getVisibility() == View.VISIBLE;
                baseCameraWindow3.getPrimaryButton().setVisibility(buttonsShown ? View.GONE : View.VISIBLE);
                ((MaterialButton) baseCameraWindow3.getSecBtn().getValue()).setVisibility(buttonsShown ? View.GONE : View.VISIBLE);
                ((MaterialButton) baseCameraWindow3.getTerBtn().getValue()).setVisibility(true ^ buttonsShown ? View.VISIBLE : View.GONE);
                // The overlay callback is cancelled and started again only when the buttons go
                // from hidden to shown; hiding them leaves it alone.
                if (!buttonsShown) {
                    ((CameraWindowCallback) lazyValue.getValue()).cancel();
                    ((CameraWindowCallback) lazyValue.getValue()).start();
                }
                return Unit.INSTANCE;
        }
    }
}
