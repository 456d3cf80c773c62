/*
 * Builds an okio Options trie from a list of strings and keeps a copy of the strings next to it,
 * so an index chosen by the trie maps back to its text.
 */
package com.rallevex.recgo;

import java.io.IOException;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class JsonOptions {
    public final String[] choices;
    public final Options trieOptions;

    public JsonOptions(String[] choices, Options trieOptions) {
        this.choices = choices;
        this.trieOptions = trieOptions;
    }

    public static JsonOptions create(String... choices) {
        try {
            ByteString[] byteStrings = new ByteString[choices.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < choices.length; i++) {
                OkioUtil.writeUtf8(buffer, choices[i]);
                // Drops the first byte that writeUtf8 wrote, so each ByteString holds the rest of
                // that encoding.
                buffer.readByte();
                byteStrings[i] = buffer.readByteString();
            }
            // Cloned so later writes to the caller's array do not change the stored choices.
            String[] clonedChoices = choices.clone();
            return new JsonOptions(clonedChoices, Options.of(byteStrings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
