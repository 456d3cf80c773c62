/*
 * Constants are matched by position, so reordering them changes which prompt an index selects.
 */
package com.rallevex.recgo;

/**
 * Which rating prompt was shown (or NONE). CommentPrefs.fromIndex maps the remote review type
 * number onto this order: 0 the store's in-app review, 1 and 2 the custom review dialogs.
 */
public enum CommentDialogType {
    InAppReviews,
    CustomReviewDialog1,
    CustomReviewDialog2,
    CustomDialog1,
    CustomDialog2,
    CustomDialog3,
    CustomDialog4,
    NONE
}
