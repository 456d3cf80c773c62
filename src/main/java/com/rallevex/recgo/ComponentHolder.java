/*
 * ComponentManager checks an application against this type before building on its component.
 */
package com.rallevex.recgo;

/**
 * Something that holds a generated component: the application, an activity, a service or a fragment.
 */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    @Override
    Object generatedComponent();
}
