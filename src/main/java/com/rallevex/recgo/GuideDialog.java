/*
 * Holds only paging state: the dialog keeps pageViewIds as given, and whoever handles clicks
 * advances currentPage, which starts at 0.
 */
package com.rallevex.recgo;

import android.app.Dialog;
import android.content.Context;

/**
 * A guide shown page by page: each page is the group of view ids in pageViewIds[page]. A click
 * (ClickActionListener kind 21) hides the current page's views and shows the next page's; on the
 * last page it closes the dialog.
 */
public class GuideDialog extends Dialog {
    public int currentPage;
    public final Integer[][] pageViewIds;

    public GuideDialog(Context context, Integer[][] pageViewIds) {
        super(context);
        this.pageViewIds = pageViewIds;
    }
}
