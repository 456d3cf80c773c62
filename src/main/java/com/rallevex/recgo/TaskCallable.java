/*
 * Runs one of several background jobs chosen by kind, with each job casting target and argument to
 * the types it needs. Kinds 3 and 4 run Room queries on the app database, reading one nullable int
 * or mapping every row to a RecordEntity, and close the cursor in a finally block. Kind 0 deletes
 * stored report files or chains a pending task depending on a Boolean, kind 1 calls
 * ReportingCore.updateState, and kind 2 runs a crash report task. Kinds 5 and 6 read consent data;
 * any other kind returns an app instance id only when analytics storage consent allows it.
 */
package com.rallevex.recgo;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.rallevex.recgo.data.AppDatabase_Impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskCallable implements Callable {
    /**
     * kind selects the branch in both call and finalize. target and argument must match the types
     * that branch casts to, or a ClassCastException results.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskCallable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 3:
            case 4: {
                // The database cases hold a pooled query that is released here.
                ((RoomSQLiteQuery) this.argument).release();
                return;
            }
            default: {
                super.finalize();
            }
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 3: {
                Cursor cursor = ((AppDatabase_Impl) ((ComponentContainer) target).declaredDeps).query((RoomSQLiteQuery) argument);
                Object result;
                try {
                    // No row, or a SQL NULL in the first column, both yield null. Otherwise the
                    // first column's value is returned boxed as an Integer.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            result = null;
                        } else {
                            result = cursor.getInt(0);
                        }
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 4: {
                Cursor query = ((AppDatabase_Impl) ((RecordDao) target).context).query((RoomSQLiteQuery) argument);
                try {
                    // Column indexes are looked up by name once, before the loop. A missing column
                    // throws IllegalArgumentException instead of reading a wrong index.
                    int id = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int path = CursorUtil.getColumnIndexOrThrow(query, "path");
                    int name = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int width = CursorUtil.getColumnIndexOrThrow(query, "width");
                    int height = CursorUtil.getColumnIndexOrThrow(query, "height");
                    int fileSize = CursorUtil.getColumnIndexOrThrow(query, "fileSize");
                    int createTimeMillis = CursorUtil.getColumnIndexOrThrow(query, "createTimeMillis");
                    int durationUs = CursorUtil.getColumnIndexOrThrow(query, "durationUs");
                    int mediaType = CursorUtil.getColumnIndexOrThrow(query, "mediaType");
                    int isNew = CursorUtil.getColumnIndexOrThrow(query, "isNew");
                    int isDeleted = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
                    int deleteTime = CursorUtil.getColumnIndexOrThrow(query, "deleteTime");
                    // The list is sized from the row count so it needs no growth. An empty result
                    // returns an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Path and name keep SQL NULL as null. isNew and isDeleted are stored as
                        // integers, where any non-zero value means true.
                        arrayList.add(new RecordEntity(query.getInt(id), query.isNull(path) ? null : query.getString(path), query.isNull(name) ? null : query.getString(name), query.getInt(width), query.getInt(height), query.getLong(fileSize), query.getLong(createTimeMillis), query.getLong(durationUs), query.getInt(mediaType), query.getInt(isNew) != 0, query.getInt(isDeleted) != 0, query.getLong(deleteTime)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 1: {
                // updateState receives the argument string and false; the task itself returns
                // null.
                ReportingCore.updateState((ReportingCore) target, (String) argument, (Boolean) false);
                return null;
            }
            case 0: {
                ActionManager actionManager = (ActionManager) target;
                ReportingCore reportingCore = (ReportingCore) actionManager.reporting;
                Boolean boolValue = (Boolean) argument;
                Task result;
                // For a false argument it deletes the files in the reporting core's files
                // directory that pass ReportingCore.filter, then every entry in the crash, session
                // and native directories. It then completes the core's completion task and returns
                // an already finished task.
                if (!boolValue) {
                    Log.isLoggable("FirebaseCrashlytics", 2);

                    List<File> files = (List<File>) CallbackHolder.toList(((File) reportingCore.filesHolder.argument).listFiles(ReportingCore.filter));
                    for (File file : files) {
                        file.delete();
                    }

                    FileCleaner fileCleaner = (FileCleaner) reportingCore.crashHolder.argument;
                    CallbackHolder callbackHolder = fileCleaner.callbacks;
                    FileCleaner.deleteFiles(CallbackHolder.toList(((File) callbackHolder.crashDir).listFiles()));
                    FileCleaner.deleteFiles(CallbackHolder.toList(((File) callbackHolder.sessionDir).listFiles()));
                    FileCleaner.deleteFiles(CallbackHolder.toList(((File) callbackHolder.nativeDir).listFiles()));

                    // trySetResult leaves an already completed task unchanged instead of throwing,
                    // so a repeated call does not fail here.
                    reportingCore.completion.trySetResult(null);
                    result = Tasks.forResult(null);
                } else {
                    // For a true argument it completes the id manager's completion task. It then
                    // chains a ClickContext continuation onto the action manager's task on the
                    // core's executor and returns the chained task.
                    Log.isLoggable("FirebaseCrashlytics", 3);

                    boolean registered = boolValue;
                    IdManager dataCollectionArbiter = reportingCore.idManager;
                    if (registered) {
                        dataCollectionArbiter.completion.trySetResult(null);
                    } else {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }

                    Executor executor = (Executor) reportingCore.executorHolder.kind;
                    result = ((Task) actionManager.task).onSuccessTask(executor, new ClickContext(this, 7, executor));
                }

                return result;
            }
            case 2: {
                return CrashReportController.runBackgroundTask((CrashReportController) target, (CrashRequest) argument);
            }
            case 5: {
                // Builds a Bundle of consent strings for one app instance. If the store has no
                // record for the id, the result wraps a null bundle. Otherwise the bundle holds
                // current consent, resolved consent with region and display flags, and an
                // ad_personalization entry.
                ConsentWrapper consentInfoWrapper = (ConsentWrapper) target;
                InitParams consentService = consentInfoWrapper.initParams;

                // Check if consent service has been initialized
                consentService.checkInitialized();

                // Get the supplied app instance ID.
                String appInstanceId = ((CallResult) argument).id;
                AnalyticsComponent analyticsComponent = consentService.getAnalyticsComponent();
                analyticsComponent.ensureLogged();
                consentService.lockAccess();
                ConsentUtils.assertNotMain();
                ConsentStore consentPersistence = consentService.store;
                InitParams.checkNotNull(consentPersistence);
                if (consentPersistence.find(appInstanceId) == null) {
                    return new ConsentBundle((Bundle) null);
                }
                // Get current consent state.
                Bundle state = new Bundle();
                ConsentState currentConsentState = consentService.getState(appInstanceId);
                // Current consent state.
                Bundle currentConsentBundle = new Bundle();
                // Only types with a non-null decision are written, each under its idValue, with
                // true stored as "granted" and false as "denied".
                for (Map.Entry entry : (Set<Map.Entry>) currentConsentState.values.entrySet()) {
                    Boolean isGranted = (Boolean) entry.getValue();
                    if (isGranted != null) {
                        ConsentType type = (ConsentType) entry.getKey();
                        currentConsentBundle.putString(type.idValue, isGranted ? "granted" : "denied");
                    }
                }
                // Resolved values are added after current ones through putAll, so a resolved entry
                // overwrites a current entry with the same key.
                state.putAll(currentConsentBundle);
                // Resolve and add resolved consent state.
                ConsentResult resolvedConsentResult = consentService.resolve(appInstanceId, consentService.getPolicy(appInstanceId), currentConsentState, new TimelineHolder(4));
                Bundle resolvedConsentBundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) resolvedConsentResult.entries.entrySet()) {
                    Boolean isGranted = (Boolean) entry.getValue();
                    if (isGranted != null) {
                        ConsentType type = (ConsentType) entry.getKey();
                        resolvedConsentBundle.putString(type.idValue, isGranted ? "granted" : "denied");
                    }
                }
                Boolean dmaRegion = resolvedConsentResult.dmaRegion;
                if (dmaRegion != null) {
                    resolvedConsentBundle.putString("is_dma_region", dmaRegion.toString());
                }
                String cpsStatus = resolvedConsentResult.cpsDisplay;
                if (cpsStatus != null) {
                    resolvedConsentBundle.putString("cps_display_str", cpsStatus);
                }
                state.putAll(resolvedConsentBundle);
                // Add user data consent state.
                ConsentPolicy consentPolicy = consentService.policy;
                InitParams.checkNotNull(consentPolicy);
                // nonPersonalized is true when the policy contains the id. Otherwise a stored _npa
                // record decides, with a value of 1 meaning true. Without a record it is true
                // unless isDenied reports AD_PERSONALIZATION denied for the id.
                boolean nonPersonalized = consentPolicy.contains(appInstanceId);
                if (!nonPersonalized) {
                    ConsentDatabase consentDbHelper = consentService.database;
                    InitParams.checkNotNull(consentDbHelper);
                    ConsentRecord userDataRecord = consentDbHelper.find(appInstanceId, "_npa");
                    nonPersonalized = (userDataRecord != null)
                            ? userDataRecord.value.equals((long) 1)
                            : !consentPersistence.isDenied(appInstanceId, ConsentType.AD_PERSONALIZATION);
                }
                // The mapping is inverted: a nonPersonalized of true writes "denied", and false
                // writes "granted".
                state.putString("ad_personalization", !nonPersonalized ? "granted" : "denied");
                return new ConsentBundle(state);
            }
            case 6: {
                ConsentWrapper consentInfoWrapper = (ConsentWrapper) target;
                InitParams consentService = consentInfoWrapper.initParams;
                // Check if consent service has been initialized
                consentService.checkInitialized();
                // After the initialization check, this loads from the consent database by the
                // string argument and returns whatever load gives.
                ConsentDatabase consentDbHelper = consentService.database;
                InitParams.checkNotNull(consentDbHelper);
                return consentDbHelper.load((String) argument);
            }
            default: {
                // Returns the app instance id only when two states both grant ANALYTICS_STORAGE:
                // the stored state for the id, and a state built from 100 and the argument's mode.
                // In every other case it logs a warning and returns null.
                InitParams consentService = (InitParams) target;
                String appInstanceId = ((CallResult) argument).id;
                DensityUtils.checkNotNull(appInstanceId);
                boolean batchSendingGranted = false;
                ConsentState state = consentService.getState(appInstanceId);
                if (state.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    ConsentState resolvedConsentState = ConsentState.of(100, ((CallResult) argument).mode);
                    batchSendingGranted = resolvedConsentState.isGranted(ConsentType.ANALYTICS_STORAGE);
                    if (batchSendingGranted) {
                        return consentService.createInstance((CallResult) argument).getInstanceId();
                    }
                }
                consentService.getLogger().analytics.warn("Analytics storage consent denied. Returning null app instance id");
                return (String) null;
            }
        }
    }
}
