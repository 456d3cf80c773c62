/*
 * Callback that receives the output path of a video compression. If IndexChecks accepts the path,
 * it logs success, marks the record controller started, and starts an IO coroutine that records
 * the output's label, size, time, duration and dimensions through the view model. It then opens
 * the export screen with the file. Otherwise it logs failure and replaces any shared toast in
 * Analytics3 with a long failure toast.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;

import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.edit.ui.ExportShareActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class VideoCompressResultCallback implements ValueCallback3 {
    public final VideoCompressActivity activity;
    public final int videoHeight;
    public final int videoWidth;

    public VideoCompressResultCallback(VideoCompressActivity videoCompressActivity, int width, int height) {
        this.activity = videoCompressActivity;
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public final Object invoke(Object result) {
        String str = (String) result;
        int defaultZero = VideoCompressActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(str, "file");
        VideoCompressActivity activity = this.activity;
        // The path is checked against the activity before any state changes. The outcome word
        // passed to trackEvent is either success or failure.
        if (IndexChecks.isValid(activity, str)) {
            activity.trackEvent("成功", null);
            RecordController recordContext = activity.viewModelFactory;
            // A null viewModelFactory, or later a null timeline, throws Kotlin's
            // uninitialized-property exception. Both must be set before compression finishes.
            if (recordContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                throw null;
            }
            recordContext.started = true;
            CompressViewModel videoCompressViewModel = (CompressViewModel) activity.viewModel.getValue();
            Uri parse = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
            // The file size is read from the parsed Uri before the launch, so the background job
            // gets fixed values.
            long length = IndexChecks.lengthOf(activity, parse);
            Timeline timeline = activity.timeline;
            if(timeline !=null) {
                long durationUs = timeline.durationUs();
                long currentTimeMillis = System.currentTimeMillis();
                // The view model repository's value at index 3 is the label stored with the
                // record.
                String label = videoCompressViewModel.repository.valueAt(3);

                int height = videoHeight;
                int width = videoWidth;
                // Runs on the IO dispatcher in the view model's scope, which keeps the record work
                // off the UI thread and tied to the view model's lifetime.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(videoCompressViewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new PlaybackRecordContinuation(videoCompressViewModel, str, label, width, height, length, currentTimeMillis, durationUs, null), 2);
                ActivityResultLauncher launcher = activity.clipLauncher;
                Intent intent = new Intent(activity, ExportShareActivity.class);
                intent.putExtra("file", str);
                // The export screen opens right after the launch, without waiting for the record
                // to be written, and passes the path under the extra key file.
                launcher.launch(intent);
            }else{
                Intrinsics.throwUninitializedPropertyAccessException("timeline");
                throw null;
            }
        } else {
            activity.trackEvent("失败", null);
            String string = activity.getString(R.string.video_compression_failed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Any toast still held in Analytics3 is cancelled and cleared first, so only one
            // failure message shows at a time.
            if(Analytics3.toast != null){
                Toast toast = Analytics3.toast;
                toast.cancel();
            }
            Analytics3.toast = null;
            // The toast is created with null text and long duration, then given the message, so
            // the shared field always holds the toast being shown.
            Toast newToast = Toast.makeText(activity.getApplicationContext(), (CharSequence)null, 1);
            Analytics3.toast = newToast;
            if(newToast != null) {
                newToast.setText((CharSequence)string);
            }
            if(Analytics3.toast != null){
                Toast shownToast = Analytics3.toast;
                shownToast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
