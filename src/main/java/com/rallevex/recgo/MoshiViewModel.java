package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.squareup.moshi.Moshi;

/**
 * Holds the repository, the Moshi instance and saved state; moshi and savedStateHandle are
 * null-checked, repository is not.
 */
public final class MoshiViewModel extends AndroidViewModel {
    public final ClickContext repository;
    public final Moshi moshi;
    public final SavedStateHandle savedState;

    public MoshiViewModel(Application application, ClickContext repository, Moshi moshi, SavedStateHandle savedStateHandle) {
        super(application);
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        this.moshi = moshi;
        this.savedState = savedStateHandle;
    }

    /**
     * Saves [timeline] as a project (the one being edited, RecgoStore.cachedHelper.project, or a new
     * one named after the time), then runs onSaved on the main thread. Called off the main thread.
     */
    public final void save(com.rallevex.player.model.Timeline timeline, Provider3 onSaved) {
        Application app = getApplication();
        com.rallevex.recgo.data.AppDatabase database = (com.rallevex.recgo.data.AppDatabase)
                ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        ComponentContainer helper = RecgoStore.cachedHelper;
        com.rallevex.recgo.data.ProjectPreview project = helper != null ? helper.project : null;
        String json = moshi.adapter(com.rallevex.player.model.Timeline.class).toJson(timeline);
        // The first video clip is the cover (Glide draws a video's first frame) and the video.
        String source = timeline.getFirstVideoClip().getMediaSource().getUri();
        long now = System.currentTimeMillis();
        String name = project != null ? project.name
                : new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date(now));
        ProjectEntity entity = new ProjectEntity(project != null ? project.id : 0, name, now, timeline.durationUs(),
                source, source, json, 0);
        new ProjectRepository(database.projectDao()).insert(entity);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(onSaved::invoke);
    }
}
