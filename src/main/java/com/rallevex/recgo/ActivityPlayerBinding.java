/*
 * Holds direct references to the three views of the player layout. With no variables or observed
 * fields, setVariable and onFieldChange decline everything, and dirtyFlags only records whether a
 * rebind is pending. invalidateAll sets it to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings is true only between the two.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout/activity_player (PlayerActivity), in the form the data-binding compiler
 * generates: slot 0 is the root, slot 1 the player view, slot 2 the back button. The layout has
 * no variables.
 */
public class ActivityPlayerBinding extends BaseDataBinding {

    /**
     * Maps each view id to its binding slot; filled once when the class loads, with the slot
     * numbers listed in the class comment.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.player_view, 1);
        viewsWithIds.put(R.id.back_button, 2);
    }

    public final MaterialButton backButton;
    public final StyledPlayerView playerView;
    public final FrameLayout rootLayout;

    public long dirtyFlags;

    public ActivityPlayerBinding(DataBindingComponent bindingComponent, View root, MaterialButton backButton,
                                 StyledPlayerView playerView, FrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.playerView = playerView;
        this.rootLayout = rootLayout;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locking on this keeps dirtyFlags consistent between a thread that invalidates and the
        // thread that runs the bindings.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
