/*
 * Holds a protobuf-lite message's schema, info string and object table, and decodes an int of
 * flags from the leading chars of the info string.
 */
package com.rallevex.recgo;

import androidx.datastore.preferences.protobuf.MessageLite;

public final class MessageInfo {
    public final MessageLite schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageLite schema, String str, Object[] objArr) {
        this.schema = schema;
        this.info = str;
        this.objects = objArr;
        // An empty info string throws here.
        char firstChar = str.charAt(0);
        // 55296 is 0xD800; a char below it holds the whole value.
        if (firstChar < 55296) {
            this.flags = firstChar;
            return;
        }
        // Values of 0xD800 and above continue in the next char, 13 bits at a time
        int i = firstChar & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char nextChar = str.charAt(i3);
            if (nextChar >= 55296) {
                i |= (nextChar & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                // Example: chars 0xE005 then 0x0002 give 5 from the first, then 5 | (2 << 13) =
                // 16389.
                this.flags = i | (nextChar << i2);
                return;
            }
        }
    }

    /**
     * Bit 0 set gives 1; otherwise bit 2 set gives 3; otherwise 2.
     */
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }

}
