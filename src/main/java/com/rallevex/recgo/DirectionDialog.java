/*
 * Full-screen dialog fragment where the user picks a recording direction from three radio buttons.
 * When the view is created it rounds a white background and reads the current direction index from
 * the RecordController's contextHolder. It then checks the matching button and installs a change
 * listener. Last, it sets holder.enabled to true and starts DirectionPrefsSaver on the holder's
 * scope. recordContext must be assigned before onViewCreated runs, or getRecordContext throws.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.MutableLiveData;

public final class DirectionDialog extends BaseHiltFragment {
    public RecordController recordContext;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DefFullDialogStyle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_direction, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final View viewBg = view.findViewById(R.id.view_bg);
        GradientDrawable drawable = new GradientDrawable();
        // -1 is the ARGB int for opaque white.
        drawable.setColor(ColorStateList.valueOf(-1));
        final Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Converts 10 dp to pixels plus 0.5. At density 3.0 the radius is 30.5.
        drawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 10 + 0.5f);
        viewBg.setBackground(drawable);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickListener(4, this));
        MutableLiveData mlData = (MutableLiveData) getRecordContext().contextHolder.direction;
        Object objectData = mlData.getValue();
        Intrinsics.checkNotNull(objectData);
        // The direction LiveData must already hold a value; checkNotNull throws on null.
        int indexData=((Number) objectData).intValue();
        final int directionRbId;
        // Maps index 0, 1 and 2 to auto, landscape and portrait. Any other stored value throws
        // IllegalArgumentException, so the stored index must stay in that range.
        if (indexData == 0) {
            directionRbId = R.id.rb_auto;
        } else if (indexData == 1) {
            directionRbId = R.id.rb_landscape;
        } else if (indexData == 2) {
            directionRbId = R.id.rb_portrait;
        } else {
            throw new IllegalArgumentException();
        }
        final RadioGroup group = view.findViewById(R.id.group);
        // The button is checked before the listener is attached, so the initial selection does not
        // reach RadioCheckListener.
        group.check(directionRbId);
        group.setOnCheckedChangeListener(new RadioCheckListener(this, 2));
        ContextHolder holder = getRecordContext().contextHolder;
        MutableLiveData ml = (MutableLiveData) holder.enabled;
        ml.setValue(true);
        CoroutineLauncher.startDeferred(holder.scope, Defaults.defaultLevel, null, new DirectionPrefsSaver(holder, true, null), 2);
    }

    /**
     * Returns the controller, or throws UninitializedPropertyAccessException naming recordContext
     * if it was never assigned.
     */
    public final RecordController getRecordContext() {
        final RecordController recordContext = this.recordContext;
        if (recordContext != null) return recordContext;
        Intrinsics.throwUninitializedPropertyAccessException("recordContext");
        throw null;
    }
}
