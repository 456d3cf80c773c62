/*
 * Data binding for the player sheet that tracks three LiveData slots in the dirtyFlags bitmask.
 * onFieldChange turns a change in slot 0, 1 or 2 into bit 1, 2 or 4, and invalidateAll sets bit
 * 16, each under the object's lock. executeBindings takes the flags and rewrites only the views
 * whose masks they hit.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

public final class PlayerSheetBinding extends BasePlayerSheetBinding {

    /**
     * Maps each view id to its index among the bound views, 4 through 8.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.surface, 4);
        VIEW_IDS.put(R.id.v_play, 5);
        VIEW_IDS.put(R.id.empty_tip, 6);
        VIEW_IDS.put(R.id.bottomsheet, 7);
        VIEW_IDS.put(R.id.seekbar, 8);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change that arrives
            // mid-pass sets bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z = false;
        // Bits 1, 2 and 4 stand for slots 0, 1 and 2. Bits 8 and 16 belong to all three masks 25,
        // 26 and 28, so the 16 set by invalidateAll refreshes every view.
        if ((31L & j) != 0) {
            if ((j & 25) != 0) {
                updateLiveDataRegistration(0, null);
            }
            if ((j & 26) != 0) {
                updateLiveDataRegistration(1, null);
                // z becomes true only when slot 1's mask matched, and it then sets imageView
                // active.
                z = true;
            }
            if ((j & 28) != 0) {
                updateLiveDataRegistration(2, null);
            }
        }
        if ((26 & j) != 0) {
            PlayerBindingAdapters.setActive(imageView, z);
        }
        if ((28 & j) != 0) {
            PlayerBindingAdapters.setTime(firstTextView, 0L);
        }
        if ((j & 25) != 0) {
            PlayerBindingAdapters.setTime(secondTextView, 0L);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                MutableLiveData liveData = (MutableLiveData) obj;
                if (i2 != 0) {
                    // Only property id 0 counts; any other id returns false, and no rebind is
                    // requested.
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 4L;
                    return true;
                }
            }
            MutableLiveData liveData2 = (MutableLiveData) obj;
            return onChangeLiveData(i2);
        }
        MutableLiveData liveData3 = (MutableLiveData) obj;
        return onChangeUiState(i2);
    }

    public final boolean onChangeUiState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onChangeLiveData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
            return true;
        }
    }

    public PlayerSheetBinding(DataBindingComponent component, View rootView, View contentView, ConstraintLayout layout, AppCompatImageView playIcon, SurfaceView surfaceView, AppCompatTextView firstText, AppCompatTextView secondText, View lastView) {
        super(component, rootView, contentView, layout, playIcon, surfaceView, firstText, secondText, lastView);
    }
}
