package com.rallevex.recgo;

/**
 * Contract for a node that holds Playable children and reports its root.
 */
public interface TreeNode2 {
    boolean addChild(Playable playable);

    TreeNode2 getRoot();

    boolean hasChild(Playable playable);

    boolean isStarted();

    void moveChild(Playable playable);

    boolean removeChild(Playable playable);

    void setParent(Playable playable);
}
