/*
 * Exposes the dialog's views as final fields set once in the constructor, and tracks pending work
 * in dirtyFlags alone. invalidateAll sets it to 1 and asks for a rebind, executeBindings resets it
 * to 0, and hasPendingBindings tests for nonzero, each under the instance lock. No variable id is
 * accepted.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_review4 (ReviewDialog): the icon, title and message, the like and dislike
 * buttons and the OK button. The layout binds no variables.
 */
public final class DialogReview4Binding extends BaseDataBinding {
    /**
     * Maps six view ids to slots 2 and 4 to 8; get on an id that is not listed returns the
     * SparseIntArray default of 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final MaterialButton btnDislike;
    public final MaterialButton btnLike;
    public final ConstraintLayout rootLayout;
    public final ImageView ivIcon;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;
    public final View btnOk;
    /**
     * Starts at 0, and the constructor never invalidates, so hasPendingBindings is false until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.iv_icon, 2);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.tv_message, 5);
        viewsWithIds.put(R.id.btn_like, 6);
        viewsWithIds.put(R.id.btn_dislike, 7);
        viewsWithIds.put(R.id.btn_ok, 8);
    }

    // The image of slot 3 is not part of this layout; nothing reads it.
    public DialogReview4Binding(DataBindingComponent component, View root, MaterialButton btnDislike, MaterialButton btnLike,
                                ConstraintLayout rootLayout, ImageView ivIcon, ImageView imageAt3,
                                AppCompatTextView tvMessage, AppCompatTextView tvTitle, View btnOk) {
        // The views are assigned after super returns. btnOk is typed as a plain View, so only View
        // members can be reached through it.
        super(component, root, 0);
        this.btnDislike = btnDislike;
        this.btnLike = btnLike;
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.btnOk = btnOk;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the rebind request does not run under the
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
