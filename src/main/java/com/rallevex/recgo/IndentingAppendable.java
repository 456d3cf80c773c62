/*
 * An Appendable decorator that writes two spaces before the first character of each line passed
 * through it. It tracks whether the next character begins a line and forwards everything else
 * unchanged.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {

    public final Appendable out;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable out) {
        this.out = out;
    }

    @Override public Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            out.append("  ");
        }
        // A newline only marks the next character as a line start, so indentation is written
        // lazily. For example, "a\n" writes "  a\n" with no trailing spaces until more text
        // arrives.
        atLineStart = c == '\n';
        out.append(c);
        return this;
    }

    @Override public Appendable append(CharSequence charSequence) throws IOException {
        // A null sequence is treated as empty, so nothing but a possible indent is written.
        return append(charSequence != null ? charSequence : "", 0, (charSequence != null ? charSequence : "").length());
    }

    @Override public Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        CharSequence actualCs = charSequence != null ? charSequence : "";
        // Indents at a line start even for an empty range, so appending "" at a line start still
        // writes two spaces and clears the flag.
        if (atLineStart) {
            atLineStart = false;
            out.append("  ");
        }
        for (int i = start; i < end; i++) {
            append(actualCs.charAt(i));
        }
        return this;
    }
}
