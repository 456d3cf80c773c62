/*
 * Applies a chosen language to a context. It builds a locale, may make it the JVM default, updates
 * the context's resources in place, and returns a configuration context for that locale.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * Puts the app's chosen language (a language tag such as "en", "zh-Hans" or "pt-BR") on a context.
 * Callers make one with the context, then wrap the context they attach with [applyLocale].
 */
class LocaleHelper(val context: Context) {

    companion object {
        /**
         * Sets [language] on [context]'s resources and returns a context made for it. Unless
         * [keepDefault], it also becomes the process's default locale.
         */
        @JvmStatic
        fun applyLocale(context: Context, language: String, keepDefault: Boolean): Context {
            // An empty tag falls back to the system's first locale: "" yields the device language,
            // while "pt-BR" yields Portuguese (Brazil).
            val locale = if (language.isEmpty()) Resources.getSystem().configuration.locales.get(0) else Locale.forLanguageTag(language)
            if (!keepDefault) {
                Locale.setDefault(locale)
            }
            val resources = context.resources
            // Works on a copy, so only the locale differs from the resources' current
            // configuration.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            // From API 24 the configuration holds a locale list, which is set here to this one
            // locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocales(LocaleList(locale))
            }
            // Also updates the passed context's own resources, so code that keeps the original
            // context sees the new language too.
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return context.createConfigurationContext(configuration)
        }

        /** The first locale of the list (API 24 and later). */
        @JvmStatic
        fun getFirstLocale(locales: LocaleList): Locale = locales.get(0)
    }
}
