/*
 * Handles dialog button clicks, choosing its behaviour by the type given at construction. Type 0
 * sends the user to a permission settings screen: it logs an analytics event, then builds an
 * intent whose action is the argument and whose data is this app's package URI. If some activity
 * can handle that intent, it launches it through the activity's result launcher. Otherwise it
 * clears the activity's pending action and launches the app details settings screen instead.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.util.List;

/**
 * One listener class for three dialogs, chosen by type: 0 opens a permission screen (MainActivity's
 * notification-permission reminder); 1 and the others are in DialogClickListenerLibraryKinds.java.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object argument;

    public DialogClickListener(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                MainActivity activity = (MainActivity) this.owner;
                String perName = (String) this.argument;
                int i = MainActivity.DEFAULT_INT;
                Analytics2.INSTANCE.logEventWithLocale(activity, "selfMadeReminderOpeningPermissionPop-upWindow_notificationPermission", "去开启");
                String packageName = activity.getPackageName();
                ActivityResultLauncher launcher = activity.activityLauncher;
                Intent intent = new Intent(perName, Uri.parse("package:" + packageName));
                // Checks that some activity resolves the permission action before launching it,
                // since launching an intent with no handler fails.
                List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 64);
                if (!resolveInfo.isEmpty()) {
                    // The action is recorded only when the permission screen itself is launched;
                    // the fallback path stores null instead.
                    activity.pendingAction = perName;
                    launcher.launch(intent);
                    return;
                } else {
                    activity.pendingAction = null;
                    // Only the action is swapped, so the same package URI makes the details screen
                    // open for this app.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    launcher.launch(intent);
                    return;
                }
            // Kinds 1 (ExoPlayer's track selection dialog) and 2+ (an AppLovin dialog) stand in
            // DialogClickListenerLibraryKinds.java: nothing in this version constructs them.
        }
    }
}
