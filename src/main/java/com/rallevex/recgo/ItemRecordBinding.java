/*
 * Data binding for a recording row. setVariable accepts only variable 9, stores it as the item and
 * sets bit 1, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock and skips the pass when neither bit is set. Otherwise it derives the display strings from
 * the item and writes them to the cover and the four text views in one go.
 */
package com.rallevex.recgo;

import android.text.format.Formatter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_record: the cover, name, date, duration and size come from the bound recording;
 * the buttons, the checkbox and the "new" label are set by the row's holder.
 */
public final class ItemRecordBinding extends ActivityBinding2 {
    /** Slots of the views that have an id but no binding expression; 1 to 5 are bound. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These entries let the view mapping place the id-only views after the five bound ones.
        viewsWithIds.put(R.id.btn_repair, 6);
        viewsWithIds.put(R.id.tv_new_tag, 7);
        viewsWithIds.put(R.id.btn_play_icon, 8);
        viewsWithIds.put(R.id.btn_play, 9);
        viewsWithIds.put(R.id.btn_more, 10);
        viewsWithIds.put(R.id.btn_clip, 11);
        viewsWithIds.put(R.id.iv_checkbox, 12);
    }

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; either one leads to the same full
     * pass.
     */
    public long dirtyFlags;

    public ItemRecordBinding(DataBindingComponent component, View root, MaterialButton btnClip, MaterialButton btnMore,
                             MaterialButton btnPlay, MaterialButton btnPlayIcon, MaterialButton btnRepair,
                             ConstraintLayout container, AppCompatImageView ivCheckbox, ShapeableImageView ivCover,
                             AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvName,
                             AppCompatTextView tvNewTag, AppCompatTextView tvSize) {
        super(component, root, btnClip, btnMore, btnPlay, btnPlayIcon, btnRepair, container, ivCheckbox, ivCover, tvDate,
                tvDuration, tvName, tvNewTag, tvSize);
    }

    // Variable 9 is the row's item.

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 9) {
            // Returning false tells the caller that this binding does not know the variable id.
            return false;
        }
        this.item = (MenuItem2) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property listeners hear about variable 9 before the rebind is requested.
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 3) == 0) {
            // With flags at 0, e.g. a second pass after one already cleared them, no view is
            // touched.
            return;
        }
        MenuItem2 record = this.item;
        // A null item clears the views.
        String path = record != null ? record.filePath : null;
        String name = record != null ? record.name : null;
        String date = record != null ? record.formattedCreateTime : null;
        // durationUs is in microseconds, and dividing by 1,000,000 truncates to whole seconds, so
        // 90,700,000 becomes 90 before formatting.
        String duration = record != null ? AppHelpers.formatDuration(record.durationUs / 1000000L) : null;
        // fileSize is a byte count; Formatter picks the unit and uses the row's context for the
        // locale.
        String size = record != null ? Formatter.formatFileSize(getRoot().getContext(), record.fileSize) : null;
        ViewUtils.loadImage(path, this.ivCover);
        TextViewBindingAdapter.setText(this.tvName, name);
        TextViewBindingAdapter.setText(this.tvDate, date);
        TextViewBindingAdapter.setText(this.tvDuration, duration);
        TextViewBindingAdapter.setText(this.tvSize, size);
    }
}
