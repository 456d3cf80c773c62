/*
 * Implements a message schema in which equality, hashing and serialized size depend only on a
 * message's unknownFields. Merging is delegated to MessageMerger, and new instances are obtained
 * through the default instance's dispatch.
 */
package com.rallevex.recgo;

public final class MessageSchema2 implements MessageSchema {
    public final Utf8Validator util;
    public final IntParser messageDefaultInstance;

    public MessageSchema2(Utf8Validator util, IntParser messageDefaultInstance) {
        EditState schema = SchemaDefaults.DEFAULT;
        this.util = util;
        this.messageDefaultInstance = messageDefaultInstance;
    }

    @Override
    public final void writeTo(Object message) {
        util.getClass();
        UnknownFields unknownFields = ((FactoryOwner) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        EditState extensionWriter = SchemaDefaults.DEFAULT;
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int hashCode(FactoryOwner message) {
        // Uses the same fields as equals below, so equal messages always produce equal hash codes.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        MessageMerger.merge(message, other);
    }

    @Override
    public final boolean equals(FactoryOwner message, FactoryOwner other) {
        // Two messages are equal here exactly when their unknown fields are equal.
        if (!message.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isInitialized(Object message) {
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void readFrom(Object message, ClickCallbacks reader) {
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final FactoryOwner newInstance() {
        IntParser defaultInstance = messageDefaultInstance;
        if (defaultInstance instanceof FactoryOwner) {
            // A default instance that is a FactoryOwner is asked through dispatch(4) for a new
            // message.
            return (FactoryOwner) ((FactoryOwner) defaultInstance).dispatch(4);
        }
        return ((BaseViewModelFactory) ((FactoryOwner) defaultInstance).dispatch(5)).create();
    }

    @Override
    public final int getSerializedSize(IntParser message) {
        UnknownFields unknownFields = ((FactoryOwner) message).unknownFields;
        int size = unknownFields.cachedSize;
        // -1 marks the size as not yet computed; the computed total is stored back so that later
        // calls return it directly.
        if (size == -1) {
            // Each entry is written as a group holding its field number and its bytes.
            int total = 0;
            for (int index = 0; index < unknownFields.count; index++) {
                // The low three bits of a tag hold the wire type, so shifting right by 3 leaves
                // the field number; for example, tag 26 gives field 3.
                int fieldNumber = unknownFields.tags[index] >>> 3;
                ByteBlock value = (ByteBlock) unknownFields.values[index];
                // Tags 8, 16 and 24 are all below 128, so each of them takes one varint byte.
                int groupTagSize = CodedOutput.varintSize(8);
                int idTagSize = CodedOutput.varintSize(16);
                int idSize = CodedOutput.varintSize(fieldNumber) + idTagSize;
                int valueTagSize = CodedOutput.varintSize(24);
                int length = value.size();
                // groupTagSize is counted twice, once for the tag that opens the group and once
                // for the tag that closes it.
                total += groupTagSize + groupTagSize + idSize + SizeMath.lengthDelimited(length, length, valueTagSize);
            }
            unknownFields.cachedSize = total;
            return total;
        }
        return size;
    }
}
