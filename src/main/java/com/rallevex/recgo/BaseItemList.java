/*
 * Abstract subclass that hands its list to KeyframeAnimation unchanged.
 */
package com.rallevex.recgo;

import java.util.List;

public abstract class BaseItemList extends KeyframeAnimation {

    public BaseItemList(List list) {
        super(list);
    }
}
