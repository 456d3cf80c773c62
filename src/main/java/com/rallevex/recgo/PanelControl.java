/*
 * Lets panels move the editor canvas without knowing the page's type. hidePanel undoes showPanel.
 */
package com.rallevex.recgo;

/**
 * What the image editor's panels ask of the editor page: move the canvas up for a panel of the
 * given height, move it back, and apply the edited text to the canvas.
 */
public interface PanelControl {
    void showPanel(int offset);

    void hidePanel();

    void applyTextItem();
}
