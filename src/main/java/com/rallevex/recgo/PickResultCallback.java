/*
 * Handles two activity results for BaseCaptureActivity, chosen by kind. Kind 0 takes a Boolean
 * and, when true, puts a MediaItem for the saved URI at the front of the view model's image list
 * and re-posts the selection list. Any other kind checks that the saved URI opens, reads its
 * duration, and appends a MediaItem with that duration to a copy of the image list. It then
 * finishes the activity with that list as its result. Failures other than the open check reach the
 * caller unwrapped through rethrow.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;

public final class PickResultCallback implements ActivityResultCallback {
    public final int kind;
    public final BaseCaptureActivity activity;
    public final MediaType2 mediaType;

    public PickResultCallback(BaseCaptureActivity baseCaptureActivity, MediaType2 mediaType2, int n) {
        this.kind = n;
        this.activity = baseCaptureActivity;
        this.mediaType = mediaType2;
    }

    @Override
    public final void onActivityResult(Object result) {
        try {
            switch (this.kind) {
                case 0:
                    // A null result throws NullPointerException on unboxing.
                    if ((Boolean) result) {
                        BaseCaptureActivity activity = this.activity;
                        LiveData mediaList = activity.getViewModel().getImages();
                        Object currentMedia = activity.getViewModel().getImages().getValue();
                        Intrinsics.checkNotNull(currentMedia);
                        // Copies the current list so the LiveData receives a new instance;
                        // getImages() must already hold a non-null value and be a MutableLiveData.
                        ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) currentMedia);
                        String uri = activity.getSaveUri().toString();
                        long captureTime = activity.captureTimeSeconds;
                        // Index 0 puts the new capture first.
                        list.add(0, new MediaItem(0L, uri, this.mediaType, captureTime, 0L, 0L, 2016));
                        ((androidx.lifecycle.MutableLiveData) mediaList).setValue(list);
                        // Setting selectList to its own value re-notifies its observers without
                        // changing the contents.
                        LiveData selectedList = activity.getViewModel().getSelectList();
                        ((androidx.lifecycle.MutableLiveData) selectedList).setValue(selectedList.getValue());
                    }
                    return;
                default:
                    {
                        BaseCaptureActivity activity = this.activity;
                        Bitmap bitmap = (Bitmap) result;
                        Object opened;
                        // Checks that the saved file can be opened
                        try {
                            // Any exception, including a null descriptor, becomes a Result
                            // failure, so a URI that cannot be opened skips the rest without
                            // error.
                            Closeable descriptor = activity.getContentResolver().openFileDescriptor(activity.getSaveUri(), "r");
                            Intrinsics.checkNotNull(descriptor);
                            descriptor.close();
                            opened = Boolean.TRUE;
                        } catch (Throwable throwable) {
                            opened = ResultKt.createFailure(throwable);
                        }
                        boolean failed = opened instanceof kotlin.Result.Failure;
                        String duration = null;
                        Boolean canOpen = (Boolean) (failed ? null : opened);
                        // Only a successful open continues; a failure and a null Boolean both
                        // count as false.
                        if (canOpen != null ? canOpen.booleanValue() : false) {
                            String uriString = activity.getSaveUri().toString();
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                if (uriString != null) {
                                    retriever.setDataSource(activity, Uri.parse(uriString));
                                }
                                // 9 is the duration key
                                duration = retriever.extractMetadata(9);
                            } catch (Exception exception) {
                                // Duration stays unknown
                            } finally {
                                retriever.release();
                            }
                            // A missing or failed duration lookup parses as 0 ms; a non-numeric
                            // value throws NumberFormatException.
                            long durationMs = Long.parseLong(duration == null ? "0" : duration);
                            com.rallevex.media.AlbumViewModel viewModel = activity.getViewModel();
                            String uri = activity.getSaveUri().toString();
                            long captureTime = activity.captureTimeSeconds;
                            // Unlike kind 0, this item carries the duration and is appended at the
                            // end of the copied list.
                            MediaItem item = new MediaItem(0L, uri, this.mediaType, captureTime, durationMs, 0L, 1984);
                            Object currentMedia = viewModel.getImages().getValue();
                            Intrinsics.checkNotNull(currentMedia);
                            ArrayList list = (ArrayList) CollectionsKt.toMutableList((Collection) currentMedia);
                            list.add(item);
                            if (!list.isEmpty()) {
                                Intent intent = new Intent();
                                // The list goes in as a Serializable extra named medias and is
                                // returned with result code -1, RESULT_OK.
                                intent.putExtra("medias", list);
                                activity.setResult(-1, intent);
                                activity.finish();
                            }
                        }
                        return;
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unchecked cast under erasure lets checked exceptions leave onActivityResult unwrapped; it
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
