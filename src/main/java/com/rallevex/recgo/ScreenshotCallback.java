package com.rallevex.recgo;

import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

/**
 * Callback of a saved capture, picked by kind. 1: a screenshot of the float-menu service was saved
 * at the given path (called on the capture's worker thread); it is stored as a record and then
 * shown on the share screen from the service's main scope.
 */
public final class ScreenshotCallback implements ValueCallback3 {
    public final int kind;
    public final Object target;

    public ScreenshotCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind != 1) {
            throw new IllegalStateException("ScreenshotCallback kind " + kind + " handles nothing");
        }
        BaseFloatMenuService service = (BaseFloatMenuService) target;
        String path = (String) value;
        int id = ((Number) new LambdaDispatcher(8, service).invoke(path)).intValue();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(service), null, null,
                new ScreenshotShareCoroutine(service, id, path, null), 3);
        return Unit.INSTANCE;
    }
}
