/*
 * Immutable value holding an app's name and id, one ad unit id for each single-unit format, and a
 * string map of native unit ids. Equality and hashing both cover all seven fields, so two
 * instances built from equal values compare equal and can serve as map keys.
 */
package com.rallevex.ad;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ConfigMetaData {
    public final String appId;
    public final String appName;
    public final String bannerId;
    public final String interstitialId;
    public final Map<String, String> nativeIds;
    public final String rewardId;
    public final String splashId;

    /**
     * The parameters put appName before appId, unlike the field order. The map reference is stored
     * as passed, so later changes to that map change the results of equals and hashCode.
     */
    public ConfigMetaData(String appName, String appId, String splashId, String interstitialId, String bannerId, String rewardId, Map<String, String> nativeIds) {
        this.appName = appName;
        this.appId = appId;
        this.splashId = splashId;
        this.interstitialId = interstitialId;
        this.bannerId = bannerId;
        this.rewardId = rewardId;
        this.nativeIds = nativeIds;
    }

    /**
     * Each string field gets a falling power of 31, from appName at 31^6 down to rewardId at 31,
     * and the map's hash is added unweighted; int overflow wraps. Every field must be non-null,
     * because hashCode is called on each one directly.
     */
    public final int hashCode() {
        int hash = this.appName.hashCode() * 31;
        for (String id : new String[]{this.appId, this.splashId, this.interstitialId, this.bannerId, this.rewardId}) {
            hash = (hash + id.hashCode()) * 31;
        }
        return this.nativeIds.hashCode() + hash;
    }

    /**
     * Compares the fields in declaration-like order with null-tolerant equality and stops at the
     * first mismatch; the map is compared by its own equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigMetaData)) {
            return false;
        }
        ConfigMetaData configMetaData = (ConfigMetaData) obj;
        if (!Intrinsics.areEqual(this.appName, configMetaData.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appId, configMetaData.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.splashId, configMetaData.splashId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interstitialId, configMetaData.interstitialId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bannerId, configMetaData.bannerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardId, configMetaData.rewardId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nativeIds, configMetaData.nativeIds)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "ConfigMetaData(appName=" + this.appName + ", appId=" + this.appId + ", splashId=" + this.splashId + ", interstitialId=" + this.interstitialId + ", bannerId=" + this.bannerId + ", rewardId=" + this.rewardId + ", nativeIds=" + this.nativeIds + ')';
    }
}
