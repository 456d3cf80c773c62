/*
 * Provider that, when invoked, launches a StartupCoroutine on the app's scope with the stored flag
 * and callback at the default level, then returns Unit.
 */
package com.rallevex.recgo;

public final class StartupAction implements Provider3 {
    public final App app;
    public final boolean flag;
    public final Provider3 callback;

    public StartupAction(App app, boolean flag, Provider3 callback) {
        this.app = app;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = App.ZERO;
        App app = this.app;
        CoroutineLauncher.launch(app.getScope(), Defaults.defaultLevel, null, new StartupCoroutine(app, this.flag, this.callback, null), 2);
        return Unit.INSTANCE;
    }
}
