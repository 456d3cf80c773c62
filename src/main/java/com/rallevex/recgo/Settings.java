/*
 * Data holder with seven observable fields and three strings. The four boolean fields start at
 * TRUE and the other three start empty; the three strings have defaults that the constructor's
 * mask can blank. equals compares all ten members in order through Intrinsics.areEqual, hashCode
 * folds them with multiplier 31 in the same order, and toString lists them.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ObservableField;

public final class Settings {
    /**
     * Holds nothing until set, as do direction and countDown.
     */
    public final ObservableField recordParam;
    public final ObservableField direction;
    public final ObservableField floatWindow;
    public final ObservableField hideFloatWindow;
    public final ObservableField recordFinishPreview;
    public final ObservableField recordingWhenCloseScreen;

    public final ObservableField countDown;

    public final String fileDir;
    /**
     * The only non-final string, so it can be replaced after construction; equals, hashCode and
     * toString read its current value.
     */
    public String qqGroup;
    public final String version;

    // Bits 0x80, 0x100 and 0x200 of the mask leave fileDir, qqGroup and version empty.
    public Settings(int mask) {
        ObservableField recordParamField = new ObservableField<>();
        ObservableField directionField = new ObservableField<>();
        Boolean enabled;
        // TRUE is assigned inline and reused for the next three fields, so all four start from the
        // same Boolean instance.
        ObservableField floatWindowField = new ObservableField<>(enabled = Boolean.TRUE);
        ObservableField hideFloatWindowField = new ObservableField<>(enabled);
        ObservableField recordFinishPreviewField = new ObservableField<>(enabled);
        ObservableField recordingWhenCloseScreenField = new ObservableField<>(enabled);
        ObservableField countDownField = new ObservableField<>();
        // Only bits 0x80, 0x100 and 0x200 are tested, and other bits have no effect. For mask
        // 0x180, fileDir and qqGroup are empty and version keeps its default; for mask 0, all
        // three keep their defaults.
        String dir = (mask & 0x80) != 0 ? "" : "/sdcard/Movies/Recgo";
        String group = (mask & 0x100) != 0 ? "" : "123456789";
        String versionName = (mask & 0x200) == 0 ? "v1.3.12" : "";
        recordParam = recordParamField;
        direction = directionField;
        floatWindow = floatWindowField;
        hideFloatWindow = hideFloatWindowField;
        recordFinishPreview = recordFinishPreviewField;
        recordingWhenCloseScreen = recordingWhenCloseScreenField;
        countDown = countDownField;
        fileDir = dir;
        qqGroup = group;
        version = versionName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each
        // observable field compares by ObservableField's own equals.
        if (!Intrinsics.areEqual(recordParam, other.recordParam)) {
            return false;
        }
        if (!Intrinsics.areEqual(direction, other.direction)) {
            return false;
        }
        if (!Intrinsics.areEqual(floatWindow, other.floatWindow)) {
            return false;
        }
        if (!Intrinsics.areEqual(hideFloatWindow, other.hideFloatWindow)) {
            return false;
        }
        if (!Intrinsics.areEqual(recordFinishPreview, other.recordFinishPreview)) {
            return false;
        }
        if (!Intrinsics.areEqual(recordingWhenCloseScreen, other.recordingWhenCloseScreen)) {
            return false;
        }
        if (!Intrinsics.areEqual(countDown, other.countDown)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileDir, other.fileDir)) {
            return false;
        }
        if (!Intrinsics.areEqual(qqGroup, other.qqGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(version, other.version)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next member's hash and multiplies by 31, in the same order as equals.
        // For example, two members with hashes 1 and 2 fold to 1*31+2 = 33.
        int h0 = recordParam.hashCode() * 31;
        int h1 = (direction.hashCode() + h0) * 31;
        int h2 = (floatWindow.hashCode() + h1) * 31;
        int h3 = (hideFloatWindow.hashCode() + h2) * 31;
        int h4 = (recordFinishPreview.hashCode() + h3) * 31;
        int h5 = (recordingWhenCloseScreen.hashCode() + h4) * 31;
        int h6 = ((((countDown.hashCode() + h5) * 31 + fileDir.hashCode()) * 31) + qqGroup.hashCode()) * 31;
        return version.hashCode() + h6;
    }

    @Override
    public final String toString() {
        String group = qqGroup;
        return "Settings(recordParam=" + recordParam + ", direction=" + direction + ", floatWindow=" + floatWindow
                + ", hideFloatWindow=" + hideFloatWindow + ", recordFinishPreview=" + recordFinishPreview
                + ", recordingWhenCloseScreen=" + recordingWhenCloseScreen + ", countDown=" + countDown
                + ", fileDir=" + fileDir + ", qqGroup=" + group + ", version=" + version + ")";
    }
}
