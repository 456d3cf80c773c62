/*
 * Gives pages a page name, the class's simple name unless overridden, and logs events through
 * Analytics2 under it.
 */
package com.rallevex.recgo

/**
 * Base of the pages that report analytics under a page name (subscription pages, players, the
 * editor's tools, onboarding, FAQ).
 */
abstract class BaseActivity2 : BaseActivity3() {

    /** The name this page's events are reported under. */
    open fun getPageName(): String = javaClass.simpleName

    /** Reports [value] under [event], or under the page's own name when [event] is null. */
    fun trackEvent(value: String, event: String?) {
        // For example trackEvent("open", null) on a page keeping the default name logs its simple
        // class name as the event, with value "open".
        Analytics2.logEventWithLocale(this, event ?: getPageName(), value)
    }
}
