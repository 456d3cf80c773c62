/*
 * Value object wrapping one string, with equality, hash and a Log{content=...} text form all based
 * on that string.
 */
package com.rallevex.recgo;

public final class LogContent extends ContentBase {

    public final String content;

    /**
     * content must not be null, because equals, hashCode and toString dereference it.
     */
    public LogContent(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object x) {
        if (x == this) {
            return true;
        } else if (x instanceof ContentBase) {
            ContentBase r = (ContentBase) x;
            return this.content.equals(((LogContent)r).content);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 1000003 ^ this.content.hashCode();
    }

    @Override
    public final String toString() {
        return ConfigUtils.appendTwo(new StringBuilder("Log{content="), this.content, "}");
    }
}
