/*
 * Runs the review submit as a suspend block: invoke hands its scope and continuation to block,
 * which calls submit. submit reads the locale and app version and builds a JSON POST whose
 * endpoint and two headers come from the app's ad parameters. It sends the request on the IO
 * dispatcher and then updates the dialog back on the calling dispatcher. requireActivity throws if
 * the dialog is no longer attached.
 */
package com.rallevex.recgo

import android.os.Build
import android.view.View
import com.google.gson.Gson
import com.rallevex.utils.model.FeedBackBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * The low-rating submit of the custom review dialog (ActionDispatcher kind 5): the star count,
 * the picked tags ("a,b,") and the typed text go to the feedback address as a FeedBackBody, the
 * way the feedback page sends its text (submitFeedback). A sent review closes the dialog; a
 * failed one clears dialog.submitted so the user can try again.
 */
class SubmitReviewCoroutine(
    private val dialog: CustomReviewDialog2,
    private val starNum: Int,
    private val tags: String,
    private val content: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    private val block: suspend CoroutineScope.() -> kotlin.Unit = { submit() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(scope, continuation)

    private suspend fun submit() {
        val activity = dialog.requireActivity()
        // Android N and later keep a list of locales, so one is taken from that list; older
        // versions have only the single locale field.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleHelper.getFirstLocale(dialog.resources.configuration.locales)
        } else {
            dialog.resources.configuration.locale
        }
        // A missing package or a null versionName falls back to "1.0" instead of failing the
        // submit.
        val version = runCatching {
            activity.packageManager.getPackageInfo(activity.application.packageName, 0).versionName
        }.getOrNull() ?: "1.0"
        // The content packs the three values with bars: 2 stars, tags "a,b," and text "slow" give
        // "2|a,b,|slow".
        val body = FeedBackBody(
            email = "",
            version = version,
            countryCode = locale.country,
            languageCode = locale.language,
            content = "$starNum|$tags|$content",
            bundleName = activity.application.packageName,
            app = "Recgo"
        )
        val parameters = AppContainer.getAppFromFragment(dialog).adParameters
        val request = Request.Builder().url(parameters.feedbackUrl)
            .addHeader("X-LC-Id", parameters.feedbackUrlId)
            .addHeader("X-LC-Key", parameters.feedbackUrlKey)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        // Any exception, or a result that is not a Boolean, counts as a failed send.
        val success = withContext(Dispatchers.IO) {
            runCatching { RequestReachabilityCheck(request, null).invokeSuspend(kotlin.Unit) as Boolean }.getOrDefault(false)
        }
        // The progress view is hidden either way; a dialog whose view is already gone skips this
        // step.
        dialog.view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
        if (success) {
            ToastHelper.show(R.string.submit_success)
            // dismissAllowingStateLoss avoids an exception when the host has already saved its
            // state.
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.submitted = false
            ToastHelper.show(R.string.player_network_error)
        }
    }
}
