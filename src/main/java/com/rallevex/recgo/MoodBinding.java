/*
 * Binds a layout to an AlbumViewModel. The enabled LiveData drives confirmButton, the title
 * LiveData sets nextButton's text, and two click handlers go on cancelButton and nextButton.
 * Changes are tracked in mDirtyFlags: bit 1 for enabled, 2 for title, 4 for the view model and 8
 * for a full rebind. Setters and change callbacks only set bits and request a rebind, and
 * executeBindings consumes the bits.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.rallevex.media.AlbumViewModel;

public final class MoodBinding extends MediaPickerBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ClickHandler4 mCallback1;
    public final ClickHandler4 mCallback2;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        boolean z = false;
        String str = null;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlbumViewModel mediaViewModel = this.contentBinding;
        // Mask 15 covers every bit, 13 is bits 1, 4 and 8, and 14 is bits 2, 4 and 8. For example,
        // j = 2 after a title change reads only the title, while j = 8 after invalidateAll reads
        // both values.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                MutableLiveData<Boolean> mutableLiveData = mediaViewModel != null ? mediaViewModel.getEnabled() : null;
                // Registration id 0 makes later changes to this LiveData arrive in onFieldChange
                // with i = 0; the title uses id 1.
                updateLiveDataRegistration(0, mutableLiveData);
                // safeUnbox turns a missing model, LiveData or value into false.
                z = ViewDataBinding.safeUnbox(mutableLiveData != null ? mutableLiveData.getValue() : null);
            }
            if ((j & 14) != 0) {
                MutableLiveData<String> mutableLiveData2 = mediaViewModel != null ? mediaViewModel.getTitleData() : null;
                updateLiveDataRegistration(1, mutableLiveData2);
                if (mutableLiveData2 != null) {
                    str = mutableLiveData2.getValue();
                }
            }
        }
        if ((13 & j) != 0) {
            this.confirmButton.setEnabled(z);
        }
        // Listeners are attached only on a full rebind such as the one after construction; model
        // changes alone never touch them.
        if ((8 & j) != 0) {
            this.cancelButton.setOnClickListener(this.mCallback1);
            this.nextButton.setOnClickListener(this.mCallback2);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops earlier bits without loss, since masks 13 and 14 both include 8
            // and the next pass refreshes every value.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    // Variable 15 is the screen's view model (dirty bit 4).
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 15) {
            return false;
        }
        this.contentBinding = (AlbumViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only field id 0 counts as a change; any other id returns false, so no rebind is
        // requested.
        if (i == 0) {
            return onChangeViewModelLoading(i2);
        }
        if (i == 1 && i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.flow_mood, 5);
        sparseIntArray.put(R.id.fragment_container, 6);
    }

    public MoodBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private MoodBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (MaterialButton) objArr[3], (ConstraintLayout) objArr[0], (FragmentContainerView) objArr[6], (MaterialButton) objArr[1], (View) objArr[4], (MaterialButton) objArr[2]);
        // The -1 start value is overwritten by invalidateAll at the end of the constructor, so the
        // first pass runs with only bit 8 set.
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(view);
        // Handler ids 1 and 2 tell the two click callbacks apart; they are created before
        // invalidateAll so they exist when the first pass attaches them.
        this.mCallback1 = new ClickHandler4(1, 1, this);
        this.mCallback2 = new ClickHandler4(2, 1, this);
        invalidateAll();
    }
}
