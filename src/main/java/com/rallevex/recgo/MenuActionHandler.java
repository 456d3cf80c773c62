package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;

/**
 * Runs one record menu action chosen by action: 0 rename, 1 delete, 2 share, 3 open, 4 video to
 * audio, anything else compression.
 */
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
                // Each case logs the media type with a fixed action label before showing UI.
                recordFragment.logAction(mediaType, "\u91cd\u547d\u540d");
                String oldName = menuItem.name;
                // The trailing 2 picks which RecordActionCallback behavior handles the confirmed
                // new name.
                RecordActionCallback callback = new RecordActionCallback(recordFragment, menuItem, 2);
                Intrinsics.checkNotNullParameter(oldName, "oldName");
                RenameDialog dialog = new RenameDialog();
                dialog.oldName = oldName;
                dialog.onConfirm = callback;
                dialog.showDialog(recordFragment.getChildFragmentManager(), null);
                break;
            }
            case 1: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.logAction(mediaType, "\u5220\u9664");
                RecordActionCallback callback = new RecordActionCallback(menuItem, recordFragment);
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.onConfirm = callback;
                dialog.titleRes = R.string.more_delete;
                dialog.messageRes = R.string.delete_tip;
                dialog.negativeRes = R.string.cancel;
                dialog.positiveRes = R.string.done;
                dialog.showDialog(recordFragment.getChildFragmentManager(), null);
                break;
            }
            case 2: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                String path = menuItem.path;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.logAction(mediaType, "\u5206\u4eab");
                // Shares only when the view model allows it; otherwise only a tip is shown.
                if (recordFragment.getViewModel().canShare(menuItem)) {
                    int itemType = menuItem.mediaType;
                    // Media type 1 shares as audio, 2 as image, and every other type as video with
                    // a chooser title.
                    if (itemType != 1) {
                        if (itemType != 2) {
                            Context context = recordFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            CommentPrefs.Companion.shareVideo(context, path, context.getString(R.string.more_share));
                        } else {
                            Context context = recordFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            CommentPrefs.Companion.shareImage(context, path);
                        }
                    } else {
                        Context context = recordFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                        CommentPrefs.Companion.shareAudio(context, path);
                    }
                } else {
                    recordFragment.showUnavailableTip();
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.fragment.openItem(this.item);
                break;
            case 4: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.logAction(mediaType, "\u89c6\u9891\u8f6c\u97f3\u9891");
                Intent intent = new Intent(recordFragment.requireContext(), AudioEditActivity.class);
                try {
                    // Failures while preparing are caught and wrapped but the result is discarded,
                    // so the user sees no error and no activity starts.
                    recordFragment.getViewModel().prepareForEdit(menuItem, new EditLaunchCallback(recordFragment, intent, 3));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            }
            default: {
                MenuItem2 menuItem = this.item;
                int mediaType = menuItem.mediaType;
                MyRecordFragment recordFragment = this.fragment;
                recordFragment.logAction(mediaType, "\u89c6\u9891\u538b\u7f29");
                Intent intent = new Intent(recordFragment.requireContext(), VideoCompressActivity.class);
                try {
                    // The trailing 2 selects compression handling in EditLaunchCallback, versus 3
                    // for audio extraction.
                    recordFragment.getViewModel().prepareForEdit(menuItem, new EditLaunchCallback(recordFragment, intent, 2));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
