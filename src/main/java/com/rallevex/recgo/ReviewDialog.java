/*
 * Centred review prompt that greets the user by name and offers like, dislike and OK buttons.
 * onCreateView inflates the layout and binds it. onViewCreated centres the window, then sets the
 * texts and click listeners through that binding. Each button gets its own listener instance, told
 * apart by index.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import java.util.List;

public final class ReviewDialog extends RewardAdDialog {
    /**
     * Used as the title's format argument. It is empty by default, so it must be set before
     * onViewCreated for a name to appear.
     */
    public String userName;
    /**
     * Three string resource ids for thank-you messages, in a fixed order.
     */
    public final List<Integer> thankYouMessages;
    /**
     * Assigned in onCreateView and read in onViewCreated, so that order is required.
     */
    public DialogReview4Binding binding;

    public ReviewDialog() {
        super();
        this.userName = "";
        this.thankYouMessages = CollectionsKt.listOf(new Integer[]{
            R.string.review4_thanks_message_1,
            R.string.review4_thanks_message_2,
            R.string.review4_thanks_message_3
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflated = inflater.inflate(R.layout.dialog_review4, container, false);
        DialogReview4Binding bound = (DialogReview4Binding)DataBindingUtil.bind(inflated);
        this.binding = bound;
        if (bound == null) {
            // This call throws, so the return null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        } else {
            View root = bound.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedState);
        Dialog dialog = this.getDialog();
        // A null dialog, window or attribute set skips the centring without failing.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                if (attrs != null) {
                    // 17 is Gravity.CENTER, which places the dialog in the middle of the screen.
                    int centerGravity = 17;
                    attrs.gravity = centerGravity;
                }
            }
        }
        // Each later step re-reads the binding and throws if it is null; after a successful
        // onCreateView, all of these checks pass.
        DialogReview4Binding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        binding.tvTitle.setText(this.getString(R.string.review4_title, this.userName));
        DialogReview4Binding likeTxt = this.binding;
        if (likeTxt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        } else {
            likeTxt.btnLike.setText(this.getString(R.string.review4_like));
            DialogReview4Binding dislikeTxt = this.binding;
            if (dislikeTxt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return;
            } else {
                dislikeTxt.btnDislike.setText(this.getString(R.string.review4_dislike));
                DialogReview4Binding likeBtn = this.binding;
                if (likeBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                } else {
                    // The index selects the action: 0 for like, 1 for dislike and 2 for OK.
                    likeBtn.btnLike.setOnClickListener(new ReviewDialogClickListener(this, 0));
                    DialogReview4Binding dislikeBtn = this.binding;
                    if (dislikeBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        return;
                    } else {
                        dislikeBtn.btnDislike.setOnClickListener(new ReviewDialogClickListener(this, 1));
                        DialogReview4Binding okBtn = this.binding;
                        if (okBtn == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            return;
                        } else {
                            okBtn.btnOk.setOnClickListener(new ReviewDialogClickListener(this, 2));
                        }
                    }
                }
            }
        }
    }
}
