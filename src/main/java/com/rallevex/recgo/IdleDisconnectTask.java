/*
 * Delayed task tied to a MeasurementConnection, with behaviour chosen by taskType. Type 0
 * refreshes the idle state and disconnects if the connection is idle. Any other type only logs a
 * warning that tasks have waited too long.
 */
package com.rallevex.recgo;

public final class IdleDisconnectTask
    extends DelayedHandler {
    public final int taskType;
    public final MeasurementConnection owner;

    public IdleDisconnectTask(MeasurementConnection owner, AppContext context, int taskType) {
        super(context);
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void handleDelayed() {
        if (this.taskType != 0) {
            this.owner.getLogger().warn.log("Tasks have been queued for a long time");
        } else {
            MeasurementConnection connection = this.owner;
            // The idle state is refreshed first so that isIdle checks up-to-date state.
            connection.updateIdleState();
            if (connection.isIdle()) {
                connection.getLogger().info.log("Inactivity, disconnecting from the service");
                connection.disconnect();
            }
        }
    }
}
