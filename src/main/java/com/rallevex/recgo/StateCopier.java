/*
 * Factory that builds a new StateSnapshot from seven fields of a ServiceBundle on each copyState
 * call, reading their values at that moment.
 */
package com.rallevex.recgo;

public final class StateCopier
    implements ObjectFactory {
    public final ServiceBundle source;

    public StateCopier(ServiceBundle source) {
        this.source = source;
    }

    @Override
    public final Object copyState() {
        return new StateSnapshot(this.source.first, this.source.second, this.source.third, this.source.fourth, this.source.firstHolder, this.source.secondHolder, this.source.lazyHandler);
    }
}
