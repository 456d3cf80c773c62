/*
 * Wraps a list of log requests in an AbstractHolder whose equality, hash and text form all come
 * from that list alone.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class BatchedLogRequest extends AbstractHolder {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractHolder) {
            return this.logRequests.equals(((BatchedLogRequest) ((AbstractHolder) obj)).logRequests);
        }
        return false;
    }

    public final int hashCode() {
        // XORs the list's hash with 1000003, so two instances holding equal lists always hash
        // alike.
        return this.logRequests.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
