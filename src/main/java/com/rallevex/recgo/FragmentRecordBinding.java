/*
 * Binds the record tab's layout onto the fields RecordBinding declares. The public constructor
 * walks the view tree once with mapBindings, and the private one casts each found view into its
 * field, then runs invalidateAll so a first pass is scheduled. Typed setters store values, and
 * most of them mark the binding dirty and request a rebind. executeBindings then sets the
 * Christmas button's visibility and the enabled state of the three capture buttons from two of
 * those values.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.setting.UserSwitch;

/**
 * Binding of fragment_record (the record tab, RecordFragment). The settings-layout views of
 * RecordBinding are not in this layout and stay null.
 */
public final class FragmentRecordBinding extends RecordBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root layout, so the 36 view slots plus the root give the size 37 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.vip_button, 2);
        sViewsWithIds.put(R.id.share_button, 3);
        sViewsWithIds.put(R.id.history_button, 4);
        sViewsWithIds.put(R.id.help_button, 5);
        sViewsWithIds.put(R.id.more_button, 6);
        sViewsWithIds.put(R.id.top_banner_layout, 7);
        sViewsWithIds.put(R.id.duration_text, 8);
        sViewsWithIds.put(R.id.timer_text, 9);
        sViewsWithIds.put(R.id.hint_text, 10);
        sViewsWithIds.put(R.id.message_text, 11);
        sViewsWithIds.put(R.id.record_button, 12);
        sViewsWithIds.put(R.id.video_button, 13);
        sViewsWithIds.put(R.id.screenshot_button, 14);
        sViewsWithIds.put(R.id.camera_button, 15);
        sViewsWithIds.put(R.id.paintbrush_button, 16);
        sViewsWithIds.put(R.id.timer_button, 17);
        sViewsWithIds.put(R.id.start_button, 18);
        sViewsWithIds.put(R.id.segment_button, 19);
        sViewsWithIds.put(R.id.segment_setting_button, 20);
        sViewsWithIds.put(R.id.tools_button, 21);
        sViewsWithIds.put(R.id.christmas_button, 22);
        sViewsWithIds.put(R.id.settings_button, 23);
        sViewsWithIds.put(R.id.share_url_button, 24);
        sViewsWithIds.put(R.id.btn_storage, 25);
        sViewsWithIds.put(R.id.camera_switch, 26);
        sViewsWithIds.put(R.id.float_window_switch, 27);
        sViewsWithIds.put(R.id.audio_source_text, 28);
        sViewsWithIds.put(R.id.progress_storage, 29);
        sViewsWithIds.put(R.id.tv_storage, 30);
        sViewsWithIds.put(R.id.empty_view, 31);
        sViewsWithIds.put(R.id.ad_container, 32);
        sViewsWithIds.put(R.id.ad_container2, 33);
        sViewsWithIds.put(R.id.banner_layout, 34);
        sViewsWithIds.put(R.id.param_button, 35);
        sViewsWithIds.put(R.id.direction_button, 36);
    }

    public FragmentRecordBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 37-entry array by looking up each found view's id in sViewsWithIds;
        // an id the layout lacks leaves its entry null, and the cast into the field then stores
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private FragmentRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All views reach RecordBinding as null and are assigned to its fields afterwards, each
        // cast to its declared type; a view of another type throws ClassCastException here.
        super(bindingComponent, root, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // Slot 1, the toolbar, is read into no field; assignment starts at slot 2.
        vipButton = (MaterialButton) bindings[2];
        shareButton = (MaterialButton) bindings[3];
        historyButton = (MaterialButton) bindings[4];
        helpButton = (MaterialButton) bindings[5];
        moreButton = (MaterialButton) bindings[6];
        topBannerLayout = (FrameLayout) bindings[7];
        durationText = (AppCompatTextView) bindings[8];
        timerText = (AppCompatTextView) bindings[9];
        hintText = (AppCompatTextView) bindings[10];
        messageText = (AppCompatTextView) bindings[11];
        recordButton = (MaterialButton) bindings[12];
        videoButton = (MaterialButton) bindings[13];
        screenshotButton = (MaterialButton) bindings[14];
        cameraButton = (MaterialButton) bindings[15];
        paintbrushButton = (MaterialButton) bindings[16];
        timerButton = (MaterialButton) bindings[17];
        startButton = (MaterialButton) bindings[18];
        segmentButton = (MaterialButton) bindings[19];
        segmentSettingButton = (MaterialButton) bindings[20];
        toolsButton = (MaterialButton) bindings[21];
        christmasButton = (MaterialButton) bindings[22];
        settingsButton = (MaterialButton) bindings[23];
        shareUrlButton = (MaterialButton) bindings[24];
        btnStorage = (MaterialButton) bindings[25];
        cameraSwitch = (UserSwitch) bindings[26];
        floatWindowSwitch = (UserSwitch) bindings[27];
        audioSourceText = (AppCompatTextView) bindings[28];
        progressStorage = (AppCompatImageView) bindings[29];
        tvStorage = (AppCompatTextView) bindings[30];
        emptyView = (View) bindings[31];
        adContainer = (FrameLayout) bindings[32];
        adContainer2 = (FrameLayout) bindings[33];
        bannerLayout = (FrameLayout) bindings[34];
        paramButton = (MaterialButton) bindings[35];
        directionButton = (MaterialButton) bindings[36];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag runs only after the root's plain tag has been emptied.
        setRootTag(root);
        // With every value still null, the first pass hides the Christmas button and leaves the
        // three capture buttons enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Does what invalidateAll does; the setters that change a view call it so the next pass picks
     * up the new value.
     */
    private void changed() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * viewModel, flagA and flagB are stored without scheduling a rebind, and executeBindings reads
     * none of them.
     */
    @Override public void setViewModel(Settings obj) { viewModel = obj; }
    @Override public void setFlagA(Boolean value) { flagA = value; }
    @Override public void setFlagB(Boolean value) { flagB = value; }
    @Override public void setChristmasVisible(Boolean value) { mChristmasVisible = value; changed(); }
    @Override public void setShowChristmas(Boolean value) { mShowChristmas = value; changed(); }
    @Override public void setChristmasPromo(Boolean value) { mChristmasPromo = value; changed(); }
    @Override public void setActionButtons(Boolean value) { mActionButtons = value; changed(); }
    /**
     * These four setters schedule a rebind although executeBindings reads none of their values, so
     * their change shows in no view here.
     */
    @Override public void setRecordState(RecordState value) { mRecordState = value; changed(); }
    @Override public void setProgress(Long value) { mProgress = value; changed(); }
    @Override public void setElapsed(Long value) { mElapsed = value; changed(); }
    @Override public void setSettings(Object value) { mSettings = value; changed(); }

    /** The Christmas button shows while christmasVisible; the capture buttons work while actionButtons. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are written, so a setter that runs during the pass sets the
            // flag again and requests another pass.
            mDirtyFlags = 0;
        }
        // Only an explicit TRUE shows the button; false and null both give GONE.
        christmasButton.setVisibility(Boolean.TRUE.equals(mChristmasVisible) ? View.VISIBLE : View.GONE);
        // Only an explicit FALSE disables the buttons: null, the value before setActionButtons is
        // called, counts as enabled.
        boolean actions = !Boolean.FALSE.equals(mActionButtons);
        videoButton.setEnabled(actions);
        screenshotButton.setEnabled(actions);
        cameraButton.setEnabled(actions);
    }
}
