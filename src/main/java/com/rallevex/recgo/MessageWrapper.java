/*
 * WebViewHolder subtype that only passes its String to the parent constructor.
 */
package com.rallevex.recgo;

public final class MessageWrapper extends WebViewHolder {
    public MessageWrapper(String str) {
        super(str);
    }
}
