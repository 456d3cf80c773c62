/*
 * Bottom sheet with up to three option buttons. Button one is always wired; buttons two and three
 * show only when both actions and labels are long enough, and each divider copies the visibility
 * of the button it pairs with. Labels come from labels, and a missing or null label keeps the
 * layout's text. Clicks go to OptionClickListener with the button's index. listener must be set
 * before the view is created and is dropped on dismissal.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ThreeOptionDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public String[] labels;
    public ActionItem[] actions;

    public ValueCallback3 listener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is the normal dialog style, themed with AppBottomSheet.
        setStyle(0, R.style.AppBottomSheet);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_bottom_three, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        this.listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without a listener there is nothing to report a choice to, so the sheet closes itself
        // before wiring any button.
        if (this.listener == null) {
            dismiss();
            return;
        }
        // If labels is set it must hold at least one entry, or reading index 0 throws.
        TextView textView = (TextView) view.findViewById(R.id.btn_one);
        if (textView != null) {
            String[] labelArr = this.labels;
            if (labelArr != null) {
                String label = labelArr[0];
                if (label != null) {
                    textView.setText(label);
                }
            }
            // Button one's visibility is never changed here, so it shows whatever the layout sets.
            textView.setOnClickListener(new OptionClickListener(this, 0));
        }
        TextView textView2 = (TextView) view.findViewById(R.id.btn_two);
        if (textView2 != null) {
            ActionItem[] actionItemArr = this.actions;
            // Both actions and labels need at least two entries, or the button is hidden.
            if ((actionItemArr != null ? actionItemArr.length : 0) > 1) {
                String[] labelArr = this.labels;
                if ((labelArr != null ? labelArr.length : 0) > 1) {
                    if (labelArr != null) {
                        String label = labelArr[1];
                        if (label != null) {
                            textView2.setText(label);
                        }
                    }
                    // E.g. two actions and three labels: button two shows with labels[1], while
                    // button three stays hidden because only two actions exist.
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setOnClickListener(new OptionClickListener(this, 1));
                } else {
                    textView2.setVisibility(View.GONE);
                }
            } else {
                textView2.setVisibility(View.GONE);
            }
            // v_line1 takes button two's visibility, so it disappears with that button.
            View lineView1 = view.findViewById(R.id.v_line1);
            if (lineView1 != null) {
                lineView1.setVisibility(textView2.getVisibility());
            }
        }
        TextView textView3 = (TextView) view.findViewById(R.id.btn_three);
        if (textView3 != null) {
            ActionItem[] actionItemArr2 = this.actions;
            // Same rule at index 2: three or more actions and three or more labels.
            if ((actionItemArr2 != null ? actionItemArr2.length : 0) > 2) {
                String[] labelArr = this.labels;
                if ((labelArr != null ? labelArr.length : 0) > 2) {
                    if (labelArr != null) {
                        String label = labelArr[2];
                        if (label != null) {
                            textView3.setText(label);
                        }
                    }
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setOnClickListener(new OptionClickListener(this, 2));
                } else {
                    textView3.setVisibility(View.GONE);
                }
            } else {
                textView3.setVisibility(View.GONE);
            }
            // v_line2 follows button three the same way.
            View lineView2 = view.findViewById(R.id.v_line2);
            if (lineView2 != null) {
                lineView2.setVisibility(textView3.getVisibility());
            }
        }
    }
}
