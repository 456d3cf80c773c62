/*
 * Handles a choice in a dropdown text view's popup list. It sets the text from the chosen item,
 * forwards the click to any listener registered on the text view, and then closes the popup.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownTextView textView;

    public PopupItemClickListener(DropdownTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DropdownTextView textView = this.textView;
        ListPopupWindow popupWindow = textView.popup;
        // A negative position means there was no direct click, so the popup's current selection is
        // used instead, or null when the popup is not showing; the item goes through
        // convertItemToText, and false is passed to setText.
        textView.setText(DropdownTextView.convertItemToText(textView, position < 0 ? !popupWindow.mPopup.isShowing() ? null : popupWindow.mDropDownList.getSelectedItem() : textView.getAdapter().getItem(position)), false);
        AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
        if (onItemClickListener != null) {
            // A missing view or negative position is replaced by the popup's current selection, or
            // by null, -1 and Long.MIN_VALUE when the popup is hidden.
            if (view == null || position < 0) {
                if (!popupWindow.mPopup.isShowing()) {
                    view = null;
                } else {
                    view = popupWindow.mDropDownList.getSelectedView();
                }
                position = !popupWindow.mPopup.isShowing() ? -1 : popupWindow.mDropDownList.getSelectedItemPosition();
                id = popupWindow.mPopup.isShowing() ? popupWindow.mDropDownList.getSelectedItemId() : Long.MIN_VALUE;
            }
            // The listener receives the popup's list view as its parent, not the parent passed in.
            onItemClickListener.onItemClick(popupWindow.mDropDownList, view, position, id);
        }
        // Dismissed last, after the text and the listener have read the popup's selection.
        popupWindow.dismiss();
    }
}
