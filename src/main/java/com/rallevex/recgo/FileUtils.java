/*
 * Reads every entry of a directory into a list and closes the directory stream whether or not
 * reading fails.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public abstract class FileUtils extends Analytics3
{
    public static List listDirectoryFiles(Path path) throws IOException {
        // The "*" glob matches every entry name, subdirectories included. Files.newDirectoryStream
        // throws NotDirectoryException when path is not a directory.
        DirectoryStream<Path> stream = Files.newDirectoryStream(path, "*");
        List list;
        try {
            DirectoryStream<Path> it = stream;
            Intrinsics.checkNotNull(it);
            list = CollectionsKt.toList(it);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // closeFinally closes the stream and adds any close failure to e as a suppressed
                // exception, so e is what propagates.
                kotlin.io.CloseableKt.closeFinally(stream, e);
            }
        }
        kotlin.io.CloseableKt.closeFinally(stream, null);
        return list;
    }
}
