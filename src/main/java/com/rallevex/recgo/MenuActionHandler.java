/*
 * Runs one record-menu action chosen by the action code: rename, delete, share, an adapter
 * callback, audio extraction, or video compression, each for the given item in the given fragment.
 * Most branches first report an export event with the item's media type and a label. They then
 * show a dialog, share the file, or hand a launcher intent to the view model. The code is fixed at
 * construction, so one handler instance always runs the same action.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class MenuActionHandler implements Provider3 {
    public final int action;
    public final MyRecordFragment fragment;
    public final MenuItem2 item;

    public MenuActionHandler(MyRecordFragment myRecordFragment, MenuItem2 menuItem2, int i) {
        this.action = i;
        this.fragment = myRecordFragment;
        this.item = menuItem2;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                // Reports the rename action before showing the dialog, so the event is logged even
                // if the user cancels.
                recordFragment.reportRecordExport(mediaType, "\u91cd\u547d\u540d");
                String oldName = menuItem.name;
                // The trailing 2 picks which RecordActionHandler behavior handles the confirmed
                // new name.
                RecordActionHandler callback = new RecordActionHandler(recordFragment, menuItem, 2);
                // A null current name throws here, before any dialog is built.
                Intrinsics.checkNotNullParameter(oldName, "oldName");
                RenameDialogFragment dialog = new RenameDialogFragment();
                // Fields are set before show so the dialog starts with the current name and the
                // rename callback attached.
                dialog.name = oldName;
                dialog.dismissCallback = callback;
                dialog.show(recordFragment.getChildFragmentManager(), null);
                break;
            }
            case 1: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.reportRecordExport(mediaType, "\u5220\u9664");
                // This two-argument constructor form is the one used for delete, unlike the
                // three-argument form used for rename.
                RecordActionHandler callback = new RecordActionHandler(menuItem, recordFragment);
                CustomAlertDialog dialog = new CustomAlertDialog();
                dialog.dismissCallback = callback;
                // All four texts are given as resource ids rather than strings.
                dialog.titleResId = R.string.more_delete;
                dialog.tipResId = R.string.delete_tip;
                dialog.cancelTextResId = R.string.cancel;
                dialog.doneTextResId = R.string.done;
                dialog.show(recordFragment.getChildFragmentManager(), null);
                break;
            }
            case 2: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                String path = menuItem.filePath;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.reportRecordExport(mediaType, "\u5206\u4eab");
                // Shares only while the file exists; otherwise the list is refreshed with a tip.
                if (recordFragment.getViewModel().fileExists(menuItem)) {
                    int itemType = menuItem.mediaType;
                    // Media type 1 (screenshot) shares as image, 2 as audio, and every other type as video with
                    // a chooser title.
                    if (itemType != 1) {
                        if (itemType != 2) {
                            Context context = recordFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            CommentPrefs.Companion.shareVideo(context, path, context.getString(R.string.more_share));
                        } else {
                            Context context = recordFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            CommentPrefs.Companion.shareAudio(context, path);
                        }
                    } else {
                        Context context = recordFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                        CommentPrefs.Companion.shareImage(context, path);
                    }
                } else {
                    recordFragment.refreshList();
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Unlike the other cases, this one reports no export event and delegates wholly to
                // AdapterCallback code 0 with the item.
                new AdapterCallback(this.fragment, 0).invoke(this.item);
                break;
            case 4: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.reportRecordExport(mediaType, "\u89c6\u9891\u8f6c\u97f3\u9891");
                // The intent targets the audio editor; it is not started here but passed inside
                // IntentLauncher code 3 to the view model.
                Intent intent = new Intent(recordFragment.requireContext(), AudioEditActivity.class);
                try {
                    // Exceptions from this call are caught below and wrapped as a failure value
                    // that is not used, so the action still returns Unit.
                    recordFragment.getViewModel().deleteRecord(menuItem, new IntentLauncher(recordFragment, intent, 3));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            }
            default: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.reportRecordExport(mediaType, "\u89c6\u9891\u538b\u7f29");
                // Same flow as the audio case, but the launcher targets the video compression
                // screen.
                Intent intent = new Intent(recordFragment.requireContext(), VideoCompressActivity.class);
                try {
                    // The trailing 2 selects compression handling in IntentLauncher, versus 3
                    // for audio extraction.
                    recordFragment.getViewModel().deleteRecord(menuItem, new IntentLauncher(recordFragment, intent, 2));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            }
        }
        // Reached by the rename, delete and adapter cases after their break.
        return Unit.INSTANCE;
    }
}
