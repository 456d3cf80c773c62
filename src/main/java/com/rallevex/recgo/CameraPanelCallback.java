package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import androidx.camera.core.CameraState;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.record.service.FloatMenuService;

public final class CameraPanelCallback implements ValueCallback {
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
                CameraState.StateError error = ((CameraState) obj).Â();
                if (error != null) {
                    // Error codes 1 through 7 all show the same unavailable toast; other codes are
                    // ignored.
                    switch (error.Ã()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            Toast.makeText(this.owner.appService, R.string.camera_unavailable, 0).show();
                            break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                BaseCameraWindow baseCameraWindow = this.owner;
                FloatMenuService floatMenuService = baseCameraWindow.appService;
                Analytics2.INSTANCE.logEvent(floatMenuService, "cameraFloatingWindow", "\u5173\u95ed");
                VoidAction voidAction = baseCameraWindow.stopCallback;
                if (voidAction != null) {
                    voidAction.invoke();
                }
                baseCameraWindow.hide();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((MaterialButton) obj, "it");
                BaseCameraWindow baseCameraWindow2 = this.owner;
                FloatMenuService floatMenuService2 = baseCameraWindow2.appService;
                Analytics2.INSTANCE.logEvent(floatMenuService2, "cameraFloatingWindow", "\u5207\u6362");
                // Flips between lens facing values 0 and 1, then rebinds so the new lens takes
                // effect.
                baseCameraWindow2.lensFacing = baseCameraWindow2.lensFacing == 0 ? 1 : 0;
                baseCameraWindow2.unbindCamera();
                baseCameraWindow2.bindCamera(true);
                return Unit.INSTANCE;
            default:
                BaseCameraWindow baseCameraWindow3 = this.owner;
                LazyValue lazyValue = baseCameraWindow3.tipView;
                Intrinsics.checkNotNullParameter((PreviewView) obj, "it");
                // Visibility 0 is VISIBLE and 8 is GONE; a tap hides both buttons when visible and
                // shows them otherwise, while the third button takes the opposite state.
                boolean z = baseCameraWindow3.getPrimaryButton().getVisibility() == 0;
                baseCameraWindow3.getPrimaryButton().setVisibility(z ? 8 : 0);
                ((MaterialButton) baseCameraWindow3.secondaryButton.getValue()).setVisibility(z ? 8 : 0);
                ((MaterialButton) baseCameraWindow3.tertiaryButton.getValue()).setVisibility(true ^ z ? 0 : 8);
                // When the buttons become visible the tip animation restarts from the beginning.
                if (!z) {
                    ((WindowAnimator) lazyValue.getValue()).cancel();
                    ((WindowAnimator) lazyValue.getValue()).start();
                }
                return Unit.INSTANCE;
        }
    }
}
