/*
 * Base adapter that gives BaseDiffAdapter a new DefaultDelegate, so subclasses need no constructor
 * argument.
 */
package com.rallevex.recgo;

public abstract class SimpleRecyclerAdapter extends BaseDiffAdapter {
    public SimpleRecyclerAdapter() {
        super(new DefaultDelegate());
    }
}
