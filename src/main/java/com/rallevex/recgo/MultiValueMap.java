package com.rallevex.recgo;

import java.util.Collection;
import java.util.Map;

/**
 * Each key can hold a collection of values. put and remove act on a single key–value pair.
 */
public interface MultiValueMap {
    Map asMap();

    Collection entries();

    Collection get(Object key);

    boolean put(Object key, Object value);

    boolean remove(Object key, Object value);

    int size();

    Collection values();
}
