/*
 * Each invoke casts its argument to what the fixed kind expects: a String for kinds 0 to 2, a
 * Boolean for delete. It then acts on the record item through the fragment and returns Unit. Play
 * launches VideoPlayerActivity through the fragment's exportLauncher, and save picks a path by
 * media type. Kind 2 and delete hand background work to the fragment's view model. Checked
 * exceptions from the save copy pass out of invoke unchanged through rethrowUnchecked.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One callback for several record actions, chosen by kind: 0 plays, 1 saves, 2 renames, and any
 * other kind deletes when passed true.
 */
public final class RecordActionHandler implements ValueCallback3 {

    /**
     * Always kind 3, which falls to the delete branch.
     */
    public RecordActionHandler(MenuItem2 menuItem2, MyRecordFragment myRecordFragment) {
        this.kind = 3;
        this.item = menuItem2;
        this.fragment = myRecordFragment;
    }

    public RecordActionHandler(MyRecordFragment myRecordFragment, MenuItem2 menuItem2, int i) {
        this.kind = i;
        this.fragment = myRecordFragment;
        this.item = menuItem2;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    String timeline = (String) obj;
                    Intrinsics.checkNotNullParameter(timeline, "timeline");
                    // reportRecordExport runs before the intent is launched, so the report is made
                    // even if launching fails.
                    this.fragment.reportRecordExport(this.item.mediaType, "\u64ad\u653e");
                    ActivityResultLauncher launcher = this.fragment.exportLauncher;
                    int initMarker = VideoPlayerActivity.DEFAULT_STATE;
                    FragmentActivity activity = this.fragment.requireActivity();
                    int id = this.item.id;
                    String path = this.item.filePath;
                    // Id, file path and timeline go as extras; launching through exportLauncher
                    // sends any result to that launcher's callback.
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("file", path);
                    intent.putExtra("timeline", timeline);
                    launcher.launch(intent);
                    break;
                }
                case 1: {
                    String saveName = (String) obj;
                    Intrinsics.checkNotNullParameter(saveName, "savePathName");
                    int type = this.item.mediaType;
                    String path = this.item.filePath;
                    // Type 2 gets one label and every other type gets the other; the report runs
                    // before the file check.
                    this.fragment.reportRecordExport(type, type == 2 ? "\u4fdd\u5b58" : "\u4fdd\u5b58\u76f8\u518c");
                    // A missing file triggers only refreshList, with no save.
                    if (this.fragment.getViewModel().fileExists(this.item)) {
                        int currentType = this.item.mediaType;
                        if (currentType != 1) {
                            if (currentType != 2) {
                                // Types other than 1 and 2 store the record in pendingRecord and
                                // ask for a resolution through ResolutionDialogFragment.
                                this.fragment.pendingRecord = this.item;
                                FragmentResultHandler callback = new FragmentResultHandler(this.fragment, 4);
                                ResolutionDialogFragment dialog = new ResolutionDialogFragment();
                                dialog.resolutionListener = callback;
                                dialog.show(this.fragment.getChildFragmentManager(), null);
                            } else {
                                long duration = this.item.durationUs;
                                SaveDialogCallback callback = new SaveDialogCallback(2);
                                Intrinsics.checkNotNullParameter(path, "filePath");
                                // Type 2 opens ButtonHolder with the source path, duration, chosen
                                // name and callback; nothing is written here.
                                ButtonHolder dialog = new ButtonHolder();
                                dialog.sourceUri = path;
                                dialog.durationMs = duration;
                                dialog.fileName = saveName;
                                dialog.callback = callback;
                                dialog.show(this.fragment.getChildFragmentManager(), null);
                            }
                        } else {
                            // Type 1 copies the file straight into an output stream from
                            // storage.createOutput; the toast is shown before the copy starts.
                            ToastHelper.show(R.string.save_success);
                            RecordController recordContext = this.fragment.appState;
                            // An unset appState throws UninitializedPropertyAccessException naming
                            // recordContext.
                            if (recordContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                                throw null;
                            }
                            OutputStream stream = (OutputStream) recordContext.storage.createOutput("Screenshots").getSecond();
                            // A null stream means nothing is copied.
                            if (stream != null) {
                                // copies the source into the output, closing both streams
                                try {
                                    InputStream input = this.fragment.requireContext().getContentResolver()
                                            .openInputStream(Uri.parse(path));
                                    // If openInputStream returns null, nothing is copied, but the
                                    // output stream is still closed.
                                    if (input != null) {
                                        try {
                                            // Copies in 8192-byte chunks. On failure, the input is
                                            // closed with the error attached and the error is
                                            // rethrown.
                                            kotlin.io.ByteStreamsKt.copyTo(input, stream, 8192);
                                        } catch (Throwable copyError) {
                                            kotlin.io.CloseableKt.closeFinally(input, copyError);
                                            throw copyError;
                                        }
                                        input.close();
                                    }
                                } catch (Throwable error) {
                                    kotlin.io.CloseableKt.closeFinally(stream, error);
                                    throw error;
                                }
                                stream.close();
                            }
                        }
                    } else {
                        this.fragment.refreshList();
                    }
                    break;
                }
                case 2: {
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(text, "it");
                    CompressViewModel viewModel = this.fragment.getViewModel();
                    AdapterCallback callback = new AdapterCallback(this.fragment, 9);
                    MenuItem2 record = this.item;
                    Intrinsics.checkNotNullParameter(record, "record");
                    // The task is launched in the view model's scope with the text, the record and
                    // an AdapterCallback.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), Defaults.defaultLevel, null, new ShareRecordTask(viewModel, text, record, callback, null), 2);
                    break;
                }
                default:
                    // false does nothing; a null argument throws NullPointerException on unboxing.
                    if ((Boolean) obj) {
                        // removes a folder record's files; a failed delete leaves its parent folder in place
                        deletion:
                        {
                            // Only type 100 records have files removed here, down to three levels
                            // below filePath; deeper directories go through deleteRecursively.
                            if (this.item.mediaType == 100) {
                                File file = new File(this.item.filePath);
                                if (file.exists() && file.isDirectory()) {
                                    File[] listFiles = file.listFiles();
                                    if (listFiles != null) {
                                        loop1:
                                        for (File file2 : listFiles) {
                                            if (file2.isDirectory()) {
                                                if (file2.exists() && file2.isDirectory()) {
                                                    File[] listFiles2 = file2.listFiles();
                                                    if (listFiles2 != null) {
                                                        loop2:
                                                        for (File file3 : listFiles2) {
                                                            if (file3.isDirectory()) {
                                                                if (file3.exists() && file3.isDirectory()) {
                                                                    File[] listFiles3 = file3.listFiles();
                                                                    if (listFiles3 != null) {
                                                                        for (File file4 : listFiles3) {
                                                                            if (file4.isDirectory()) {
                                                                                kotlin.io.FilesKt.deleteRecursively(file4);
                                                                            } else if (!file4.delete()) {
                                                                                // A plain file that won't delete here skips the rest
                                                                                // of file3's entries and file3 itself, moving on to
                                                                                // file3's next sibling.
                                                                                continue loop2;
                                                                            }
                                                                        }
                                                                    }
                                                                    file3.delete();
                                                                }
                                                            } else if (!file3.delete()) {
                                                                // A plain file that won't delete at this level skips
                                                                // the rest of file2's entries and file2 itself,
                                                                // moving on to the next top-level entry.
                                                                continue loop1;
                                                            }
                                                        }
                                                    }
                                                    // File.delete removes a directory only when it is
                                                    // empty, so a folder still holding a file stays in
                                                    // place without error.
                                                    file2.delete();
                                                }
                                            } else if (!file2.delete()) {
                                                // At the top level, a failed file delete stops the
                                                // whole walk. The remaining entries and the root
                                                // folder are left, and control goes straight to the
                                                // view model step.
                                                break deletion;
                                            }
                                        }
                                    }
                                    file.delete();
                                }
                            }
                        }
                        // Whenever the argument is true, RecordFileCountReporter is launched with
                        // the record's id and type, for any type and whatever the outcome of the
                        // deletion.
                        CompressViewModel viewModel = this.fragment.getViewModel();
                        int id = this.item.id;
                        int type2 = this.item.mediaType;
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), Defaults.defaultLevel, null, new RecordFileCountReporter(viewModel, id, type2, null), 2);
                    }
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Any Throwable, including a checked IOException from the copy, leaves unchanged and
            // unwrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Picks the branch in invoke; fixed at construction.
     */
    public final int kind;
    public final MyRecordFragment fragment;
    public final MenuItem2 item;

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
