/*
 * Full-screen dialog for choosing the recording countdown. onAttach fetches the RecordController
 * from the application's component. onViewCreated gives the panel a rounded white background,
 * wires the close button, and checks the radio button matching the current countdown value. Later
 * changes go to RadioCheckListener. RADIO_IDS and COUNTDOWN_SECONDS are parallel arrays: rb_0
 * through rb_3 stand for 0, 3, 5 and 10 seconds.
 */
package com.rallevex.recgo;

import androidx.fragment.app.DialogFragment;
import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public final class CountDownDialog extends DialogFragment {
    public static final Integer[] RADIO_IDS;
    public static final Integer[] COUNTDOWN_SECONDS;
    public RecordController recordContext;

    static {
        Integer[] numArr = {Integer.valueOf(R.id.rb_0), Integer.valueOf(R.id.rb_1), Integer.valueOf(R.id.rb_2), Integer.valueOf(R.id.rb_3)};
        RADIO_IDS = numArr;
        // Must stay in the same order and length as RADIO_IDS, since an index into one is used on
        // the other.
        COUNTDOWN_SECONDS = new Integer[]{0, 3, 5, 10};
    }

    /** The dialog is no Hilt fragment: its RecordController comes from the application's component. */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        MultiInterfaceHolder component = (MultiInterfaceHolder) ((ComponentHolder) context.getApplicationContext()).generatedComponent();
        recordContext = (RecordController) component.lazySecond.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.DefFullDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_count_down, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.view_bg);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 is the color int with every bit set: opaque white.
        gradientDrawable.setColor(ColorStateList.valueOf(-1));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // 10dp in pixels. At density 2.0 this is 20.5; the float radius keeps the added 0.5.
        gradientDrawable.setCornerRadius((requireContext.getResources().getDisplayMetrics().density * 10.0f) + 0.5f);
        findViewById.setBackground(gradientDrawable);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(3, this));
        RecordController recordController = this.recordContext;
        // onAttach must have run first; otherwise this throws.
        if (recordController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordContext");
            throw null;
        }
        Object currentSetting = recordController.statusHolder.countdown.getValue();
        // The stored countdown must be one of 0, 3, 5 or 10. Any other value gives -1 here, and
        // the array lookup below then throws.
        int indexOf = ArraysKt.indexOf(COUNTDOWN_SECONDS, currentSetting);
        int radioId = RADIO_IDS[indexOf];
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.group);
        // The initial check is made before the listener is attached, so showing the dialog does
        // not report a change.
        radioGroup.check(radioId);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
    }
}
