/*
 * Function reference to createSegment used as a two-argument factory. invoke unboxes the first
 * argument as a long id and builds a SemaphoreSegment with the second argument as its predecessor
 * and 0 as its third argument. CREATE_SEGMENT holds a ready instance.
 */
package com.rallevex.recgo;

public final class SegmentCreator extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object previous) {
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) previous;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
