package com.rallevex.recgo;

import com.bumptech.glide.request.Request;

/**
 * Contract for a node that holds Request children and reports its root.
 */
public interface TreeNode2 {
    boolean addChild(Request playable);

    TreeNode2 getRoot();

    boolean hasChild(Request playable);

    boolean isStarted();

    void moveChild(Request playable);

    boolean removeChild(Request playable);

    void setParent(Request playable);
}
