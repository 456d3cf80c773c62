/*
 * BaseViewModelFactory subclass that only forwards its FactoryOwner to the parent constructor.
 */
package com.rallevex.recgo;

public final class ConfigLoader extends BaseViewModelFactory {
    public ConfigLoader(FactoryOwner component) {
        super(component);
    }
}
