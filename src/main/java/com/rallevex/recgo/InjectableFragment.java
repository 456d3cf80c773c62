/*
 * Bottom sheet dialog for record segmenting, with an on/off switch, a unit of time or file size,
 * and a limit for each unit. onViewCreated loads the current values from the controller's
 * SegmentSettings into fields and views, and the attached listeners and updateTip work from those
 * fields. onDismiss parses the fields and writes them back. recordContext must be set before the
 * view is created or the dialog is dismissed, or both methods throw
 * UninitializedPropertyAccessException.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigInteger;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.rallevex.recgo.setting.UserSwitch;

public final class InjectableFragment extends HiltComponentFragment {

    /**
     * Inflated by onCreateView; any replacement layout must keep every id that onViewCreated looks
     * up.
     */
    public int layoutRes = R.layout.record_dialog_segment;

    /**
     * Working copies of what the dialog shows, saved only in onDismiss; segmentUnit 0 means time
     * and any other value means file size.
     */
    public boolean segmentEnabled;
    public int segmentUnit;
    /**
     * Limit text as typed; empty text is saved as 0, which also covers a dismiss before the view
     * was set up.
     */
    public String timeValue = "";
    public String fileSizeValue = "";

    public RecordController recordContext;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment's STYLE_NORMAL, with the look taken from R.style.DialogSwitch.
        setStyle(0, R.style.DialogSwitch);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(layoutRes, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

        // Dismissing without a controller throws before any setting is saved.
        RecordController context = recordContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordContext");
            throw null;
        }
        boolean enabled = segmentEnabled;
        int unit = segmentUnit;
        // Empty text counts as 0, and negatives clamp to 0; for example, "-5" becomes 0.
        // Values above the int range become Integer.MAX_VALUE; non-numeric text throws NumberFormatException.
        int recordTime = parseLimit(timeValue.length() == 0 ? "0" : timeValue);
        int fileSize = parseLimit(fileSizeValue.length() == 0 ? "0" : fileSizeValue);
        SegmentSettings settings = context.segmentSettings;
        CoroutineScope scope = settings.scope;
        ((MutableLiveData) settings.enabled).setValue(enabled);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CoroutineLauncher.launch(scope, dispatcher, null, new SaveSegmentSettingAction(settings, enabled, null), 2);
        ((MutableLiveData) settings.segmentType).setValue(unit);
        CoroutineLauncher.launch(scope, dispatcher, null, new SaveSegmentTypeAction(settings, unit, null), 2);
        ((MutableLiveData) settings.byTime).setValue(recordTime);
        CoroutineLauncher.launch(scope, dispatcher, null, new SaveSegmentTimeContinuation(settings, recordTime, null), 2);
        ((MutableLiveData) settings.bySize).setValue(fileSize);
        CoroutineLauncher.launch(scope, dispatcher, null, new SaveSegmentBySizeAction(settings, fileSize, null), 2);

        // super runs last, after every value has been read and saved.
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        Dialog dialog = getDialog();
        if (dialog != null && dialog instanceof BottomSheetDialog cancelableDialog) {
            // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully.
            cancelableDialog.getBehavior().setState(3);
            cancelableDialog.getBehavior().setDraggable(true);
        }

        RecordController context = recordContext;
        if (context != null) {
            SegmentSettings uiConfig = context.segmentSettings;

            View viewBg = view.findViewById(R.id.view_bg);
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setColor(ColorStateList.valueOf(0xFFFFFFFF));
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            // Converts 10 dp to pixels, adding 0.5 before use; at density 3.0 the radius is 30.5.
            bgDrawable.setCornerRadius(requireContext.getResources().getDisplayMetrics().density * 10 + 0.5F);
            viewBg.setBackground(bgDrawable);

            view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(7, this));

            // When billing is available, the switch label gets the VIP tag icon.
            if (BillingHelper.isBillingAvailable()) {
                TextView tvSwitchSegment = view.findViewById(R.id.tv_switch_segment);
                tvSwitchSegment.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vip_record_parameter_tag, 0, 0, 0);
            }

            BillingHelper billing = BillingHelper.INSTANCE;
            // The switch starts on only if no purchase is possible and the saved value is true;
            // when canPurchase returns true it starts off whatever was saved. A null LiveData
            // value fails on unboxing.
            segmentEnabled = !BillingHelper.canPurchase() && (Boolean) ((MutableLiveData) uiConfig.enabled).getValue();

            UserSwitch switchSegment = view.findViewById(R.id.switch_segment);
            switchSegment.setChecked(segmentEnabled);
            switchSegment.setOnCheckChanged(new ActionHandler2(this, 3, switchSegment));

            String fileSizeText = String.valueOf(((Number) ((MutableLiveData) uiConfig.bySize).getValue()).intValue());
            new RuntimeException().printStackTrace();
            fileSizeValue = fileSizeText;

            String timeText = String.valueOf(((Number) ((MutableLiveData) uiConfig.byTime).getValue()).intValue());
            new RuntimeException().printStackTrace();
            timeValue = timeText;

            EditText etValue = view.findViewById(R.id.et_value);
            TextView tvUnit = view.findViewById(R.id.tv_unit);
            TextView tvTip = view.findViewById(R.id.tv_tip);

            int selectedId;
            segmentUnit = ((Number) ((MutableLiveData) uiConfig.segmentType).getValue()).intValue();
            // Unit 0 shows the time value and time unit, and any other unit shows the file size
            // value.
            if (segmentUnit == 0) {
                etValue.setText(timeValue);
                tvUnit.setText(R.string.unit_time);
                selectedId = R.id.rb_time;
            } else {
                etValue.setText(fileSizeValue);
                tvUnit.setText(R.string.unit_file_size);
                selectedId = R.id.rb_file_size;
            }

            RadioGroup segmentedControl = view.findViewById(R.id.segmented_control);
            segmentedControl.check(selectedId);
            segmentedControl.setOnCheckedChangeListener(new UnitSwitchListener(this, etValue, tvUnit, tvTip));

            etValue.addTextChangedListener(new TextInputWatcher(this, tvTip));

            // Sets the tip once for the loaded values.
            updateTip(tvTip);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recordContext");
            throw null;
        }
    }

    private static int parseLimit(String text) {
        BigInteger value = new BigInteger(text);
        // Zero and negatives, including "-0", give 0.
        if (value.signum() <= 0) {
            return 0;
        }
        // A positive int has at most 31 bits, so a bitLength below 32 fits; "2147483647" has 31
        // bits and is kept, while "2147483648" has 32 and becomes Integer.MAX_VALUE.
        return value.bitLength() < 32 ? value.intValue() : Integer.MAX_VALUE;
    }

    public final void updateTip(TextView tvTip) {
        Intrinsics.checkNotNullParameter(tvTip, "tvTip");
        // Picks the tip by unit and fills in the matching limit as typed text, not as the parsed
        // number.
        String tipText = segmentUnit == 0
            ? getString(R.string.record_segment_tip_time, timeValue)
            : getString(R.string.record_segment_tip_file_size, fileSizeValue);
        tvTip.setText(tipText);
    }
}
