/*
 * Singleton function reference that builds the next ChannelSegment from an id and its predecessor.
 * The new segment carries the predecessor's channel.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSegmentFactory extends kotlin.jvm.internal.FunctionReferenceImpl
        implements Function2 {
    public static final ChannelSegmentFactory INSTANCE = new ChannelSegmentFactory(2, ChannelSegmentKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public ChannelSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        ChannelSegment channelSegment = (ChannelSegment) obj2;
        ChannelSegment nullSegment = ChannelSegmentKt.NULL_SEGMENT;
        SegmentedChannel channel = channelSegment.channel;
        // The previous segment must belong to a channel; checkNotNull throws when its channel is
        // null.
        Intrinsics.checkNotNull(channel);
        return new ChannelSegment(longValue, channelSegment, channel, 0);
    }
}
