package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.data.ProjectPreview;
import com.squareup.moshi.Moshi;

import java.util.Stack;

/**
 * caseIndex picks the behaviour. 0 saves the draft, 1 passes billing observers, and 2 or higher
 * returns an ad interval.
 * Only kind 0 is built here (CleanupExceptionHandler runs it on a crash); the others are in AppInitActionLibraryKinds.java.
 */
public final class AppInitAction implements Provider3 {
    public final int caseIndex;
    public final App app;

    public AppInitAction(App app, int i) {
        this.caseIndex = i;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        switch (index) {
            case 0: {
                int zero = App.ZERO;
                ComponentContainer store = RecgoStore.cachedHelper;
                // Throws if RecgoStore.cachedHelper is null.
                Intrinsics.checkNotNull(store);
                Moshi converter = (Moshi) store.holder;
                // Persist the current project so that it can be restored later
                if ((Timeline) store.timeline != null) {
                    String timelineJson = converter.adapter(Timeline.class).toJson((Timeline) store.timeline);
                    Intrinsics.checkNotNull(timelineJson);
                    ComponentContainer.writeCrashFile(app, "timeline", timelineJson);
                    // The undo and redo stacks are written only together with a timeline, and a
                    // null stack is skipped.
                    Stack undo = (Stack) store.undoStack;
                    if (undo != null) {
                        ComponentContainer.writeCrashFile(app, "undo", store.serializeActions(undo));
                    }
                    Stack redo = (Stack) store.redoStack;
                    if (redo != null) {
                        ComponentContainer.writeCrashFile(app, "redo", store.serializeActions(redo));
                    }
                }
                // The preview is saved whether or not a timeline exists.
                if ((ProjectPreview) store.project != null) {
                    String previewJson = converter.adapter(ProjectPreview.class).toJson((ProjectPreview) store.project);
                    Intrinsics.checkNotNull(previewJson);
                    ComponentContainer.writeCrashFile(app, "project", previewJson);
                }
                return unit;
            }
            // Kinds 1 and up (billing observers, ad intervals) stand in AppInitActionLibraryKinds.java: nothing constructs them.
        }
        return unit;
    }
}
