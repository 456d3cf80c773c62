/*
 * Gives Kotlin a typed handle on ParameterClasses.CLASSES, read and written through a single
 * property.
 */
package com.rallevex.recgo

/** A parameter class that a @ListType element name may name (ParameterDecoder's list; DateUtils2 reads them as Class). */
typealias PromotionEntry = Class<*>

/**
 * The parameter classes that ParameterDecoder hands on while it reads fields; DateUtils2.parseJsonList resolves
 * @ListType element names against them under the name ParameterClasses.CLASSES, so both names hold one list.
 */
object ParameterStore {
    @Suppress("UNCHECKED_CAST")
    var current: List<PromotionEntry>
        get() = ArrayList(ParameterClasses.CLASSES) as List<PromotionEntry>
        set(value) {
            // Clearing and refilling in place keeps the one list that CLASSES names. The getter
            // returns a copy, so setting current to its own value is not emptied by the clear.
            ParameterClasses.CLASSES.clear()
            ParameterClasses.CLASSES.addAll(value)
        }
}
