/*
 * Wraps a BaseFloatMenuService in a Binder, so a client holding the binder can reach the service
 * object directly.
 */
package com.rallevex.recgo;

import android.os.Binder;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class FloatMenuBinder extends Binder {
    public final BaseFloatMenuService service;

    public FloatMenuBinder(BaseFloatMenuService baseFloatMenuService) {
        this.service = baseFloatMenuService;
    }
}
