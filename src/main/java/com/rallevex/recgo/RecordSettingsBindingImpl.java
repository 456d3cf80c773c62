/*
 * Keeps a bit mask of pending changes: bits 0 to 3 stand for the four observable switch fields and
 * bit 4 (16) for a new Settings object. setSettings, invalidateAll and field changes set bits and
 * request a rebind. executeBindings takes and clears the mask under the lock, then updates only
 * the switches whose bits are set. Each rebind re-registers the field it read, so later changes to
 * that field come back through onFieldChange.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.setting.UserSwitch;

/**
 * Binding of settings_activity: the four switches show the Settings fields that SettingsActivity's
 * observers fill (switchMic floatWindow, switchSystemAudio recordFinishPreview, switchCamera
 * recordingWhenCloseScreen, switchSegment hideFloatWindow; SettingsToggleListener kinds 1, 0, 2, 3).
 */
public final class RecordSettingsBindingImpl extends RecordSettingsBindingBase {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slots run 1 to 27,
     * and slot 0 is not passed to the base.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a binding is pending from construction.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_tool_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.layout_vip, 3);
        sViewsWithIds.put(R.id.vip_banner, 4);
        sViewsWithIds.put(R.id.layout_record, 5);
        sViewsWithIds.put(R.id.layout_mic, 6);
        sViewsWithIds.put(R.id.tv_mic_title, 7);
        sViewsWithIds.put(R.id.tv_mic_hint, 8);
        sViewsWithIds.put(R.id.switch_mic, 9);
        sViewsWithIds.put(R.id.layout_audio_source, 10);
        sViewsWithIds.put(R.id.switch_system_audio, 11);
        sViewsWithIds.put(R.id.switch_camera, 12);
        sViewsWithIds.put(R.id.switch_segment, 13);
        sViewsWithIds.put(R.id.layout_screen, 14);
        sViewsWithIds.put(R.id.layout_other, 15);
        sViewsWithIds.put(R.id.layout_language, 16);
        sViewsWithIds.put(R.id.tv_language, 17);
        sViewsWithIds.put(R.id.layout_more, 18);
        sViewsWithIds.put(R.id.layout_feedback, 19);
        sViewsWithIds.put(R.id.qq_section, 20);
        sViewsWithIds.put(R.id.qq_group_item, 21);
        sViewsWithIds.put(R.id.qq_group_divider, 22);
        sViewsWithIds.put(R.id.share_section, 23);
        sViewsWithIds.put(R.id.share_item, 24);
        sViewsWithIds.put(R.id.share_divider, 25);
        sViewsWithIds.put(R.id.layout_about, 26);
        sViewsWithIds.put(R.id.ad_container, 27);
    }

    public RecordSettingsBindingImpl(DataBindingComponent component, View root) {
        // 28 slots: the 27 mapped views plus slot 0.
        this(component, root, mapBindings(component, root, 28, null, sViewsWithIds));
    }

    private RecordSettingsBindingImpl(DataBindingComponent component, View root, Object[] views) {
        // 4 observable fields, one per switch; the casts must follow the base constructor's
        // parameter order.
        super(component, root, 4,
                (FrameLayout) views[1],
                (View) views[2],
                (View) views[3],
                (View) views[4],
                (View) views[5],
                (View) views[6],
                (TextView) views[7],
                (TextView) views[8],
                (UserSwitch) views[9],
                (View) views[10],
                (UserSwitch) views[11],
                (UserSwitch) views[12],
                (UserSwitch) views[13],
                (View) views[14],
                (View) views[15],
                (View) views[16],
                (TextView) views[17],
                (View) views[18],
                (View) views[19],
                (View) views[20],
                (View) views[21],
                (View) views[22],
                (View) views[23],
                (View) views[24],
                (View) views[25],
                (View) views[26],
                (FrameLayout) views[27]);
        setRootTag(root);
        // Marks all five bits, so the first executeBindings registers all four fields and sets
        // every switch.
        invalidateAll();
    }

    @Override
    public final void setSettings(Settings settings) {
        this.mSettings = settings;
        synchronized (this) {
            // Bit 16 alone is enough for each switch to be rebound from the new object's fields.
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is treated as Settings and accepted.
        setSettings((Settings) variable);
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 31 is bits 0 to 4: every field and the Settings variable.
            this.dirtyFlags = 31L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 3 are the four switch values; any change of one marks its bit.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and is bound on the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With no Settings, each field is passed as null and its switch shows unchecked.
        Settings data = this.mSettings;
        bindSwitch(flags, 0, data != null ? data.floatWindow : null, this.switchMic);
        bindSwitch(flags, 1, data != null ? data.recordFinishPreview : null, this.switchSystemAudio);
        bindSwitch(flags, 2, data != null ? data.recordingWhenCloseScreen : null, this.switchCamera);
        bindSwitch(flags, 3, data != null ? data.hideFloatWindow : null, this.switchSegment);
    }

    private void bindSwitch(long flags, int localFieldId, ObservableField field, UserSwitch view) {
        // Bit 16 is a new Settings object, which also re-registers every field.
        if ((flags & ((1L << localFieldId) | 16L)) == 0) {
            return;
        }
        // Registers a listener on this field under its local id, so its later changes reach
        // onFieldChange.
        updateRegistration(localFieldId, field);
        // A null field or a null value unboxes to false.
        view.setChecked(ViewDataBinding.safeUnbox(field != null ? (Boolean) field.get() : null));
    }
}
