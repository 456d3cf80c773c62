/*
 * Handles a failure delivered as a result. Network-type exceptions (socket, closed channel,
 * interrupted I/O, protocol, SSL, unknown host or service) are logged as a warning through
 * Lottie's logger, and every other throwable is rethrown wrapped in an IllegalStateException.
 */
package com.rallevex.recgo;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorHandler implements ResultListener {
  @Override
  public final void onResult(Object o) {
    // The result must be a Throwable; any other object makes this cast throw ClassCastException.
    Throwable e = (Throwable) o;
    // Network failures are only logged; anything else is a parse failure.
    boolean isNetworkException = e instanceof SocketException
        || e instanceof ClosedChannelException
        || e instanceof InterruptedIOException
        || e instanceof ProtocolException
        || e instanceof SSLException
        || e instanceof UnknownHostException
        || e instanceof UnknownServiceException;
    if (!isNetworkException) {
      throw new IllegalStateException("Unable to parse composition", e);
    }
    com.airbnb.lottie.utils.Logger.warning("Unable to load composition.", e);
  }
}
