/*
 * Gathers diagnostics for a Throwable and posts them as JSON when the app's ad parameters enable
 * error tracking. It dumps and then clears logcat, keeps the last 1000 lines, and reads the first
 * locale and the app's version name. It adds the stack trace and Analytics2 records and serialises
 * an AppErrorBody with Gson. The request carries the configured URL and id and key headers and is
 * handed to a coroutine launched on the IO dispatcher in GlobalScope, so the caller returns
 * without waiting.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts an error report with the recent logcat output, locale and app version to the
 * configured error tracking endpoint.
 */
public abstract class ErrorReporter {

	public static void reportError(App application, Throwable e, String msg) {
		// Returns before any work when tracking is off, so logcat is neither read nor cleared.
		if (!application.adParameters.getErrorTrackingToggle()) {
			return;
		}
		Object log = null;
		try {
			// logcat -d dumps the current buffer and exits, so the stream ends and readText can
			// finish.
			Process process = Runtime.getRuntime().exec("logcat -d");
			InputStream stdout = process.getInputStream();
			InputStreamReader stdoutReader = new InputStreamReader(stdout, kotlin.text.Charsets.UTF_8);
			BufferedReader bufferedReader = new BufferedReader(stdoutReader, 8192);
			String string;
			try {
				string = kotlin.io.TextStreamsKt.readText(bufferedReader);
			} catch (Throwable th) {
				Throwable th2 = th;
				try {
					throw th2;
				} catch (Throwable th3) {
					kotlin.io.CloseableKt.closeFinally(bufferedReader, th2);
					throw th3;
				}
			}
			bufferedReader.close();
			// Clearing the buffer after reading means the next report only carries lines logged
			// since this one.
			Runtime.getRuntime().exec("logcat -c");

			Iterator lines = kotlin.text.StringsKt.lineSequence(string).iterator();
			List allLines;
			if (!lines.hasNext()) {
				allLines = kotlin.collections.CollectionsKt.emptyList();
			} else {
				Object first = lines.next();
				if (!lines.hasNext()) {
					allLines = kotlin.collections.CollectionsKt.listOf(first);
				} else {
					ArrayList collected = new ArrayList<>();
					collected.add(first);
					while (lines.hasNext()) {
						collected.add(lines.next());
					}
					allLines = collected;
				}
			}

			// Keep only the last 1000 lines.
			int size = allLines.size();
			List lastLines;
			// For 1500 lines the copy starts at index 500 and takes indices 500 to 1499; with 1000
			// or fewer lines the whole list is copied.
			if (1000 >= size) {
				lastLines = kotlin.collections.CollectionsKt.toList(allLines);
			} else {
				ArrayList tail = new ArrayList<>(1000);
				if (allLines instanceof RandomAccess) {
					for (int i = size - 1000; i < size; i++) {
						tail.add(allLines.get(i));
					}
				} else {
					Iterator iterator = allLines.listIterator(size - 1000);
					while (iterator.hasNext()) {
						tail.add(iterator.next());
					}
				}
				lastLines = tail;
			}
			log = kotlin.collections.CollectionsKt.joinToString(lastLines, "\n", "", "", -1, "...", null);
		} catch (Throwable th5) {
			// Any failure while running or reading logcat becomes a Result.Failure, which is
			// turned into null and then into the placeholder text.
			log = kotlin.ResultKt.createFailure(th5);
		}
		if (log instanceof kotlin.Result.Failure) {
			log = null;
		}
		String log1 = (String) log;
		String log2 = log1 == null ? "Failed to get logcat" : log1;

		Configuration configuration = application.getResources().getConfiguration();

		Locale defaultLocale;
		// API 24 and later expose a locale list and its first entry is used; older versions read
		// the single locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			defaultLocale = configuration.getLocales().get(0);
		} else {
			defaultLocale = configuration.locale;
		}
		String packageName = application.getPackageName();

		Object latestVersion = null;
		try {
			PackageInfo packageInfo = application.getPackageManager().getPackageInfo(packageName, 0);
			latestVersion = packageInfo.versionName;
		} catch (Throwable th5) {
			// A lookup failure, like a null versionName, ends in the "1.0" fallback.
			latestVersion = kotlin.ResultKt.createFailure(th5);
		}
		if (latestVersion instanceof kotlin.Result.Failure) {
			latestVersion = null;
		}
		String latestVersion1 = (String) latestVersion;
		String latestVersion2 = latestVersion1 == null ? "1.0" : latestVersion1;
		String stackTrace = kotlin.ExceptionsKt.stackTraceToString(e);
		String localeCountry = defaultLocale.getCountry();
		String localeLanguage = defaultLocale.getLanguage();
		String runtimeInfo = kotlin.collections.CollectionsKt.joinToString(Analytics2.INSTANCE.getRecords(), "\n", "", "", -1, "...", null);

		AppErrorBody body = new AppErrorBody(
				latestVersion2, msg, stackTrace, localeCountry,
				localeLanguage, packageName, null, null,
				null, log2, runtimeInfo, 448, null);
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String bodyJson = gson.toJson(body);

		String baseUrl = application.adParameters.getErrorTrackingUrl();
		RequestBody requestBody = RequestBody.Companion.create(
				bodyJson,
				MediaType.Companion.get("application/json")
		);

		Request request = new Request.Builder()
				.url(baseUrl)
				.addHeader("X-LC-Id", application.adParameters.getErrorTrackingId())
				.addHeader("X-LC-Key", application.adParameters.getErrorTrackingKey())
				.post(requestBody)
				.build();

		kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
		UrlReachabilityCheck block = new UrlReachabilityCheck(request, null);
		kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
	}

}
