/*
 * One getter; the component that implements it decides how the params are built.
 */
package com.rallevex.recgo;

/**
 * What an activity's component gives its view-model factory (see ViewModelFactories).
 */
public interface ActivityEntryPoint {
    ViewModelParams getViewModelParams();
}
