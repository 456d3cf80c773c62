/*
 * Click listener for ReviewDialog whose kind chooses the action. Kind 0 switches the dialog to a
 * thank-you state: it logs an analytics event, swaps the icon and title, and shows a message
 * picked by adParameters.getCommentDialog4Message. It then restyles btnLike, rebinds it to a
 * kind-3 listener, and hides btnDislike. Kinds 1 and 2 and any other value report DONE2, DONE3 or
 * DONE1 to onActionClickListener when one is set, and then dismiss the dialog.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class ReviewDialogClickListener implements View.OnClickListener {
    public final int kind;

    public final ReviewDialog dialog;

    public ReviewDialogClickListener(ReviewDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ReviewDialog dialog = this.dialog;
        switch (i) {
            case 0:
                Analytics2 tracker = Analytics2.INSTANCE;
                Context requireContext = dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                tracker.logEventWithLocale(requireContext, "OperationCustomCommentPopupTap4", "喜欢");
                // Every read of the binding is checked, so a click after the binding is cleared
                // throws UninitializedPropertyAccessException instead of a null dereference.
                DialogReview4Binding iconBinding = dialog.binding;
                if (iconBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                iconBinding.ivIcon.setImageResource(R.drawable.review_top_icon_2);
                DialogReview4Binding titleBinding = dialog.binding;
                if (titleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.tvTitle.setText(dialog.getString(R.string.review4_thanks_title));
                DialogReview4Binding visibilityBinding = dialog.binding;
                if (visibilityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibilityBinding.tvMessage.setVisibility(View.VISIBLE);
                DialogReview4Binding messageBinding = dialog.binding;
                if (messageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = messageBinding.tvMessage;

                int commentDialog4Message = AppContainer.from(dialog).adParameters.getCommentDialog4Message();
                List messages = dialog.thankYouMessages;
                // The setting is 1-based, so a value of 2 selects messages[1]. Values of 0 or
                // less, or above the list size, fall back to messages[0], so the list must hold at
                // least one entry.
                int messageIndex = commentDialog4Message - 1;

                Intrinsics.checkNotNullParameter(messages, "<this>");
                // Falls back to the first message when the configured index is out of range
                Integer messageRes = (Integer) (messageIndex >= 0 && messageIndex < messages.size() ? messages.get(messageIndex) : null);
                String text = dialog.getString(messageRes != null ? messageRes.intValue() : ((Number) messages.get(0)).intValue());
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");

                textView.setText(text);
                DialogReview4Binding buttonTextBinding = dialog.binding;
                if (buttonTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonTextBinding.btnLike.setText(dialog.getString(R.string.review4_go_now));
                DialogReview4Binding buttonBackgroundBinding = dialog.binding;
                if (buttonBackgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBackgroundBinding.btnLike.setBackgroundColor(dialog.requireContext().getColor(R.color.default_red));
                DialogReview4Binding buttonTextColorBinding = dialog.binding;
                if (buttonTextColorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonTextColorBinding.btnLike.setTextColor(dialog.requireContext().getColor(R.color.white));
                DialogReview4Binding buttonIconBinding = dialog.binding;
                if (buttonIconBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonIconBinding.btnLike.setIcon(null);
                DialogReview4Binding buttonClickBinding = dialog.binding;
                if (buttonClickBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new listener has kind 3, which falls to the default branch, so the restyled
                // button reports DONE1 and then dismisses the dialog.
                buttonClickBinding.btnLike.setOnClickListener(new ReviewDialogClickListener(dialog, 3));
                DialogReview4Binding hideBinding = dialog.binding;
                if (hideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // GONE, so the secondary area stops taking space.
                hideBinding.btnDislike.setVisibility(View.GONE);
                break;
            case 1:
                ValueCallback3 callback3 = dialog.onActionClickListener;
                // The dialog is dismissed even when no listener is set.
                if (callback3 != null) {
                    callback3.invoke(ActionItem.DONE2);
                }
                // dismissAllowingStateLoss still works after the host has saved its state, where a
                // plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                break;
            case 2:
                ValueCallback3 resultCallback = dialog.onActionClickListener;
                if (resultCallback != null) {
                    resultCallback.invoke(ActionItem.DONE3);
                }
                dialog.dismissAllowingStateLoss();
                break;
            // Kind 3, set by the thank-you state, and any kind not listed above end up here.
            default:
                ValueCallback3 callback1 = dialog.onActionClickListener;
                if (callback1 != null) {
                    callback1.invoke(ActionItem.DONE1);
                }
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
