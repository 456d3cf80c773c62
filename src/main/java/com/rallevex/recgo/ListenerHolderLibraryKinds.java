/*
 * Looks up feature flags and factory objects by case. Cases 15 and 16 wrap a DialogBuilder of the
 * same number in a kind-0 FactoryHolder. Cases 0 to 7 and the default each load their flag holder
 * first and then read one flag value. The switch is on the constant 0, so only case 0 can run.
 * createLoader returns a new FileModelLoaderFactory of kind 1 for any type and never reads its
 * argument.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds and members of ListenerHolder
// that no file of the tree constructs or calls and that are copies of library internals (obfuscated
// library members, classes the served libraries don't make public). Moved here verbatim from ListenerHolder.java.
final class ListenerHolderLibraryKinds {

    // ---- from ListenerHolder.java (lines 185-188, 200-253 of that file before the move)
    // (switch context of the ListenerHolder method these cases came from)
    void switchContext() throws Throwable {
        switch (0) {
            case 15:
                return new FactoryHolder(0, new DialogBuilder(15));
            case 16:
                return new FactoryHolder(0, new DialogBuilder(16));
            case 0:
                // Each holder's get() runs before its flag's value() is read.
                List list = FlagCache.ENTRIES;
                ClientFlagsHolder.INSTANCE.get();
                Boolean bool = (Boolean) ClientFlags.PRIMARY_ENABLED.value();
                // booleanValue unboxes the flag, so a null value throws NullPointerException here
                // instead of being returned; a value that is not a Boolean fails at the cast
                // before that.
                bool.booleanValue();
                return bool;
            case 1:
                List list2 = FlagCache.ENTRIES;
                ClientFlagsHolder.INSTANCE.get();
                Boolean bool2 = (Boolean) ClientFlags.SECONDARY_ENABLED.value();
                bool2.booleanValue();
                return bool2;
            case 2:
                // Case 2 reads no FlagCache entry and goes straight to its holder.
                ServiceFlagsHolder.INSTANCE.get();
                Boolean bool3 = (Boolean) ServiceFlags.ENABLED.value();
                bool3.booleanValue();
                return bool3;
            case 3:
                List list3 = FlagCache.ENTRIES;
                // The limit must be a non-null Long: a null value throws NullPointerException when
                // unboxed, and any other type fails the cast.
                ConfigFlagsHolder.INSTANCE.get();
                // The long is narrowed to int, so values outside int range wrap. For example,
                // 4294967297 becomes 1.
                return Integer.valueOf((int) ((Long) ConfigFlags.LIMIT.value()).longValue());
            case 4:
                List list4 = FlagCache.ENTRIES;
                UploadFlagsHolder.INSTANCE.get();
                Boolean bool4 = (Boolean) UploadFlags.FIRST_ENABLED.value();
                bool4.booleanValue();
                return bool4;
            case 5:
                List list5 = FlagCache.ENTRIES;
                UploadFlagsHolder.INSTANCE.get();
                Boolean bool5 = (Boolean) UploadFlags.SECOND_ENABLED.value();
                bool5.booleanValue();
                return bool5;
            case 6:
                List list6 = FlagCache.ENTRIES;
                UploadFlagsHolder.INSTANCE.get();
                Boolean bool6 = (Boolean) UploadFlags.THIRD_ENABLED.value();
                bool6.booleanValue();
                return bool6;
            case 7:
                List list7 = FlagCache.ENTRIES;
                SessionFlagsHolder.INSTANCE.get();
                Boolean bool7 = (Boolean) SessionFlags.ENABLED.value();
                bool7.booleanValue();
                return bool7;
            // Every number not listed above, including negatives and anything past 7 other than 15
            // and 16, reads the SDK flag.
            default:
                List list8 = FlagCache.ENTRIES;
                SdkFlagsHolder.INSTANCE.get();
                Boolean bool8 = (Boolean) SdkFlags.ENABLED.value();
                bool8.booleanValue();
                return bool8;
        }
    }

    // ---- from ListenerHolder.java (createLoader's default, line 186 after the first move): only the uncalled
    // ModelLoaderRegistry (a copy of Glide's MultiModelLoaderFactory, never constructed) calls createLoader
    FrameSource createLoader(ModelLoaderRegistry modelLoaderRegistry) {
        switch (type) {
            default:
                return new FileModelLoaderFactory(1);
        }
    }
}
