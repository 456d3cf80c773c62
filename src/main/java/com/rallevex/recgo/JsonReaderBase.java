/*
 * Abstract base for a streaming JSON reader. It keeps a stack of scopes, and each depth also has a
 * name and an index, which together let it report where it is in the document. Subclasses read the
 * tokens and call push to enter a nested scope. getPath renders the stack as a string starting at
 * "$", and syntaxError throws JsonEncodingException with that path attached.
 */
package com.rallevex.recgo;

import java.io.Closeable;
import java.util.Arrays;

public abstract class JsonReaderBase implements Closeable {
    public static final String[] ESCAPES = new String[128];
    /**
     * The three arrays are indexed by depth and grown together; stackSize counts the live entries.
     */
    public String[] pathNames;
    public int[] pathIndices;
    public int stackSize;
    public int[] scopes;

    static {
        for (int i = 0; i <= 31; i++) {
            ESCAPES[i] = String.format("\\u%04x", i);
        }
        ESCAPES[34] = "\\\"";
        ESCAPES[92] = "\\\\";
        ESCAPES[9] = "\\t";
        ESCAPES[8] = "\\b";
        ESCAPES[10] = "\\n";
        ESCAPES[13] = "\\r";
        ESCAPES[12] = "\\f";
    }

    public abstract void beginArray();

    public abstract void beginObject();

    public abstract void endArray();

    public abstract void endObject();

    public abstract boolean hasNext();

    public abstract boolean nextBoolean();

    public abstract double nextDouble();

    public abstract int nextInt();

    public abstract void nextNull();

    public abstract String nextString();

    public abstract int peek();

    public abstract int selectName(com.airbnb.lottie.parser.moshi.JsonReader.Options options);

    public abstract void skipName();

    public abstract void skipValue();

    public final String getPath() {
        int stackSize = this.stackSize;
        int[] scopes = this.scopes;
        String[] pathNames = this.pathNames;
        int[] pathIndices = this.pathIndices;
        StringBuilder result = new StringBuilder("$");
        for (int i = 0; i < stackSize; i++) {
            // Scopes 1 and 2 render as [index] and scopes 3 to 5 render as .name, while any other
            // value adds nothing. For example, scope 3 with name "a" followed by scope 1 with
            // index 2 gives "$.a[2]".
            switch (scopes[i]) {
                case 1:
                case 2:
                    result.append('[');
                    result.append(pathIndices[i]);
                    result.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    result.append('.');
                    // A null name still leaves the '.' in the path.
                    if (pathNames[i] != null) {
                        result.append(pathNames[i]);
                        break;
                    } else {
                        break;
                    }
            }
        }
        return result.toString();
    }

    public final void push(int newTop) {
        // A full stack doubles all three arrays together so that they stay the same length. At 256
        // levels it throws instead of growing.
        if (stackSize == scopes.length) {
            if (stackSize == 256) {
                throw new AppRuntimeException("Nesting too deep at " + getPath());
            } else {
                scopes = Arrays.copyOf(scopes, scopes.length * 2);
                pathNames = Arrays.copyOf(pathNames, pathNames.length * 2);
                pathIndices = Arrays.copyOf(pathIndices, pathIndices.length * 2);
            }
        }
        scopes[stackSize++] = newTop;
    }

    public final void syntaxError(String message) {
        // The throw never completes normally, since sneakyThrow always throws. It is there so that
        // the checked JsonEncodingException escapes this method without being declared.
        throw sneakyThrow(new com.squareup.moshi.JsonEncodingException(new StringBuilder(message).append(" at path ").append(getPath()).toString()));
    }

    // Throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
