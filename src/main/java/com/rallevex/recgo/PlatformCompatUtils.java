/*
 * Thin static wrappers over platform and library calls: locale lookup and comparison, MediaCodec
 * crypto patterns, and completing CompletableFutures with values, Retrofit responses or errors.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.os.LocaleList;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class PlatformCompatUtils {
    public static void noOp() {
    }

    public static boolean localeListEquals(Object obj, LocaleList localeList) {
        // LocaleList.equals decides, so localeList must be non-null while obj may be any object or
        // null.
        return localeList.equals(obj);
    }

    public static MediaCodec.CryptoInfo.Pattern newEmptyCryptoPattern() {
        // Zero blocks to encrypt and zero to skip; newCryptoPattern below takes both counts from
        // the caller.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static Locale defaultFormatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object obj) {
        // The boolean from complete is dropped. On a future that is already done, the call changes
        // nothing and the caller cannot tell.
        completableFuture.complete(obj);
    }

    public static void failFuture(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void failFutureWithHttp(CompletableFuture completableFuture, HttpException e) {
        // Same effect as failFuture, but the parameter is typed to Retrofit's HttpException.
        completableFuture.completeExceptionally(e);
    }

    public static void completeFutureWithResponse(CompletableFuture completableFuture, Response response) {
        completableFuture.complete(response);
    }

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }
}
