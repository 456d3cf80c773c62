/*
 * Holds two mutable raw lists, one for pending items and one for completed items.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class PendingItemLists {
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList completedItems = new ArrayList();
}
