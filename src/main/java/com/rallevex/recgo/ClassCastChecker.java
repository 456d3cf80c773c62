package com.rallevex.recgo;

public final class ClassCastChecker implements ExportObserver {
    public static final ClassCastChecker INSTANCE = new ClassCastChecker();

    static {
        FieldDescriptors.of("clsId");
    }

    @Override // com.rallevex.recgo.ExportObserver
    public final void checkCast(Object value, Object context) {
        value.getClass();
        throw new ClassCastException();
    }
}
