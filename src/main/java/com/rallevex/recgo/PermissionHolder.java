/*
 * Logs analytics events across one permission request: the constructor logs a request event for
 * each matching permission category, then onGranted, onDenied or onNeverAsk log the outcome. Every
 * event goes through report with the shared context and tag. The construction time is stored so
 * that an outcome can tell a reply after the 230 ms threshold from a quicker one, and each
 * category label gets one of two suffixes on that basis. When the requested array contains either
 * of two special labels, a single event built from the first requested entry replaces all
 * per-category events.
 */
package com.rallevex.recgo;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class PermissionHolder {
    public final String tag;
    public final Context context;
    public final String[] permissions;
    /**
     * Set at construction, before the request events are logged, so hasElapsedThreshold measures
     * time since the request.
     */
    public final long startTime = System.currentTimeMillis();

    public PermissionHolder(Context context, String[] permissions, String tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.context = context;
        this.permissions = permissions;
        this.tag = tag;

        // The special-label branch and the per-category branch exclude each other; in the
        // per-category branch several categories can match and each logs its own event, so a
        // request for both camera and microphone logs two events.
        if (ArraysKt.contains(permissions, "截屏") || ArraysKt.contains(permissions, "录屏")) {
            report(permissions[0] + "-请求");
        } else {
            // Empty constants turn their category off: the media array's length is checked before
            // its first element is read, and empty strings skip the lookup.
            if (PermissionConstants.MEDIA_PERMISSIONS.length != 0 && ArraysKt.contains(permissions, PermissionConstants.MEDIA_PERMISSIONS[0])) {
                report("存储-请求");
            }
            if (PermissionConstants.AUDIO_PERMISSION.length() > 0 && ArraysKt.contains(permissions, PermissionConstants.AUDIO_PERMISSION)) {
                report("音频-请求");
            }
            if (ArraysKt.contains(permissions, "android.permission.RECORD_AUDIO")) {
                report("麦克风-请求");
            }
            if (ArraysKt.contains(permissions, "android.permission.CAMERA")) {
                report("相机-请求");
            }
            if (PermissionConstants.NOTIFICATION_PERMISSION.length() > 0 && ArraysKt.contains(permissions, PermissionConstants.NOTIFICATION_PERMISSION)) {
                report("通知-请求");
            }
        }
    }

    public final boolean hasElapsedThreshold() {
        // The comparison is strict, so a reply 230 ms after construction counts as quick and one
        // at 231 ms as elapsed. Wall-clock time is used, so a clock change between the two reads
        // shifts the result.
        return (System.currentTimeMillis() - startTime) > 230;
    }

    public final void report(String eventMsg) {
        // Every event is logged under the tag given at construction.
        Analytics2.INSTANCE.logEventWithLocale(context, tag, eventMsg);
    }

    public final void onGranted() {
        if (ArraysKt.contains(permissions, "截屏") || ArraysKt.contains(permissions, "录屏")) {
            report(permissions[0] + "-同意");
        } else {
            // Matches against the requested array, so each requested category is logged, with the
            // first label when the reply took over 230 ms and the second when it came sooner.
            if (PermissionConstants.MEDIA_PERMISSIONS.length != 0 && ArraysKt.contains(permissions, PermissionConstants.MEDIA_PERMISSIONS[0])) {
                report(hasElapsedThreshold()? "存储-同意" : "存储-有权限");
            }
            if (PermissionConstants.AUDIO_PERMISSION.length() > 0 && ArraysKt.contains(permissions, PermissionConstants.AUDIO_PERMISSION)) {
                report(hasElapsedThreshold()? "音频-同意" : "音频-有权限");
            }
            if (ArraysKt.contains(permissions, "android.permission.RECORD_AUDIO")) {
                report(hasElapsedThreshold()? "麦克风-同意" : "麦克风-有权限");
            }
            if (ArraysKt.contains(permissions, "android.permission.CAMERA")) {
                report(hasElapsedThreshold()? "相机-同意" : "相机-有权限");
            }
            if (PermissionConstants.NOTIFICATION_PERMISSION.length() > 0 && ArraysKt.contains(permissions, PermissionConstants.NOTIFICATION_PERMISSION)) {
                report(hasElapsedThreshold()? "通知-同意" : "通知-有权限");
            }
        }
    }

    public final void onDenied(String[] denies) {
        Intrinsics.checkNotNullParameter(denies, "denies");
        if (ArraysKt.contains(permissions, "截屏") || ArraysKt.contains(permissions, "录屏")) {
            report(permissions[0] + "-取消/关闭");
        } else {
            // Unlike onGranted, categories here match against the denied array, so only refused
            // permissions are logged; a quick reply gets the second label.
            if (PermissionConstants.MEDIA_PERMISSIONS.length != 0 && ArraysKt.contains(denies, PermissionConstants.MEDIA_PERMISSIONS[0])) {
                report(hasElapsedThreshold()? "存储-拒绝" : "存储-已不再询问");
            }
            if (PermissionConstants.AUDIO_PERMISSION.length() > 0 && ArraysKt.contains(denies, PermissionConstants.AUDIO_PERMISSION)) {
                report(hasElapsedThreshold()? "音频-拒绝" : "音频-已不再询问");
            }
            if (ArraysKt.contains(denies, "android.permission.RECORD_AUDIO")) {
                report(hasElapsedThreshold()? "麦克风-拒绝" : "麦克风-已不再询问");
            }
            if (ArraysKt.contains(denies, "android.permission.CAMERA")) {
                report(hasElapsedThreshold()? "相机-拒绝" : "相机-已不再询问");
            }
            if (PermissionConstants.NOTIFICATION_PERMISSION.length() > 0 && ArraysKt.contains(denies, PermissionConstants.NOTIFICATION_PERMISSION)) {
                report(hasElapsedThreshold()? "通知-拒绝" : "通知-已不再询问");
            }
        }
    }

    public final void onNeverAsk(String[] neverAsks) {
        Intrinsics.checkNotNullParameter(neverAsks, "neverAsks");
        // Uses the same suffix as the special-label case in onDenied, so both outcomes log
        // identically here.
        if (ArraysKt.contains(permissions, "截屏") || ArraysKt.contains(permissions, "录屏")) {
            report(permissions[0] + "-取消/关闭");
        } else {
            // Matches against neverAsks; a quick reply gets the same label onDenied uses, while a
            // slow reply gets a label of its own.
            if (PermissionConstants.MEDIA_PERMISSIONS.length != 0 && ArraysKt.contains(neverAsks, PermissionConstants.MEDIA_PERMISSIONS[0])) {
                report(hasElapsedThreshold()? "存储-不再询问/关闭" : "存储-已不再询问");
            }
            if (PermissionConstants.AUDIO_PERMISSION.length() > 0 && ArraysKt.contains(neverAsks, PermissionConstants.AUDIO_PERMISSION)) {
                report(hasElapsedThreshold()? "音频-不再询问/关闭" : "音频-已不再询问");
            }
            if (ArraysKt.contains(neverAsks, "android.permission.RECORD_AUDIO")) {
                report(hasElapsedThreshold()? "麦克风-不再询问/关闭" : "麦克风-已不再询问");
            }
            if (ArraysKt.contains(neverAsks, "android.permission.CAMERA")) {
                report(hasElapsedThreshold()? "相机-不再询问/关闭" : "相机-已不再询问");
            }
            if (PermissionConstants.NOTIFICATION_PERMISSION.length() > 0 && ArraysKt.contains(neverAsks, PermissionConstants.NOTIFICATION_PERMISSION)) {
                report(hasElapsedThreshold()? "通知-不再询问/关闭" : "通知-已不再询问");
            }
        }
    }
}
