/*
 * Checked exception that wraps a Status and builds its message from the status code and message.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        // A null status message leaves an empty suffix, so code 7 with no message gives "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
