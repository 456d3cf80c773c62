/*
 * Lite protocol-buffer message with a text field and a repeated ProtoItem list. Its runtime
 * operations are served by dynamicMethod through a shared default instance.
 */
package com.rallevex.recgo;

public final class ProtoMessage extends FragmentHost {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageLiteSchema PARSER;
    private int bitField;
    private String text = "";
    private ProtoList items = EmptyProtoList.EMPTY;

    static {
        // Registers the default instance once at class load so the runtime can find it by class.
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        FragmentHost.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override // com.rallevex.recgo.FragmentHost
    public final Object dynamicMethod(int i) {
        // The requested operation code is 1-based and remapped through MethodToIndex.INDICES. A
        // code outside that table throws ArrayIndexOutOfBoundsException, and an unmapped result
        // throws UnsupportedOperationException.
        switch (MethodToIndex.INDICES[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new WrapperAdapter(DEFAULT_INSTANCE);

            case 3:
                Object[] objArr = {"", "", "", ProtoItem.class};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new MessageInfo(protoMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageLiteSchema messageLiteSchema = PARSER;
                if (messageLiteSchema == null) {
                    // Double-checked locking on the volatile PARSER creates at most one parser,
                    // even under concurrent first calls.
                    synchronized (ProtoMessage.class) {
                        messageLiteSchema = PARSER;
                        if (messageLiteSchema == null) {
                            MessageLiteSchema messageLiteSchema2 = new EmptyCacheStub();
                            PARSER = messageLiteSchema2;
                            messageLiteSchema = messageLiteSchema2;
                        }
                    }
                }
                return messageLiteSchema;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getText() {
        return this.text;
    }

    public final ProtoList getItems() {
        return this.items;
    }
}
