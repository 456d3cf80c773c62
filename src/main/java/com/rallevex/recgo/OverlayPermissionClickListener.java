/*
 * Handles taps on the two buttons of an overlay-permission dialog, with action choosing the
 * button. Action 0 logs an event, tells the fragment's callback whether drawing over other apps is
 * now allowed, and dismisses the dialog. Any other action logs two events and opens the system
 * overlay-permission screen for this package through the fragment's permissionLauncher, falling
 * back to the app details screen. Both paths return Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.List;

public final class OverlayPermissionClickListener implements ValueCallback3 {
    /**
     * 0 is the dismiss path; any other value takes the open-settings path.
     */
    public final int action;
    public final OverlayPermissionFragment fragment;

    public OverlayPermissionClickListener(OverlayPermissionFragment obj, int i) {
        this.action = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        View view = (View) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                Analytics2.INSTANCE.logEventWithLocale(this.fragment.requireContext(), "selfMadeReminderOpeningPermissionPop-upWindow_floatingWindowPermission", "下次再说");
                ValueCallback3 valueCallback3 = this.fragment.callback;
                if (valueCallback3 != null) {
                    // Reports GRANTED only if the permission is already held, for example when it
                    // was granted earlier, and CLOSE otherwise.
                    valueCallback3.invoke(true != Settings.canDrawOverlays(this.fragment.requireContext()) ? ActionItem.CLOSE : ActionItem.GRANTED);
                }
                // Runs even when no callback is set, so the dialog always closes on this path.
                this.fragment.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                Analytics2.INSTANCE.logEventWithLocale(this.fragment.requireContext(), "selfMadeReminderOpeningPermissionPop-upWindow_floatingWindowPermission", "开启悬浮窗");
                // The second event's label is the fragment's sourceTag followed by a fixed suffix,
                // which tells apart the screens that opened the dialog.
                Analytics2.INSTANCE.logEventWithLocale(this.fragment.requireContext(), "FloatingWindowPermissionOpenReturn", this.fragment.sourceTag + "-开启");
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.fragment.requireContext().getPackageName()));
                // Flag 64 is PackageManager.GET_RESOLVED_FILTER; only the emptiness of the result
                // is used.
                List<ResolveInfo> queryIntentActivities = this.fragment.requireContext().getPackageManager().queryIntentActivities(intent, 64);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                // Fall back to the app details screen when nothing handles the overlay settings intent
                if (queryIntentActivities.isEmpty()) {
                    // The package URI set above stays on the intent, so the details screen opens
                    // for this app.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                }
                this.fragment.permissionLauncher.launch(intent);
                break;
        }
        return Unit.INSTANCE;
    }
}
