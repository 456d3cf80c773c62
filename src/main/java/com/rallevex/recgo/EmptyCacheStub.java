package com.rallevex.recgo;

public final class EmptyCacheStub implements MessageLiteSchema {
    static {
        // Touches the shared instance so its class gets initialized.
        selfIntializer registry = selfIntializer.EMPTY;
    }
}
