/*
 * Runnable whose action is chosen by kind and applied to one target object with the boolean
 * enabled. Kind 0 steps a NumberPicker and re-posts itself, kind 1 updates a network flag and
 * notifies only on change, kind 2 sets a lock flag, and any other kind updates the default
 * data-collection setting with logging and then commits.
 */
package com.rallevex.recgo;

import com.shawnlin.numberpicker.NumberPicker;

public final class ToggleRunnable implements Runnable {

    public final Object target;
    public boolean enabled;
    public final int kind;

    /**
     * This constructor leaves enabled false, so the picker steps with false until the public field
     * is changed.
     */
    public ToggleRunnable(NumberPicker numberPicker) {
        this.kind = 0;
        this.target = numberPicker;
    }

    public ToggleRunnable(int kind, Object target, boolean z) {
        this.kind = kind;
        this.target = target;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Posting this same runnable after the picker's long-press interval repeats the
                // step until it is removed from the queue.
                boolean wrapSelectorValue = this.enabled;
                TimeFormatter timeFormatter = NumberPicker.sTwoDigitFormatter;
                ((NumberPicker) this.target).changeValueByOne(wrapSelectorValue);
                ((NumberPicker) this.target).postDelayed(this, ((NumberPicker) this.target).mLongPressUpdateInterval);
                return;
            case 1:
                boolean networkEnabled = this.enabled;
                Base64Table.init();
                NetworkStateCallback owner = ((NetworkStateCallback) this.target);
                FlagBuilder flagBuilder = owner.listener;
                // The old flag is read before the write, so the broadcaster hears only real
                // changes, e.g. false to true, never true to true.
                boolean flag = flagBuilder.flag;
                flagBuilder.flag = networkEnabled;
                if (flag != networkEnabled) {
                    ((ConnectivityChangeListener) flagBuilder.broadcaster).dispatchChanged(networkEnabled);
                    return;
                } else {
                    return;
                }
            case 2:
                ((Processor) this.target).isLocked.set(this.enabled);
                return;
            default:
                ConsentHolder holder = (ConsentHolder) this.target;
                boolean wasEnabled = ((AppContext) holder.app).isDataCollectionEnabled();
                AppContext appContext = (AppContext) holder.app;
                // A null stored flag counts as false here, so setting false over null still logs
                // the already-set message.
                boolean previousDefault = appContext.dataCollectionFlag != null && appContext.dataCollectionFlag.booleanValue();
                boolean newDefault = this.enabled;
                ((AppContext) holder.app).dataCollectionFlag = newDefault;
                if (previousDefault == newDefault) {
                    DiagnosticsLog diagnostics = ((AppContext) holder.app).diagnostics;
                    AppContext.requireInitialized(diagnostics);
                    diagnostics.debugLog.logWithValue(newDefault, "Default data collection state already set to");
                }
                // Example: flag null, status false, enabled true; if the status turns true it
                // matches the new flag and no warning is logged. When the status does not change,
                // the else branch warns every time.
                if (((AppContext) holder.app).isDataCollectionEnabled() != wasEnabled) {
                    boolean nowEnabled = ((AppContext) holder.app).isDataCollectionEnabled();
                    AppContext current = (AppContext) holder.app;
                    if (nowEnabled != (current.dataCollectionFlag != null && current.dataCollectionFlag.booleanValue())) {
                        DiagnosticsLog diagnostics = ((AppContext) holder.app).diagnostics;
                        AppContext.requireInitialized(diagnostics);
                        diagnostics.warnLog.logWithValues(newDefault, wasEnabled, "Default data collection is different than actual status");
                    }
                } else {
                    DiagnosticsLog diagnostics = ((AppContext) holder.app).diagnostics;
                    AppContext.requireInitialized(diagnostics);
                    diagnostics.warnLog.logWithValues(newDefault, wasEnabled, "Default data collection is different than actual status");
                }
                holder.commit();
                return;
        }
    }
}
