/*
 * Binds the record settings layout to a Settings2 data object. Static tables map layout slots to
 * views, the constructor hands those views to the base binding, and observable changes mark bits
 * in dirtyFlags. Each of local field ids 0 to 7 owns bit 1 << id. executeBindings consumes the
 * bits under lock, re-reads only the changed values and pushes them into text views and switches.
 * invalidateAll resets to the full-refresh bit 512, and hasPendingBindings also consults the
 * included VIP banner binding.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.setting.UserSwitch;

public final class RecordSettingsBinding extends RecordSettingsBindingBase {
    /**
     * Describes the one included layout: the view in slot 1 includes layout_vip_banner, whose
     * binding lands in slot 12.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding expressions to slots 13 to 46 of the 47-slot array;
     * slots 0 to 11 are the tagged views and slot 12 is the included banner.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bitmask of pending work: bits 1 to 128 belong to observable local ids 0 to 7, 512 forces a
     * full refresh, and every mask in executeBindings also includes 256.
     */
    public long dirtyFlags;
    /**
     * The only bound view not held by the base class; it is filled from slot 10.
     */
    public final TextView tvRecordParam;

    static {
        // The size 47 must match the slot count passed to mapBindings, since both index the same
        // array.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(47);
        includedLayouts = includedLayouts2;
        includedLayouts2.layouts[1] = new String[]{"layout_vip_banner"};
        includedLayouts2.indexes[1] = new int[]{12};
        includedLayouts2.layoutIds[1] = new int[]{R.layout.layout_vip_banner};
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_tool_bar, 13);
        sparseIntArray.put(R.id.btn_close, 14);
        sparseIntArray.put(R.id.ad_container, 15);
        sparseIntArray.put(R.id.tv_record_param_title, 16);
        sparseIntArray.put(R.id.view_record_param, 17);
        sparseIntArray.put(R.id.view_record_orientation, 18);
        sparseIntArray.put(R.id.mic_container, 19);
        sparseIntArray.put(R.id.tv_mic, 20);
        sparseIntArray.put(R.id.tv_mic_tip, 21);
        sparseIntArray.put(R.id.iv_arrow, 22);
        sparseIntArray.put(R.id.view_float_window, 23);
        sparseIntArray.put(R.id.view_hide_float_window, 24);
        sparseIntArray.put(R.id.settings_float_window_title, 25);
        sparseIntArray.put(R.id.view_record_preview_window, 26);
        sparseIntArray.put(R.id.settings_record_preview_window_title, 27);
        sparseIntArray.put(R.id.view_recording_when_close_screen, 28);
        sparseIntArray.put(R.id.view_count_down, 29);
        sparseIntArray.put(R.id.view_language, 30);
        sparseIntArray.put(R.id.tv_language_title, 31);
        sparseIntArray.put(R.id.tv_language, 32);
        sparseIntArray.put(R.id.view_video_location, 33);
        sparseIntArray.put(R.id.tv_video_file_size, 34);
        sparseIntArray.put(R.id.ll_faq_and_qq_group, 35);
        sparseIntArray.put(R.id.view_faq, 36);
        sparseIntArray.put(R.id.view_feq, 37);
        sparseIntArray.put(R.id.line_qq_group, 38);
        sparseIntArray.put(R.id.view_qq_group, 39);
        sparseIntArray.put(R.id.view_share, 40);
        sparseIntArray.put(R.id.line_share, 41);
        sparseIntArray.put(R.id.view_user_protocol, 42);
        sparseIntArray.put(R.id.view_privacy, 43);
        sparseIntArray.put(R.id.view_third_party_sdk, 44);
        sparseIntArray.put(R.id.view_permission, 45);
        sparseIntArray.put(R.id.view_version, 46);
    }

    public RecordSettingsBinding(DataBindingComponent parent, View root) {
        // mapBindings walks the root view and returns the 47-slot array that the private
        // constructor casts by position.
        this(parent, root, ViewDataBinding.mapBindings(parent, root, 47, includedLayouts, sViewsWithIds));
    }

    private RecordSettingsBinding(DataBindingComponent parent, View root, Object[] objects) {
        // Base-class fields are taken by slot: for example 15 is the ad container, 14 the close
        // button, 12 the banner binding, and 4 to 7 the four switches.
        super(parent, root, (FrameLayout) objects[15], (MaterialButton) objects[14], (LinearLayoutCompat) objects[0], (FrameLayout) objects[13], (LayoutVipBannerBinding) objects[12], (View) objects[38], (View) objects[41], (LinearLayoutCompat) objects[35], (RelativeLayout) objects[19], (UserSwitch) objects[4], (UserSwitch) objects[5], (UserSwitch) objects[6], (UserSwitch) objects[7], (TextView) objects[8], (TextView) objects[32], (TextView) objects[20], (TextView) objects[21], (TextView) objects[3], (TextView) objects[2], (TextView) objects[11], (TextView) objects[9], (RelativeLayout) objects[29], (RelativeLayout) objects[36], (RelativeLayout) objects[37], (RelativeLayout) objects[30], (RelativeLayout) objects[45], (RelativeLayout) objects[43], (RelativeLayout) objects[39], (RelativeLayout) objects[18], (RelativeLayout) objects[17], (RelativeLayout) objects[40], (RelativeLayout) objects[44], (RelativeLayout) objects[42], (RelativeLayout) objects[46]);
        // Set to all ones first; invalidateAll at the end overwrites this with 512, so a new
        // binding starts with exactly one full-refresh pass pending.
        this.dirtyFlags = -1;
        ((RecordSettingsBindingBase) this).adContainer.setTag((Object) null);
        LayoutVipBannerBinding layoutVipBannerBinding = ((RecordSettingsBindingBase) this).vipBanner;
        // The banner slot can be null, so the back-link that lets the included binding defer its
        // rebinds to this one is set only when the banner exists.
        if (layoutVipBannerBinding != null) {
            layoutVipBannerBinding.mContainingBinding = this;
        }
        ((LinearLayoutCompat) objects[1]).setTag((Object) null);
        TextView textView = (TextView) objects[10];
        this.tvRecordParam = textView;
        textView.setTag((Object) null);
        ((RecordSettingsBindingBase) this).switchFloatWindow.setTag((Object) null);
        ((RecordSettingsBindingBase) this).switchHideFloatWindow.setTag((Object) null);
        ((RecordSettingsBindingBase) this).switchRecordFinishPreview.setTag((Object) null);
        ((RecordSettingsBindingBase) this).switchRecordingWhenCloseScreen.setTag((Object) null);
        ((RecordSettingsBindingBase) this).tvCountDown.setTag((Object) null);
        ((RecordSettingsBindingBase) this).tvDirection.setTag((Object) null);
        ((RecordSettingsBindingBase) this).tvRecordParamValue.setTag((Object) null);
        ((RecordSettingsBindingBase) this).tvVersion.setTag((Object) null);
        ((RecordSettingsBindingBase) this).tvFileDir.setTag((Object) null);
        // setRootTag records this binding on the root; invalidateAll must come last so every field
        // above is assigned before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a change on observable local id to its bit. Only fieldId 0, meaning the whole observed
     * object changed, is accepted; any other property id returns false and marks nothing. Example:
     * local id 6 with fieldId 0 sets bit 64, which executeBindings tests with mask 832.
     */
    @Override
    public final boolean Ì(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLabel(fieldId);
            case 1:
                return onChangeViewModelHideFloatWindow(fieldId);
            case 2:
                return onChangeViewModelRecordingWhenCloseScreen(fieldId);
            case 3:
                return onChangeViewModelRecordFinishPreview(fieldId);
            case 4:
                return onChangeViewModelSubtitle(fieldId);
            case 5:
                return onChangeVipBannerBinding(fieldId);
            case 6:
                return onChangeViewModelFloatWindow(fieldId);
            case 7:
                // Id 7 is handled inline instead of by a helper, but it follows the same rule and
                // sets bit 128.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Local id 0 is registered with data.recordParam in executeBindings, so bit 1 refreshes
     * tvRecordParamValue.
     */
    public final boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // The lock guards dirtyFlags against executeBindings reading and clearing it at the same
        // time.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelHideFloatWindow(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelRecordingWhenCloseScreen(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelRecordFinishPreview(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local id 4 is registered with data.direction, so bit 16 refreshes tvDirection.
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 lies outside mask 991, so a banner change alone skips every read in executeBindings
     * and only the final banner call runs.
     */
    public final boolean onChangeVipBannerBinding(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeViewModelFloatWindow(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Takes and clears the bits under lock, so changes that arrive during the pass mark a fresh
     * set for the next pass. Each value is re-read and re-registered only when its own bit, 256 or
     * 512 is set, because every mask is that bit ORed with 768. Values not re-read stay null or
     * false, but they are not written either, since each write uses the same mask as its read.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Settings2 data = ((RecordSettingsBindingBase) this).mData;
        String recordParamLabelVal;
        String fileDirVal;
        boolean recordParamSetHideFloatWindow;
        boolean recordParamSetRecordingWhenCloseScreen;
        boolean recordParamSetRecordFinishPreview;
        String directionVal;
        String recordParamVal;
        String countDownVal;
        String versionVal;
        boolean recordParamSetFloatWindow;
        // 991 covers every bit except 32; if none of those bits is set, all locals keep their
        // defaults and no view below is touched except the banner.
        if ((dirtyFlags2 & 991) != 0) {
            if ((dirtyFlags2 & 769) != 0) {
                // A null data yields null for every observable, so updateRegistration clears the
                // old listener and the view ends up with null text or an unchecked switch.
                ObservableField<String> recordParam = data != null ? data.recordParam : null;
                updateRegistration(0, recordParam);
                if (recordParam != null) {
                    recordParamVal = (String) recordParam.mValue;
                } else {
                    recordParamVal = null;
                }
            } else {
                recordParamVal = null;
            }
            // version, recordParamLabel and fileDir are plain fields, not observables, so they
            // refresh only when 256 or 512 is set, never on a field change.
            if ((dirtyFlags2 & 768) != 0 && data != null) {
                versionVal = data.version;
                recordParamLabelVal = data.recordParamLabel;
                fileDirVal = data.fileDir;
            } else {
                versionVal = null;
                recordParamLabelVal = null;
                fileDirVal = null;
            }
            if ((dirtyFlags2 & 770) != 0) {
                ObservableField<Boolean> hideFloatWindow = data != null ? data.hideFloatWindow : null;
                updateRegistration(1, hideFloatWindow);
                // safeUnbox maps a null Boolean to false, so a missing value leaves the switch
                // unchecked.
                recordParamSetHideFloatWindow = ViewDataBinding.safeUnbox(hideFloatWindow != null ? (Boolean) hideFloatWindow.mValue : null);
            } else {
                recordParamSetHideFloatWindow = false;
            }
            if ((dirtyFlags2 & 772) != 0) {
                ObservableField<Boolean> recordingWhenCloseScreen = data != null ? data.recordingWhenCloseScreen : null;
                updateRegistration(2, recordingWhenCloseScreen);
                recordParamSetRecordingWhenCloseScreen = ViewDataBinding.safeUnbox(recordingWhenCloseScreen != null ? (Boolean) recordingWhenCloseScreen.mValue : null);
            } else {
                recordParamSetRecordingWhenCloseScreen = false;
            }
            if ((dirtyFlags2 & 776) != 0) {
                ObservableField<Boolean> recordFinishPreview = data != null ? data.recordFinishPreview : null;
                updateRegistration(3, recordFinishPreview);
                recordParamSetRecordFinishPreview = ViewDataBinding.safeUnbox(recordFinishPreview != null ? (Boolean) recordFinishPreview.mValue : null);
            } else {
                recordParamSetRecordFinishPreview = false;
            }
            if ((dirtyFlags2 & 784) != 0) {
                ObservableField<String> direction = data != null ? data.direction : null;
                updateRegistration(4, direction);
                if (direction != null) {
                    directionVal = (String) direction.mValue;
                } else {
                    directionVal = null;
                }
            } else {
                directionVal = null;
            }
            if ((dirtyFlags2 & 832) != 0) {
                ObservableField<Boolean> floatWindow = data != null ? data.floatWindow : null;
                updateRegistration(6, floatWindow);
                recordParamSetFloatWindow = ViewDataBinding.safeUnbox(floatWindow != null ? (Boolean) floatWindow.mValue : null);
            } else {
                recordParamSetFloatWindow = false;
            }
            // Example: a countDown change sets bit 128. Since 128 & 896 is non-zero, this block
            // and the tvCountDown write run, while 128 & 769 is zero, so tvRecordParamValue keeps
            // its text.
            if ((dirtyFlags2 & 896) != 0) {
                ObservableField<String> countDown = data != null ? data.countDown : null;
                updateRegistration(7, countDown);
                if (countDown != null) {
                    countDownVal = (String) countDown.mValue;
                } else {
                    countDownVal = null;
                }
            } else {
                countDownVal = null;
            }
        } else {
            versionVal = null;
            recordParamSetFloatWindow = false;
            recordParamLabelVal = null;
            countDownVal = null;
            fileDirVal = null;
            recordParamSetHideFloatWindow = false;
            recordParamSetRecordingWhenCloseScreen = false;
            recordParamSetRecordFinishPreview = false;
            directionVal = null;
            recordParamVal = null;
        }
        // The banner title is set only on a full refresh, since no observable feeds it.
        if ((dirtyFlags2 & 512) != 0) {
            ((RecordSettingsBindingBase) this).vipBanner.setTitle("Settings");
        }
        if ((dirtyFlags2 & 768) != 0) {
            // tvRecordParam gets the label from the plain field, while tvRecordParamValue below
            // gets the observable recordParam.
            TextViewBindingAdapter.setText(this.tvRecordParam, recordParamLabelVal);
            TextViewBindingAdapter.setText(((RecordSettingsBindingBase) this).tvVersion, versionVal);
            ((RecordSettingsBindingBase) this).tvFileDir.setText(fileDirVal);
        }
        if ((832 & dirtyFlags2) != 0) {
            UserSwitch switchFloatWindow = this.switchFloatWindow;
            // setChecked is skipped when the state already matches, so an unchanged value is not
            // pushed back into the switch.
            if (switchFloatWindow.isChecked() != recordParamSetFloatWindow) {
                switchFloatWindow.setChecked(recordParamSetFloatWindow);
            }
            // The float-window value also gates the hide and preview switches, so turning it off
            // disables both; their checked states are set in the blocks that follow.
            this.switchHideFloatWindow.setEnabled(recordParamSetFloatWindow);
            this.switchRecordFinishPreview.setEnabled(recordParamSetFloatWindow);
        }
        if ((770 & dirtyFlags2) != 0) {
            UserSwitch switchHideFloatWindow = this.switchHideFloatWindow;
            if (switchHideFloatWindow.isChecked() != recordParamSetHideFloatWindow) {
                switchHideFloatWindow.setChecked(recordParamSetHideFloatWindow);
            }
        }
        if ((776 & dirtyFlags2) != 0) {
            UserSwitch switchRecordFinishPreview = this.switchRecordFinishPreview;
            if (switchRecordFinishPreview.isChecked() != recordParamSetRecordFinishPreview) {
                switchRecordFinishPreview.setChecked(recordParamSetRecordFinishPreview);
            }
        }
        if ((772 & dirtyFlags2) != 0) {
            UserSwitch switchRecordingWhenCloseScreen = this.switchRecordingWhenCloseScreen;
            if (switchRecordingWhenCloseScreen.isChecked() != recordParamSetRecordingWhenCloseScreen) {
                switchRecordingWhenCloseScreen.setChecked(recordParamSetRecordingWhenCloseScreen);
            }
        }
        if ((896 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(((RecordSettingsBindingBase) this).tvCountDown, countDownVal);
        }
        if ((784 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(((RecordSettingsBindingBase) this).tvDirection, directionVal);
        }
        if ((dirtyFlags2 & 769) != 0) {
            TextViewBindingAdapter.setText(((RecordSettingsBindingBase) this).tvRecordParamValue, recordParamVal);
        }
        ((RecordSettingsBindingBase) this).vipBanner.Å();
    }

    /**
     * Assigns 512 instead of ORing because 512 alone passes every mask. It also invalidates the
     * banner and then requests a rebind, so the next pass refreshes everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        ((RecordSettingsBindingBase) this).vipBanner.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own bits under lock first; the banner is asked only when those are zero, and
     * pending banner work also counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (((RecordSettingsBindingBase) this).vipBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
