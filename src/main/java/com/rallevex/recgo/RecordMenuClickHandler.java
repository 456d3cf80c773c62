/*
 * One Function1 class serves two menu buttons, chosen by index: 0 opens the segment-save dialog,
 * and every other index opens SettingsActivity. Both paths first report a home event with a fixed
 * label and then return Unit. Activity launches go through startActivityWithSafeDk, which logs the
 * call and inspects the intent before starting it.
 */
package com.rallevex.recgo;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;

public final class RecordMenuClickHandler implements Function1 {

    public final int index;

    public final RecordFragment record;

    public RecordMenuClickHandler(RecordFragment record, int index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = index;
        MaterialButton it = (MaterialButton) p1;
        switch (i) {
            case 0: {
                RecordFragment record = this.record;
                record.reportHomeEvent("\u5206\u6bb5\u4fdd\u5b58");
                // Parameters cannot change while recording, so a toast is shown instead of the
                // dialog; if no float menu service is bound, nothing is shown at all.
                if (record.getRecordViewModel().isRecording()) {
                    FloatMenuService floatMenuService = record.getFloatMenuService();
                    if (floatMenuService != null) {
                        floatMenuService.showToast(R.string.record_disable_change_parameters);
                    }
                } else {
                    // The dialog fragment gets its layout before show and is shown in the child
                    // fragment manager without a tag.
                    InjectableFragment recordSegmentDialog = new InjectableFragment();
                    recordSegmentDialog.layoutRes = R.layout.record_dialog_segment;
                    recordSegmentDialog.show(record.getChildFragmentManager(), null);
                }
                return Unit.INSTANCE;
            }
            default: {
                RecordFragment record = this.record;
                record.reportHomeEvent("\u8bbe\u7f6e");
                startActivityWithSafeDk(record, new Intent(record.requireContext(), SettingsActivity.class));
                return Unit.INSTANCE;
            }
        }
    }

    public static void startActivityWithSafeDk(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly after logging, and nothing is started.
        if (intent == null) {
            return;
        }
        // The intent is passed to BrandSafetyUtils.detectAdClick before the fragment starts it.
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        fragment.startActivity(intent);
    }
}
