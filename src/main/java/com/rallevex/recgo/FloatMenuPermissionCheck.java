/*
 * Runs as a coroutine body for MainActivity. It starts FloatMenuService as a foreground service,
 * then either asks the activity to check notification and overlay permissions or, when overlay
 * drawing is not allowed, shows an OverlayPermissionFragment. The activity and both flags are
 * captured at construction and copied into each new instance by create. invoke builds that
 * instance and runs its body, which has no suspension points and returns Unit.INSTANCE.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

public final class FloatMenuPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity this$0;
    public final boolean $showFloatMenu;
    public final boolean $force;

    public FloatMenuPermissionCheck(MainActivity mainActivity, boolean showFloatMenu, boolean force, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainActivity;
        this.$showFloatMenu = showFloatMenu;
        this.$force = force;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // A failed incoming result is rethrown here, before the service is started.
        ResultKt.throwOnFailure(arg0);
        ContextCompat.startForegroundService(this.this$0, new Intent(this.this$0, FloatMenuService.class));
        // hideFloatMenuIfAllowed is always called first, whatever the flags. The permission check
        // runs only when force is set and either that call returned true or showFloatMenu is set;
        // otherwise the prompt appears only if Settings.canDrawOverlays reports false.
        if ((this.this$0.hideFloatMenuIfAllowed() || this.$showFloatMenu) && this.$force) {
            this.this$0.checkNotificationAndOverlayPermission(true, true);
        } else if (!Settings.canDrawOverlays(this.this$0)) {
            UserSettings action = new UserSettings(this.this$0, 5);
            OverlayPermissionFragment fragment = new OverlayPermissionFragment();
            // A fixed source tag is passed along, with the UserSettings action as the fragment's
            // callback.
            fragment.sourceTag = "启动弹窗";
            fragment.callback = action;
            fragment.show(this.this$0.getSupportFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FloatMenuPermissionCheck(this.this$0, this.$showFloatMenu, this.$force, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FloatMenuPermissionCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
