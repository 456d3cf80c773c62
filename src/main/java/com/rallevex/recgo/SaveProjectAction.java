/*
 * A Kotlin coroutine body that saves a Timeline as a project through the repository held by a
 * MoshiViewModel and then runs onSaved. create makes a fresh copy bound to a new continuation, and
 * invoke makes one and runs invokeSuspend at once. invokeSuspend never suspends: it finishes in
 * one pass. A ProjectPreview under the saved-state key "project" means an existing project is
 * updated; without one, a new title is chosen.
 */
package com.rallevex.recgo;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.data.ProjectPreview;

public final class SaveProjectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Timeline timeline;
    public final MoshiViewModel params;
    public final VideoEditAction onSaved;

    public SaveProjectAction(Timeline timeline, MoshiViewModel moshiViewModel, VideoEditAction videoEditAction, Continuation continuation2) {
        super(2, continuation2);
        this.timeline = timeline;
        this.params = moshiViewModel;
        this.onSaved = videoEditAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        MoshiViewModel moshiViewModel = this.params;
        VideoEditAction videoEditAction = this.onSaved;
        return new SaveProjectAction(this.timeline, moshiViewModel, videoEditAction, continuation2);
    }

    /**
     * The scope argument is used only for the cast; Unit is returned regardless of what
     * invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveProjectAction action = (SaveProjectAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MoshiViewModel moshiViewModel = this.params;
        Moshi moshi = moshiViewModel.moshi;
        ClickContext repository = moshiViewModel.repository;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        Timeline timeline = this.timeline;
        MediaSource mediaSource = timeline.getFirstVideoClip().getMediaSource();
        String uri = mediaSource.getType() == SourceType.ASSETS ? ConfigUtils.concatTwo("file:///android_asset/", mediaSource.getUri()) : mediaSource.getUri();
        ProjectPreview projectPreview = (ProjectPreview) moshiViewModel.savedState.get("project");
        if (projectPreview == null) {
            String string = ((Context) repository.first).getString(R.string.my_project);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Find the first free "<name> <n>" project title.
            int i = 1;
            // Counts up from 1 until no project is named "<name> <i>". That i goes into the title.
            while (!repository.isNameUnused(string + " " + i)) {
                i++;
            }
            // Rebuilds the same "<name> <i>" string the loop tested: with "<name> 1" and "<name>
            // 2" taken, the title becomes "<name> 3".
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append(' ');
            sb.append(i);
            String string2 = sb.toString();
            long currentTimeMillis = System.currentTimeMillis();
            long durationUs = timeline.durationUs();
            String json = moshi.adapter(Timeline.class).toJson(timeline);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            // A new project is passed id 0, the free title, the current time, the timeline's
            // duration in microseconds, the source URI, an empty string and the timeline as Moshi
            // JSON.
            repository.insertProject(new ProjectEntity(0, string2, currentTimeMillis, durationUs, uri, "", json, 897));
        } else {
            // The id, name and videoUri come from the preview; the timestamp, duration, source URI
            // and JSON are refreshed. Both branches save through insertProject.
            int id = projectPreview.id;
            String name = projectPreview.name;
            long currentTimeMillis2 = System.currentTimeMillis();
            long durationUs2 = timeline.durationUs();
            String videoUri = projectPreview.videoUri;
            String json2 = moshi.adapter(Timeline.class).toJson(timeline);
            Intrinsics.checkNotNullExpressionValue(json2, "toJson(...)");
            repository.insertProject(new ProjectEntity(id, name, currentTimeMillis2, durationUs2, uri, videoUri, json2, 896));
        }
        // Runs only after insertProject returns; if saving throws, onSaved is skipped.
        this.onSaved.invoke();
        return Unit.INSTANCE;
    }
}
