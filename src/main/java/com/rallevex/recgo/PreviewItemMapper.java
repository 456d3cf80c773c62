/*
 * Converts one ProjectPreview into a ProjectItem for display, inside a coroutine body that never
 * suspends. create stores the incoming preview in item on a fresh instance that shares the same
 * date format. invoke then runs that instance's body immediately and returns the ProjectItem it
 * builds.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import com.rallevex.recgo.data.ProjectPreview;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class PreviewItemMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and read once by invokeSuspend, which casts it to ProjectPreview.
     */
    public Object item;
    public final SimpleDateFormat dateFormat;

    public PreviewItemMapper(SimpleDateFormat dateFormat, Continuation completion) {
        super(2, completion);
        this.dateFormat = dateFormat;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PreviewItemMapper mapper = new PreviewItemMapper(dateFormat, completion);
        mapper.item = value;
        return mapper;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PreviewItemMapper) create((ProjectPreview) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object ih1 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        ProjectPreview it = (ProjectPreview) item;
        long duration = it.durationUs;
        // The ad_path entry is a placeholder row: project id -1, empty text fields and flag value
        // 64.
        if (Intrinsics.areEqual(it.coverPath, "ad_path")) {
            String str = it.coverPath;
            return new ProjectItem(-1, str, "", "", "", 64);
        }
        int projectId = it.id;
        String coverPath = it.coverPath;
        String name = it.name;
        long modifyTime = it.modifyTimeMillis;
        // The card title is the modify time in milliseconds, formatted with the date format
        // supplied by the caller.
        String cardTitleText = dateFormat.format(new Date(modifyTime));
        // Minutes are not wrapped at 60. For example, 125,000,000 µs gives 2 and 5, shown as
        // "02:05", while 3,700,000,000 µs gives 61 and 40, shown as "61:40".
        long minutes = duration / 60000000;
        long seconds = (duration / 1000000) % 60;
        String durationText = String.format("%02d:%02d", Arrays.copyOf(new Object[]{new Long(minutes), new Long(seconds)}, 2));
        return new ProjectItem(projectId, coverPath, name, cardTitleText, durationText, 192);
    }
}
