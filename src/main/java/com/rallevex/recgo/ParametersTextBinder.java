/*
 * Receives a recording-parameters string and writes it, after a localized label, into the
 * tv_parameters text view found under the stored root. The two size spans and two color spans are
 * handed with the label and value to StorageDialog.buildSpannedText, which builds the styled text.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public final class ParametersTextBinder implements ValueCallback3 {
    public final View root;
    public final StorageDialog binder;
    public final AbsoluteSizeSpan boldSpan;
    public final ForegroundColorSpan boldColorSpan;
    public final AbsoluteSizeSpan normalSpan;
    public final ForegroundColorSpan normalColorSpan;

    public ParametersTextBinder(View view, StorageDialog storageInfoFragment, AbsoluteSizeSpan absoluteSizeSpan, ForegroundColorSpan foregroundColorSpan, AbsoluteSizeSpan absoluteSizeSpan2, ForegroundColorSpan foregroundColorSpan2) {
        this.root = view;
        this.binder = storageInfoFragment;
        this.boldSpan = absoluteSizeSpan;
        this.boldColorSpan = foregroundColorSpan;
        this.normalSpan = absoluteSizeSpan2;
        this.normalColorSpan = foregroundColorSpan2;
    }

    @Override
    public final Object invoke(Object p1) {
        String parameters = (String) p1;
        TextView tv = (TextView) this.root.findViewById(R.id.tv_parameters);
        // If root has no such view, nothing is written and the callback still returns Unit.
        if (tv != null) {
            String str = this.binder.getString(R.string.current_recording_parameters_colon);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            // A null parameters string throws here, before any text is built.
            Intrinsics.checkNotNull(parameters);
            tv.setText(StorageDialog.buildSpannedText(this.boldSpan, this.boldColorSpan, this.normalSpan, this.normalColorSpan, str, parameters, 1));
        }
        return Unit.INSTANCE;
    }
}
