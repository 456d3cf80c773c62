/*
 * Registry of per-class adapters kept in two maps, where a class sits in at most one map because
 * each insertion removes it from the other. The constructor seeds String, Boolean and Date
 * adapters into typeMap. register puts an ExportObserver into adapterMap and returns this, so
 * calls can be chained.
 */
package com.rallevex.recgo;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements ServiceMarker {
    public static final FallbackAdapter defaultAdapter = new FallbackAdapter(0);
    public static final ValueAdapter stringAdapter = new ValueAdapter(0);
    public static final ValueAdapter booleanAdapter = new ValueAdapter(1);
    public static final DateAdapter dateAdapter = new DateAdapter();
    public final HashMap adapterMap = new HashMap();
    public final HashMap typeMap = new HashMap();
    public boolean serializeNulls = false;
    public final FallbackAdapter fallbackAdapter = defaultAdapter;

    public TypeAdapterRegistry() {
        typeMap.put(String.class, stringAdapter);
        adapterMap.remove(String.class);
        typeMap.put(Boolean.class, booleanAdapter);
        adapterMap.remove(Boolean.class);
        typeMap.put(Date.class, dateAdapter);
        adapterMap.remove(Date.class);
    }

    public final ServiceMarker register(Class cls, ExportObserver exportObserver) {
        adapterMap.put(cls, exportObserver);
        typeMap.remove(cls);
        return this;
    }
}
