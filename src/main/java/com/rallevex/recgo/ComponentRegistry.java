/*
 * Lookup contract for registered components, keyed by a ClassPair or a Class, returning bindings,
 * providers, single instances or sets.
 */
package com.rallevex.recgo;

import java.util.Set;

public interface ComponentRegistry {
    LazyHolder getBinding(ClassPair classPair);

    Provider getRegistration(ClassPair classPair);

    Provider getRegistrationFor(Class cls);

    Object getInstance(Class cls);

    Set getSet(ClassPair classPair);

    Object getObject(ClassPair classPair);
}
