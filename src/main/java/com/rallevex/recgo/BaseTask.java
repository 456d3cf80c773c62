/*
 * Abstract task base that passes 0 to its parent's constructor and defines a FLAG_NONE constant
 * equal to 0.
 */
package com.rallevex.recgo;

public abstract class BaseTask extends AbstractTask implements Task2 {
    public static final int FLAG_NONE = 0;

    protected BaseTask() {
        super(0);
    }

}
