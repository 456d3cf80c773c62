/*
 * Loads ad parameters in two stages and reports each stage through the constructor's function
 * objects. On its first run in the process it passes any previously stored "encryptSrc" string to
 * ParameterDecoder, then calls callback. After that it fetches the parameter file from url, gives
 * the text to EncryptSrcSaver on the IO dispatcher, and decodes and delivers it the same way.
 * Finally, scope runs on the main thread.
 */
package com.rallevex.recgo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class AdConfigLoader(
    val app: App,
    val callback: DispatchLambda2,
    val list: List<PromotionEntry>,
    val context: Context,
    val listener: AppEventHandler,
    val scope: MultiActionFunction
) {

    companion object {
        /** Where the parameter file is fetched from (a placeholder host; tests point it at a server on 127.0.0.1). */
        @JvmField
        var url = "https://storage.example/ad_parameter.json"
    }

    suspend fun CoroutineScope.loadAdConfig() {
        // As an extension on CoroutineScope, isActive reads the receiver scope, so a cancelled
        // scope skips every stage, including the final scope call.
        if (!isActive) {
            return
        }
        // The flag lives on the shared ParameterDecoder object, so this branch runs once per
        // process. callback fires even when no stored string exists.
        if (!ParameterDecoder.initialized) {
            app.getSharedPreferences("ad_parameter", 0)
                .getString("encryptSrc", null)
                ?.let {
                    ParameterDecoder.decodeHexAndDeliver(
                        it,
                        list,
                        context,
                        listener::invoke
                    )
                }
            callback.invoke()
            ParameterDecoder.initialized = true
        }
        // Any exception here, such as a network failure or a null body hitting `!!`, becomes null.
        // The remote stage is then skipped, but scope is still invoked.
        val json = runCatching {
            val request = Request.Builder()
                .url(url)
                .build()
            OkHttpClient().newCall(request).execute().body!!.let { body ->
                body.string().also { json ->
                    withContext(Dispatchers.IO) {
                        EncryptSrcSaver(json, context, null).invoke(this, null)
                    }
                }
            }
        }.getOrNull()
        if (json != null) {
            with(ParameterDecoder) {
                decodeHexAndDeliver(json, list, context, listener::invoke)
            }
        }
        // Reached whether or not the fetch succeeded, so scope marks the end of loading, not its
        // success.
        withContext(Dispatchers.Main) {
            scope.invoke()
        }
    }
}
