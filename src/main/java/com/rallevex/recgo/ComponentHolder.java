package com.rallevex.recgo;

/**
 * Something that holds a generated component: the application, an activity, a service or a fragment.
 */
public interface ComponentHolder {
    Object generatedComponent();
}
