/*
 * Lets a generated binding handle all of its layout's clicks in one method, telling the views
 * apart by id.
 */
package com.rallevex.recgo;

/**
 * What a binding does when one of its layout's click callbacks fires: the callback's id tells
 * which view was tapped (ClickHandler4 of type 0 calls it).
 */
public interface BindingContract {
    /**
     * sourceId is the id the layout gave the tapped view's callback.
     */
    void handleClick(int sourceId);
}
