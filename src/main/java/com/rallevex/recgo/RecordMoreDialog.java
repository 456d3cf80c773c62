/*
 * Bottom-sheet menu of actions on one item, whose set of buttons depends on mode, which a caller
 * sets before the view is created. onViewCreated wires eight buttons to ViewClickDispatcher by
 * index and shows or hides buttons and dividers for the mode. It then adds VIP tags and extra end
 * padding to transfer-audio and compression when purchase is possible and the button is visible.
 * In mode 2 it also fills savePath with a generated file name and shows where that file sits under
 * the public Music folder. listener is cleared on dismiss.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class RecordMoreDialog extends BottomSheetDialogFragment {
    /**
     * Nulled in onDismiss, so any use after the sheet closes must allow for null.
     */
    public RecordingSession listener;
    /**
     * −1 means no mode was set, and onViewCreated then dismisses at once. 100 gives the repair
     * layout, 0 and 3 add transfer-audio and compression, and 2 adds save-audio and the path line.
     */
    public int mode = -1;
    /**
     * Stays empty until mode 2 reaches onViewCreated and stores a generated file name.
     */
    public String savePath = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.custom_full_dialog_style);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_record_more, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Cleared so the dismissed fragment keeps no reference to the caller's object.
        this.listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        View transferAudioButton;
        String saveText;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Returns before any click listener is set, so a sheet without a mode closes without
        // wiring anything.
        if (this.mode == -1) {
            dismiss();
            return;
        }
        // Indexes 0 to 7 go to close, rename, save, transfer audio, compression, delete, share and
        // repair. Each dispatcher receives this fragment and its index.
        ViewUtils.setClickListener(view.findViewById(R.id.btn_close), new ViewClickDispatcher(this, 0));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_remane), new ViewClickDispatcher(this, 1));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_save), new ViewClickDispatcher(this, 2));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_transfer_audio), new ViewClickDispatcher(this, 3));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_compression), new ViewClickDispatcher(this, 4));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_delete), new ViewClickDispatcher(this, 5));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_share), new ViewClickDispatcher(this, 6));
        ViewUtils.setClickListener(view.findViewById(R.id.btn_repair), new ViewClickDispatcher(this, 7));
        int currentMode = this.mode;
        // Among the views this method touches, repair mode leaves only the repair button visible.
        // Rename, save, save-audio, transfer, compression, share and four dividers are hidden,
        // while close and delete keep their layout visibility.
        if (currentMode == 100) {
            View repairButton = view.findViewById(R.id.btn_repair);
            if (repairButton != null) {
                repairButton.setVisibility(View.VISIBLE);
            }
            View renameButton = view.findViewById(R.id.btn_remane);
            if (renameButton != null) {
                renameButton.setVisibility(View.GONE);
            }
            View saveButton = view.findViewById(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(View.GONE);
            }
            View saveAudioButton = view.findViewById(R.id.btn_save_audio);
            if (saveAudioButton != null) {
                saveAudioButton.setVisibility(View.GONE);
            }
            View transferButton = view.findViewById(R.id.btn_transfer_audio);
            if (transferButton != null) {
                transferButton.setVisibility(View.GONE);
            }
            View compressionButton = view.findViewById(R.id.btn_compression);
            if (compressionButton != null) {
                compressionButton.setVisibility(View.GONE);
            }
            View shareButton = view.findViewById(R.id.btn_share);
            if (shareButton != null) {
                shareButton.setVisibility(View.GONE);
            }
            View divider2 = view.findViewById(R.id.divider2);
            if (divider2 != null) {
                divider2.setVisibility(View.GONE);
            }
            View divider3 = view.findViewById(R.id.divider3);
            if (divider3 != null) {
                divider3.setVisibility(View.GONE);
            }
            View divider4 = view.findViewById(R.id.divider4);
            if (divider4 != null) {
                divider4.setVisibility(View.GONE);
            }
            View divider5 = view.findViewById(R.id.divider5);
            if (divider5 != null) {
                divider5.setVisibility(View.GONE);
            }
        } else {
            // Modes other than 0 and 3, for example 1 or 2, hide transfer-audio, compression and
            // the two dividers next to them.
            if (currentMode != 0 && currentMode != 3) {
                View transferButton = view.findViewById(R.id.btn_transfer_audio);
                if (transferButton != null) {
                    transferButton.setVisibility(View.GONE);
                }
                View compressionButton = view.findViewById(R.id.btn_compression);
                if (compressionButton != null) {
                    compressionButton.setVisibility(View.GONE);
                }
                View divider3 = view.findViewById(R.id.divider3);
                if (divider3 != null) {
                    divider3.setVisibility(View.GONE);
                }
                View divider4 = view.findViewById(R.id.divider4);
                if (divider4 != null) {
                    divider4.setVisibility(View.GONE);
                }
            } else {
                View transferButton = view.findViewById(R.id.btn_transfer_audio);
                if (transferButton != null) {
                    transferButton.setVisibility(View.VISIBLE);
                }
                View compressionButton = view.findViewById(R.id.btn_compression);
                if (compressionButton != null) {
                    compressionButton.setVisibility(View.VISIBLE);
                }
                View divider3 = view.findViewById(R.id.divider3);
                if (divider3 != null) {
                    divider3.setVisibility(View.VISIBLE);
                }
                View divider4 = view.findViewById(R.id.divider4);
                if (divider4 != null) {
                    divider4.setVisibility(View.VISIBLE);
                }
            }
            TextView saveTextView = (TextView) view.findViewById(R.id.btn_save);
            if (saveTextView != null) {
                // Mode 2 blanks the save button's text and shows the save-audio button instead.
                if (this.mode == 2) {
                    saveText = "";
                } else {
                    saveText = getString(R.string.more_save);
                    Intrinsics.checkNotNullExpressionValue(saveText, "getString(...)");
                }
                saveTextView.setText(saveText);
            }
            View saveAudioButton = view.findViewById(R.id.btn_save_audio);
            if (saveAudioButton != null) {
                saveAudioButton.setVisibility(this.mode == 2 ? View.VISIBLE : View.GONE);
            }
            if (this.mode == 2) {
                // A new name is generated each time the view is created in mode 2, so a recreated
                // view gets a new savePath.
                this.savePath = Analytics.generateFileName();
                TextView pathTextView = (TextView) view.findViewById(R.id.tv_path);
                if (pathTextView != null) {
                    File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                    String absolutePath = new File(externalStoragePublicDirectory, "Recgo").getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    // Shortens the displayed folder, so /storage/emulated/0/Music/Recgo is shown
                    // as /sdcard/Music/Recgo, with the generated name joined under it.
                    String displayDirectory = StringsKt.replace(absolutePath, "storage/emulated/0", "sdcard", false);
                    pathTextView.setText(getString(R.string.path_tip, new File(displayDirectory, this.savePath).getAbsolutePath()));
                }
            }
            // Every mode other than 100 reaches these lines. They hide repair and show the rename,
            // save and share buttons with dividers 2 and 5.
            View repairButton = view.findViewById(R.id.btn_repair);
            if (repairButton != null) {
                repairButton.setVisibility(View.GONE);
            }
            View renameButton = view.findViewById(R.id.btn_remane);
            if (renameButton != null) {
                renameButton.setVisibility(View.VISIBLE);
            }
            View saveButton = view.findViewById(R.id.btn_save);
            if (saveButton != null) {
                saveButton.setVisibility(View.VISIBLE);
            }
            View shareButton = view.findViewById(R.id.btn_share);
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
            View divider2 = view.findViewById(R.id.divider2);
            if (divider2 != null) {
                divider2.setVisibility(View.VISIBLE);
            }
            View divider5 = view.findViewById(R.id.divider5);
            if (divider5 != null) {
                divider5.setVisibility(View.VISIBLE);
            }
        }
        BillingHelper billingHelper = BillingHelper.INSTANCE;
        // Visibility 0 is VISIBLE. The test reads the result of the mode branches above, so it
        // must run after them. The tag shows only when purchase is possible and transfer-audio is
        // visible.
        if (BillingHelper.canPurchase() && (transferAudioButton = view.findViewById(R.id.btn_transfer_audio)) != null && transferAudioButton.getVisibility() == 0) {
            View vipTag1 = view.findViewById(R.id.v_vip_tag1);
            Intrinsics.checkNotNullExpressionValue(vipTag1, "findViewById(...)");
            vipTag1.setVisibility(0);
            View transferButton = view.findViewById(R.id.btn_transfer_audio);
            float startPaddingDp = 30;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            float density = context.getResources().getDisplayMetrics().density;
            // Sets a start padding of 30 dp and an end padding of 84 dp, both rounded. At density
            // 2.75 that is 83 px and 231 px, leaving room at the end for the tag.
            transferButton.setPaddingRelative((int) ((startPaddingDp * density) + 0.5f), 0, (int) ((84 * density) + 0.5f), 0);
        } else {
            View vipTag1 = view.findViewById(R.id.v_vip_tag1);
            Intrinsics.checkNotNullExpressionValue(vipTag1, "findViewById(...)");
            vipTag1.setVisibility(8);
            View transferButton = view.findViewById(R.id.btn_transfer_audio);
            float startPaddingDp = 30;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // Without the tag, the end padding returns to 0 and the start keeps 30 dp. Visibility
            // 8 is GONE.
            transferButton.setPaddingRelative((int) ((context.getResources().getDisplayMetrics().density * startPaddingDp) + 0.5f), 0, 0, 0);
        }
        // Compression follows the same tag and padding rule. The method returns early when the tag
        // is shown, so the hiding code below runs only otherwise.
        if (BillingHelper.canPurchase()) {
            View compressionButton = view.findViewById(R.id.btn_compression);
            if (compressionButton != null && compressionButton.getVisibility() == 0) {
                View vipTag2 = view.findViewById(R.id.v_vip_tag2);
                Intrinsics.checkNotNullExpressionValue(vipTag2, "findViewById(...)");
                vipTag2.setVisibility(0);
                View compressionTarget = view.findViewById(R.id.btn_compression);
                float startPaddingDp = 30;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                float density = context.getResources().getDisplayMetrics().density;
                compressionTarget.setPaddingRelative((int) ((startPaddingDp * density) + 0.5f), 0, (int) ((84 * density) + 0.5f), 0);
                return;
            }
        }
        View vipTag2 = view.findViewById(R.id.v_vip_tag2);
        Intrinsics.checkNotNullExpressionValue(vipTag2, "findViewById(...)");
        vipTag2.setVisibility(8);
        View compressionTarget = view.findViewById(R.id.btn_compression);
        float startPaddingDp = 30;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        compressionTarget.setPaddingRelative((int) ((context.getResources().getDisplayMetrics().density * startPaddingDp) + 0.5f), 0, 0, 0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The bottom-sheet superclass builds the dialog. A show listener with variant 4 is
        // attached before it is returned, so it is in place for the first show.
        onCreateDialog.setOnShowListener(new DialogShowListener(4));
        return onCreateDialog;
    }
}
