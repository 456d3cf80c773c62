/*
 * Works out the Java major version once, at class load, from the java.version property, and falls
 * back to 6 when no number can be read.
 */
package com.rallevex.recgo;

public abstract class JavaVersionParser {
    public static final int JAVA_MAJOR_VERSION;

    static {
        String property = System.getProperty("java.version");
        int i = -1;
        try {
            // For example, "1.8.0_292" splits into [1, 8, 0_292], so the legacy 1. prefix gives 8,
            // while "17.0.2" gives 17.
            String[] split = property.split("[._]", 3);
            i = Integer.parseInt(split[0]);
            if (i == 1 && split.length > 1) {
                i = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException unused) {
            i = -1;
        }
        // The leading-digit scan handles forms such as "21-ea", whose first piece fails to parse,
        // giving 21. With no leading digit the parse fails and the fallback applies.
        if (i == -1) {
            try {
                StringBuilder builder = new StringBuilder();
                int index = 0;
                while (index < property.length()) {
                    char charAt = property.charAt(index);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    builder.append(charAt);
                    index++;
                }
                i = Integer.parseInt(builder.toString());
            } catch (NumberFormatException unused2) {
            }
        }
        if (i != -1) {
            JAVA_MAJOR_VERSION = i;
        } else {
            JAVA_MAJOR_VERSION = 6;
        }
    }
}
