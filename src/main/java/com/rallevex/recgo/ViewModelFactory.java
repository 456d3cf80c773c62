package com.rallevex.recgo;

/**
 * Passes the host straight to the base factory.
 */
public final class ViewModelFactory extends BaseViewModelFactory {
    public ViewModelFactory(ComponentHost host) {
        super(host);
    }

}
