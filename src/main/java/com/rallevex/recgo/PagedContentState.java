package com.rallevex.recgo;

import java.util.List;

/**
 * State of a paged list: the item shown, the loaded items and whether a load is running.
 */
public interface PagedContentState {
    KeyframeAnimation getCurrent();

    List getItems();

    boolean isLoading();
}
