/*
 * Holds the saved fields and label of a suspended call to h3.É. invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls h3.É again with null arguments and this object.
 */
package com.rallevex.recgo;

public final class ConsumeChannelContinuation extends Ug {
    public Ds first;
    public int label;
    public Object result;
    public boolean started;
    public zS second;
    public Tb third;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return h3.É(null, null, false, this);
    }

    public ConsumeChannelContinuation(Tg tg) {
        super(tg);
    }
}
