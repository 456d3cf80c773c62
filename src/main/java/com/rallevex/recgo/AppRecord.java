/*
 * Holds the state kept for one app id, and requires every constructor call, getter and setter to
 * run on the owning context's dispatcher thread. Each scalar and string setter compares the new
 * value with the stored one and sets dirty only when they differ. Nothing here ever clears dirty,
 * so it stays true after any change until outside code resets it. setLinkedId and setInstanceId
 * store an empty string as null. incrementBundleIndex wraps its counter to zero once it passes the
 * int range. consumePendingToken returns the pending token and clears it in one step.
 */
package com.rallevex.recgo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppRecord {

    /**
     * Owning context: its dispatcher guards every member, and its diagnostics receive the bundle
     * index overflow warning.
     */
    public final AppContext app;
    public String primaryName;
    public String instanceId;
    public String secondaryName;
    public String versionName;
    /**
     * Kept within 0 to 2147483647 by the methods here: setBundleIndex rejects negatives, and
     * incrementBundleIndex wraps to 0 when it passes the int maximum.
     */
    public long bundleIndex;
    public long firstSeen;
    public long lastSeen;
    public String token;
    public long timestamp;
    public String originName;
    public long elapsed;
    public long interval;
    public boolean active;
    public boolean visible;
    public String linkedId;
    /**
     * Boxed, so null is a possible value that is distinct from true and false.
     */
    public Boolean enabledFlag;
    public long generation;
    /**
     * When set through setEntries, this is the record's own copy of the caller's list, or null.
     */
    public ArrayList entries;
    public String extraName;
    public boolean limited;
    public long revision;
    public long checksum;
    public int versionCode;
    public boolean archived;
    public long byteCount;
    public long threshold;
    public long position;
    public long lastModified;
    public long createdAt;
    public long updatedAt;
    public long expiresAt;
    public String pendingToken;
    // Set whenever a tracked value changes.
    public boolean dirty;
    public long counter;
    public long mask;
    /**
     * Non-empty id checked in the constructor; no method here changes it.
     */
    public final String appId;

    /**
     * Rejects a null context or an empty app id before storing them, then applies the same thread
     * rule that every other member keeps.
     */
    public AppRecord(AppContext app, String appId) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotEmpty(appId);
        this.app = app;
        this.appId = appId;
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
    }

    public final void setTimestamp(long timestamp) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // OR-assignment keeps dirty true once it is set; for example, setting 5 over 5 leaves
        // dirty unchanged, while setting 5 over 4 makes it true.
        dirty |= this.timestamp != timestamp;
        this.timestamp = timestamp;
    }

    public final void setLinkedId(String linkedId) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // An empty string is stored as null, so setting "" over null counts as no change and
        // leaves dirty alone.
        if (TextUtils.isEmpty(linkedId)) {
            linkedId = null;
        }
        dirty |= !EqualityUtils.areEqual(this.linkedId, linkedId);
        this.linkedId = linkedId;
    }

    /**
     * Unlike the scalar setters, dirty and the field change together, and only when the lists
     * differ by list equality; a new list with the same elements changes nothing.
     */
    public final void setEntries(List extras) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        if (!EqualityUtils.areEqual(this.entries, extras)) {
            this.dirty = true;
            // The list is copied, so later edits to the caller's list neither alter the record nor
            // go past the dirty check.
            this.entries = extras != null ? new ArrayList<>(extras) : null;
        }
    }

    /**
     * Reads must pass the same dispatcher-thread check as writes.
     */
    public final String getToken() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return token;
    }

    public final String getVersionName() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return versionName;
    }

    public final String getInstanceId() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return instanceId;
    }

    /**
     * Advances the bundle index by one and keeps it within the int range.
     */
    public final void incrementBundleIndex() {
        AppContext context = this.app;
        MessageDispatcher dispatcher = context.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // Worked example: at 2147483647 the next value, 2147483648, is over the limit, so a
        // warning naming the app id is logged and the index restarts at 0.
        long j = this.bundleIndex + 1L;
        if (j > 2147483647L) {
            ConsentDiagnostics diagnostics = context.diagnostics;
            AppContext.checkInitialized(diagnostics);
            diagnostics.warning.log(ConsentDiagnostics.formatId(this.appId), "Bundle index overflow. appId");
            j = 0L;
        }
        // dirty is set without a comparison because the increment or the wrap always yields a
        // value different from the old one.
        this.dirty = true;
        this.bundleIndex = j;
    }

    public final boolean isVisible() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return visible;
    }

    public final boolean isLimited() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return limited;
    }

    public final void setByteCount(long byteCount) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.byteCount != byteCount;
        this.byteCount = byteCount;
    }

    public final void setPrimaryName(String primaryName) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // Unlike setLinkedId and setInstanceId, this setter and the other plain string setters
        // keep an empty string as given instead of turning it into null.
        dirty |= !EqualityUtils.areEqual(this.primaryName, primaryName);
        this.primaryName = primaryName;
    }

    public final void setActive(boolean active) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.active != active;
        this.active = active;
    }

    public final long getTimestamp() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return timestamp;
    }

    public final void setCounter(long counter) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.counter != counter;
        this.counter = counter;
    }

    public final void setOriginName(String originName) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= !EqualityUtils.areEqual(this.originName, originName);
        this.originName = originName;
    }

    public final void setCreatedAt(long createdAt) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.createdAt != createdAt;
        this.createdAt = createdAt;
    }

    public final void setToken(String token) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= !EqualityUtils.areEqual(this.token, token);
        this.token = token;
    }

    public final void setUpdatedAt(long updatedAt) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.updatedAt != updatedAt;
        this.updatedAt = updatedAt;
    }

    public final void setVersionName(String versionName) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= !EqualityUtils.areEqual(this.versionName, versionName);
        this.versionName = versionName;
    }

    public final void setLastModified(long lastModified) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.lastModified != lastModified;
        this.lastModified = lastModified;
    }

    public final void setInstanceId(String instanceId) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // Applies the same empty-to-null rule as setLinkedId, so an empty id and no id are treated
        // alike.
        if (TextUtils.isEmpty(instanceId)) {
            instanceId = null;
        }
        dirty |= !EqualityUtils.areEqual(this.instanceId, instanceId);
        this.instanceId = instanceId;
    }

    public final void setPosition(long position) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.position != position;
        this.position = position;
    }

    public final void setPendingToken(String pendingToken) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= !EqualityUtils.areEqual(this.pendingToken, pendingToken);
        this.pendingToken = pendingToken;
    }

    public final void setExpiresAt(long expiresAt) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.expiresAt != expiresAt;
        this.expiresAt = expiresAt;
    }

    public final void setSecondaryName(String secondaryName) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= !EqualityUtils.areEqual(this.secondaryName, secondaryName);
        this.secondaryName = secondaryName;
    }

    public final void setThreshold(long threshold) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.threshold != threshold;
        this.threshold = threshold;
    }

    public final void setInterval(long interval) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.interval != interval;
        this.interval = interval;
    }

    public final void setGeneration(long generation) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.generation != generation;
        this.generation = generation;
    }

    public final void setMask(long mask) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.mask != mask;
        this.mask = mask;
    }

    public final long getGeneration() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return generation;
    }

    public final void setElapsed(long elapsed) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.elapsed != elapsed;
        this.elapsed = elapsed;
    }

    public final void setLastSeen(long lastSeen) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.lastSeen != lastSeen;
        this.lastSeen = lastSeen;
    }

    public final void setBundleIndex(long bundleIndex) {
        // A negative value is rejected before the thread check, which keeps the non-negative range
        // that incrementBundleIndex also holds.
        Preconditions.checkArgument(bundleIndex >= 0L);
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setFirstSeen(long firstSeen) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.firstSeen != firstSeen;
        this.firstSeen = firstSeen;
    }

    public final void setChecksum(long checksum) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.checksum != checksum;
        this.checksum = checksum;
    }

    public final void setRevision(long revision) {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        dirty |= this.revision != revision;
        this.revision = revision;
    }

    public final Boolean getEnabledFlag() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return enabledFlag;
    }

    public final String getLinkedId() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return linkedId;
    }

    /**
     * Hands out the pending token once; a second call returns null until a new token is set.
     */
    public final String consumePendingToken() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        // The token is read before it is cleared; clearing through setPendingToken marks the
        // record dirty only when a token was present.
        String str = this.pendingToken;
        setPendingToken(null);
        return str;
    }

    public final String getAppId() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return appId;
    }

    public final String getPrimaryName() {
        MessageDispatcher dispatcher = app.dispatcher;
        AppContext.checkInitialized(dispatcher);
        dispatcher.checkOnThread();
        return primaryName;
    }
}
