package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_review4 (ReviewDialog): the icon, title and message, the like and dislike
 * buttons and the OK button. The layout binds no variables.
 */
public final class DialogReview4Binding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final MaterialButton btnLike;
    public final MaterialButton btnDislike;
    public final TextView btnOk;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.iv_icon, 1);
        ids.put(R.id.tv_title, 2);
        ids.put(R.id.tv_message, 3);
        ids.put(R.id.btn_like, 4);
        ids.put(R.id.btn_dislike, 5);
        ids.put(R.id.btn_ok, 6);
    }

    public DialogReview4Binding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private DialogReview4Binding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        this.ivIcon = (ImageView) views[1];
        this.tvTitle = (TextView) views[2];
        this.tvMessage = (TextView) views[3];
        this.btnLike = (MaterialButton) views[4];
        this.btnDislike = (MaterialButton) views[5];
        this.btnOk = (TextView) views[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
