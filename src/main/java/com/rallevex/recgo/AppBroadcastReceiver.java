/*
 * One receiver class serves several unrelated broadcast listeners: the kind chosen at construction
 * picks the branch in onReceive and fixes what type target must be. Kind 0 feeds audio
 * capabilities to an AudioCapabilitiesReceiver, and kind 1 updates a NetworkTypeObserver. Kind 2
 * runs a HolderTask on a shared executor, kind 3 posts a CountdownTask to a controller's handler,
 * and any other kind handles the measurement trigger broadcast for an AppContext. A target of the
 * wrong type for its kind fails with ClassCastException when a broadcast arrives.
 */
package com.rallevex.recgo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Branch selector; the AppContext constructor fixes it at 4, which reaches the default branch.
     */
    public final int kind;
    public final Object target;

    public AppBroadcastReceiver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public AppBroadcastReceiver(AppContext appContext) {
        super();
        this.kind = 4;
        this.target = appContext;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // Skips the cached sticky intent replayed on registration, so only later
                // broadcasts are forwarded.
                if (this.isInitialStickyBroadcast()) {
                    return;
                }
                ((AudioCapabilitiesReceiver) this.target).onNewAudioCapabilities(AudioCapabilities.getCapabilities(context, intent));
                break;
            case 1:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                final int networkType = NetworkTypeObserver.getNetworkTypeFromConnectivityManager(context);
                // Only network type 5 on SDK 29 and above takes the telephony path; every other
                // type goes straight to updateNetworkType.
                if (networkType == 5) {
                    final int sdkInt = Util.SDK_INT;
                    if (sdkInt >= 29) {
                        try {
                            final TelephonyManager telephonyManager = Assertions.checkNotNull((TelephonyManager) context.getSystemService("phone"));
                            final NetworkStateListener listener = new NetworkStateListener(networkTypeObserver);
                            // The event mask passed to listen differs below SDK 31 and from 31 on.
                            if (sdkInt < 31) {
                                telephonyManager.listen(listener, 1);
                            } else {
                                telephonyManager.listen(listener, 1048576);
                            }
                            // The listener is unregistered right after registering, and the method
                            // returns without calling updateNetworkType here; a RuntimeException
                            // from any of the telephony calls instead falls through to the
                            // connectivity-manager value.
                            telephonyManager.listen(listener, 0);
                            return;
                        } catch (RuntimeException ex) {
                            // Fall back to the type read from the connectivity manager
                        }
                    }
                }
                networkTypeObserver.updateNetworkType(networkType);
                break;
            case 2:
                final ValueHolder4 valueHolder4 = (ValueHolder4) this.target;
                ValueHolder4.executor.execute(new HolderTask(valueHolder4, 2));
                break;
            case 3:
                final CountdownController controller = (CountdownController) this.target;
                controller.handler.post(new CountdownTask(0, controller));
                break;
            default:
                final AppContext appContext = (AppContext) this.target;
                // A null intent, a null action and any action other than the trigger broadcast
                // each log a warning and stop without dispatching.
                if (intent == null) {
                    final AnalyticsLogger diagnostics = appContext.diagnostics;
                    AppContext.requireComponent(diagnostics);
                    diagnostics.warning.log("App receiver called with null intent");
                    break;
                }
                final String action = intent.getAction();
                if (action == null) {
                    final AnalyticsLogger diagnostics = appContext.diagnostics;
                    AppContext.requireComponent(diagnostics);
                    diagnostics.warning.log("App receiver called with null action");
                    break;
                }
                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    final AnalyticsLogger diagnostics = appContext.diagnostics;
                    AppContext.requireComponent(diagnostics);
                    diagnostics.warning.log("App receiver called with unknown action");
                    break;
                }
                // Flags are initialised before the config lookup; if the flag is false the
                // broadcast is dropped without logging.
                TriggerFeatureFlags.ensureInit();
                if (appContext.config.getBoolean(null, RequestType.triggerReceiverEnabled)) {
                    final AnalyticsLogger diagnostics = appContext.diagnostics;
                    AppContext.requireComponent(diagnostics);
                    diagnostics.info.log("App receiver notified triggers are available");
                    final WorkDispatcher dispatcher = appContext.dispatcher;
                    AppContext.requireComponent(dispatcher);
                    // The AppContext travels to the dispatcher as the message payload.
                    final Message2 message = new Message2(16);
                    message.payload = appContext;
                    dispatcher.dispatch(message);
                }
                break;
        }
    }
}
