/*
 * Holds one shared, mutable raw list. The private constructor leaves the static list as the only
 * use of this class.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes that a {@code @ListType} element name may name; DateUtils2.parseJsonList matches them by
 * simple name. No parameter field declares a list of objects, so none are registered.
 */
public final class ParameterClasses {
    /**
     * ParameterStore refills this list in place, so anyone holding the reference sees its changes.
     */
    public static final List CLASSES = new ArrayList();

    private ParameterClasses() {}
}
