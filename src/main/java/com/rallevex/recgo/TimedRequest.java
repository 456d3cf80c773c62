/*
 * Pairs a request object with a timeout value; only the ImmutableObjectList constructor sets the
 * timeout.
 */
package com.rallevex.recgo;

public final class TimedRequest
{
    public final Object request;

    public long timeout;

    /**
     * timeout keeps Java's default of 0 here.
     */
    public TimedRequest(SwitchHolder request)
    {
        DensityUtils.ensureNotNull(request);
        this.request = request;
    }

    public TimedRequest(long timeout, ImmutableObjectList request)
    {
        this.timeout = timeout;
        this.request = request;
    }
}
