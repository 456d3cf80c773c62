/*
 * Message type with seven string fields and a flags field, whose behaviour is reached through
 * dynamicMethod. A selector picks between a new instance, a wrapper around the default instance,
 * message info, the shared default instance itself, or a lazily created parser cache. The static
 * block creates and registers the default instance when the class loads.
 */
package com.rallevex.recgo;

public final class ReviewInfo extends FragmentHost {
    private static final ReviewInfo DEFAULT_INSTANCE;
    private static volatile MessageLiteSchema PARSER_CACHE;
    private int flags;
    private String firstValue = "";
    private String secondValue = "";
    private String thirdValue = "";
    private String fourthValue = "";
    private String fifthValue = "";
    private String sixthValue = "";
    private String seventhValue = "";

    static {
        ReviewInfo instance = new ReviewInfo();
        DEFAULT_INSTANCE = instance;
        FragmentHost.registerDefaultInstance(ReviewInfo.class, instance);
    }

    @Override // com.rallevex.recgo.FragmentHost
    public final Object dynamicMethod(int i) {
        // The argument is shifted to a zero-based index into VALUES, so it must be at least 1.
        switch (MethodSwitchMap.VALUES[i - 1]) {
            case 1:
                return new ReviewInfo();
            case 2:
                return new WrapperAdapter(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageLiteSchema messageLiteSchema = PARSER_CACHE;
                if (messageLiteSchema == null) {
                    // The volatile field is read again under the class lock, so concurrent callers
                    // store only one EmptyCacheStub and all get that same one.
                    synchronized (ReviewInfo.class) {
                        messageLiteSchema = PARSER_CACHE;
                        if (messageLiteSchema == null) {
                            messageLiteSchema = new EmptyCacheStub();
                            PARSER_CACHE = messageLiteSchema;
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
}
