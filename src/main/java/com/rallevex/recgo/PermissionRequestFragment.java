/*
 * Asks for several runtime permissions at once through an activity-result launcher and routes the
 * outcome to the callbacks in PermissionCallbacks. If nothing is denied, onGranted runs with
 * false. Otherwise denied permissions that can still show a rationale go to onRationale, and only
 * when there are none do all denied permissions go to onPermanentlyDenied. onFinished runs after
 * either path, and any callback is skipped when callbacks or that slot is null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PermissionRequestFragment extends Fragment implements ActivityResultCallback<Map<String, Boolean>> {
    /**
     * Set by the caller before a result arrives; while it is null, results are still sorted but
     * nobody is told.
     */
    public PermissionCallbacks callbacks;
    public final ActivityResultLauncher permissionLauncher;

    public PermissionRequestFragment() {
        // Registered in the constructor because registerForActivityResult has to be called before
        // the fragment is created.
        ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this);
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        ActionRunnable finishedCallback;
        ValueCallback3 grantedCallback;
        ValueCallback3 rationaleCallback;
        ValueCallback3 deniedCallback;
        Intrinsics.checkNotNullParameter(result, "result");
        // Names of the permissions that were not granted; an empty result map leaves this empty
        // and so counts as all granted.
        ArrayList arrayList = new ArrayList();
        Iterator it = result.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!((Boolean) entry.getValue()).booleanValue()) {
                arrayList.add(entry.getKey());
            }
        }
        if (arrayList.isEmpty()) {
            PermissionCallbacks permissionCallbacks = this.callbacks;
            if (permissionCallbacks != null && (grantedCallback = permissionCallbacks.onGranted) != null) {
                grantedCallback.invoke(Boolean.FALSE);
            }
        } else {
            // Split the denied permissions into those that still allow a rationale and the rest.
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            // Example: CAMERA and RECORD_AUDIO are denied and only CAMERA can show a rationale, so
            // onRationale gets [CAMERA] and RECORD_AUDIO is not reported in this round.
            for (Object obj : arrayList) {
                if (shouldShowRequestPermissionRationale((String) obj)) {
                    arrayList2.add(obj);
                } else {
                    arrayList3.add(obj);
                }
            }
            if (!arrayList2.isEmpty()) {
                PermissionCallbacks permissionCallbacks2 = this.callbacks;
                if (permissionCallbacks2 != null && (rationaleCallback = permissionCallbacks2.onRationale) != null) {
                    rationaleCallback.invoke(arrayList2.toArray(new String[0]));
                }
            } else {
                PermissionCallbacks permissionCallbacks3 = this.callbacks;
                if (permissionCallbacks3 != null && (deniedCallback = permissionCallbacks3.onPermanentlyDenied) != null) {
                    // Reached only when no denied permission can show a rationale, so this array
                    // holds every denied permission.
                    deniedCallback.invoke(arrayList3.toArray(new String[0]));
                }
            }
        }
        PermissionCallbacks permissionCallbacks4 = this.callbacks;
        if (permissionCallbacks4 != null && (finishedCallback = permissionCallbacks4.onFinished) != null) {
            finishedCallback.invoke();
        }
    }
}
