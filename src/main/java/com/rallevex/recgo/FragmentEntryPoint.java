package com.rallevex.recgo;

/**
 * Marks a fragment's component; its view-model factory takes the parameters of the activity's
 * component (see ViewModelFactories).
 */
public interface FragmentEntryPoint {
}
