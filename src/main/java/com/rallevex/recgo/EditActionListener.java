/*
 * RecyclerView list adapter that shows EditAction items as buttons and lets DIFF_CALLBACK decide
 * which rows change. onCreateViewHolder inflates each row and gives it the one click dispatcher
 * shared by the adapter. onBindViewHolder sets the new badge, icon, label and tag, routes clicks
 * through the holder's callback, shrinks the label until it fits, and applies itemWidth. itemWidth
 * is read only during binding, so a change to it reaches a row only when that row is bound again.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class EditActionListener extends ListAdapter<EditAction, RecyclerView.ViewHolder> {
    public static final EditActionDiffCallback DIFF_CALLBACK = new EditActionDiffCallback();
    /**
     * Width, in layout pixels, written into each row's layout params on bind.
     */
    public int itemWidth;
    public final LambdaDispatcher callback;
    public final LambdaDispatcher onItemClickHolder;

    public EditActionListener(LambdaDispatcher lambdaDispatcher) {
        super(DIFF_CALLBACK);
        this.callback = lambdaDispatcher;
        // A single dispatcher bound to this adapter, passed to every holder created in
        // onCreateViewHolder.
        this.onItemClickHolder = new LambdaDispatcher(14, this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        EditToolViewHolder toolHolder = (EditToolViewHolder) h;
        Intrinsics.checkNotNullParameter(toolHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        EditAction editAction = (EditAction) item;
        ImageView ivNew = toolHolder.itemView.findViewById(R.id.iv_new);
        if (editAction.isNew) {
            // Both branches are needed because recycled
            // holders keep the visibility from their previous item.
            ivNew.setVisibility(View.VISIBLE);
            ivNew.setImageResource(R.drawable.ic_new);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        MaterialButton btnAction = toolHolder.itemView.findViewById(R.id.btn_action);
        btnAction.setIconResource(editAction.iconRes);
        btnAction.setText(editAction.label);
        // The tag carries the bound item, so a click handler can read which action the button
        // stands for.
        btnAction.setTag(editAction);
        ValueCallback3 callback = toolHolder.clickCallback;
        btnAction.setOnClickListener(new ClickActionListener(18, callback));

        // Shrinks the label in half steps until it fits on one line,
        // stopping at 8sp for two lines or at 7sp for more lines
        float textSize = 10.0F;
        btnAction.setTextSize(10.0F);
        int lineCount;
        do {
            View itemView = toolHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The label may use 56dp minus the button's compound padding on each side, which
            // includes room taken by the icon.
            int availableWidth = (int) DisplayUtils.dpToPx(56, itemView) - btnAction.getCompoundPaddingLeft()
                    - btnAction.getCompoundPaddingRight();
            int sdkInt = Build.VERSION.SDK_INT;
            // The measuring layout copies the button's own text settings, so the line count it
            // gives matches what the button would draw.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(btnAction.getText(), 0,
                    btnAction.getText().length(), btnAction.getPaint(), availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(btnAction.getLineSpacingExtra(), btnAction.getLineSpacingMultiplier())
                    .setIncludePad(btnAction.getIncludeFontPadding()).setBreakStrategy(btnAction.getBreakStrategy())
                    .setHyphenationFrequency(btnAction.getHyphenationFrequency())
                    .setMaxLines(btnAction.getMaxLines() == -1 ? Integer.MAX_VALUE : btnAction.getMaxLines());
            Intrinsics.checkNotNullExpressionValue(builder, "setMaxLines(...)");
            // Justification mode can be set on the builder only from API 26.
            if (sdkInt >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(btnAction.getJustificationMode());
            }
            // Ellipsizing is copied only when the button has no key listener, the same condition
            // under which the button itself would ellipsize.
            if (btnAction.getEllipsize() != null && btnAction.getKeyListener() == null) {
                builder.setEllipsize(btnAction.getEllipsize()).setEllipsizedWidth(availableWidth);
            }
            StaticLayout layout = builder.build();
            Intrinsics.checkNotNullExpressionValue(layout, "build(...)");
            lineCount = layout.getLineCount();
            int maxLines = btnAction.getMaxLines();
            // Lines past the button's maxLines are not shown, so they are not counted.
            if (maxLines <= lineCount) {
                lineCount = maxLines;
            }
            if (lineCount <= 1) {
                break;
            }
            // Worked example: a label that takes two lines at every size goes 10, 9.5, 9, 8.5, 8
            // and stops at 8 because 8 > 8 fails; one that takes three lines keeps shrinking to 7.
            // The size is not measured again after the last step.
            textSize -= 0.5F;
            btnAction.setTextSize(textSize);
        } while (lineCount > 2 ? !(textSize <= 7.0F) : lineCount <= 1 || !(textSize <= 8.0F));

        View itemView = toolHolder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The width is set on every bind because a recycled row keeps the layout params of its
        // previous item.
        layoutParams.width = this.itemWidth;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_tool, parent, false);
        Intrinsics.checkNotNull(inflate);
        LambdaDispatcher lambdaDispatcher = this.onItemClickHolder;
        return new EditToolViewHolder(inflate, lambdaDispatcher);
    }
}
