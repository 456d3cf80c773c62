/*
 * Extends the appcompat menu item view with setters for an expanded flag and an
 * only-show-when-expanded flag.
 */
package com.rallevex.recgo;

import androidx.appcompat.view.menu.MenuView;

public interface ExpandableMenuItem extends MenuView.ItemView {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean isOnlyShow);
}
