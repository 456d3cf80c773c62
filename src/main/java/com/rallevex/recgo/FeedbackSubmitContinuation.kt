/*
 * Posts the fragment's two text fields, locale, app version and package name as JSON to the
 * feedback URL from the app's ad parameters, with ID and key headers. The Boolean result then
 * drives the UI: a toast and delayed finish, or an immediate finish or snackbar chosen by
 * feedbackErrorToggle.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.os.Build
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.rallevex.utils.model.FeedBackBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

suspend fun submitFeedback(fragment: FeqFragment) {
    // API 24 and later take the first entry of the configured locale list, and older versions use
    // the single locale field.
    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleHelper.getFirstLocale(fragment.resources.configuration.locales)
    } else {
        fragment.resources.configuration.locale
    }
    // Falls back to 1.0 when the package lookup throws or versionName is null.
    val version = runCatching {
        fragment.requireActivity().packageManager.getPackageInfo(fragment.requireActivity().application.packageName, 0).versionName
    }.getOrNull() ?: "1.0"

    val body = FeedBackBody(
        content = fragment.getBinding().editTextSecondary.text?.toString() ?: "",
        version = version,
        countryCode = locale.country,
        languageCode = locale.language,
        email = fragment.getBinding().editTextPrimary.text?.toString() ?: "",
        bundleName = fragment.requireActivity().application.packageName,
        app = "Recgo"
    )
    val jsonPayload = Gson().toJson(body)
    val feedbackUrl = AppContainer.getAppFromFragment(fragment).adParameters.feedbackUrl
    val requestBody = jsonPayload.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(feedbackUrl)
        .addHeader("X-LC-Id", AppContainer.getAppFromFragment(fragment).adParameters.feedbackUrlId)
        .addHeader("X-LC-Key", AppContainer.getAppFromFragment(fragment).adParameters.feedbackUrlKey)
        .post(requestBody)
        .build()
    // The request runs on the IO dispatcher, and its result is cast to Boolean, so
    // RequestReachabilityCheck must return one.
    val success = withContext(Dispatchers.IO) { RequestReachabilityCheck(request, null).invokeSuspend(kotlin.Unit) as Boolean }
    fragment.getBinding().progressBar.visibility = View.GONE
    if (success) {
        ToastHelper.show(R.string.submit_success)
        // The finish waits 2500 ms. runCatching covers the fragment having detached in the
        // meantime, where requireActivity throws.
        fragment.getBinding().progressBar.postDelayed({
            runCatching { fragment.requireActivity().finish() }
        }, 2500)
    } else {
        // With the toggle off, a failure closes the screen without a message. With it on,
        // initialized is reset and a snackbar keeps the user on the form.
        if (!AppContainer.getAppFromFragment(fragment).adParameters.feedbackErrorToggle) {
            runCatching {
                if (!fragment.requireActivity().isDestroyed) {
                    fragment.requireActivity().finish()
                }
            }
        } else {
            fragment.initialized = false
            Snackbar.make(fragment.getBinding().editTextPrimary, R.string.player_network_error, Snackbar.LENGTH_SHORT).show()
        }
    }
}
