/*
 * Defines named flag entries that only ever return their default: flag18 to flag28 all default to
 * 0L, and one boolean flag defaults to false. FlagDefaults builds a name-to-default map from both
 * groups. The two sources each expose their group object through an injection Provider that always
 * returns the same singleton.
 */
package com.rallevex.recgo

/**
 * The measurement flags that CommentPrefs' reading kinds touch (kinds 18-28 read a long flag, the
 * others the boolean one). No flag service runs here, so every flag reads its default value.
 */
class FlagEntry(@JvmField val name: String, @JvmField val defaultValue: Any) {
    /**
     * Returns the default every time; nothing here can change the value.
     */
    fun read(): Any = defaultValue
}

/** The defaults of every flag, by name. */
object FlagDefaults {
    /**
     * The eleven long entries plus the boolean one give twelve keys. If names repeat, the later
     * pair wins, so the boolean would replace a long flag of the same name.
     */
    @JvmField
    val defaults: Map<String, Any> = LongFlags.all.associate { it.name to it.defaultValue } +
        (BooleanFlags.enabled.name to BooleanFlags.enabled.defaultValue)
}

/** Hands out the long flags. */
object LongFlagsSource {
    @JvmField
    val supplier: javax.inject.Provider<LongFlags> = javax.inject.Provider { LongFlags }
}

/** The long flags 18 to 28. */
object LongFlags {
    @JvmField val flag18 = FlagEntry("flag18", 0L)
    @JvmField val flag19 = FlagEntry("flag19", 0L)
    @JvmField val flag20 = FlagEntry("flag20", 0L)
    @JvmField val flag21 = FlagEntry("flag21", 0L)
    @JvmField val flag22 = FlagEntry("flag22", 0L)
    @JvmField val flag23 = FlagEntry("flag23", 0L)
    @JvmField val flag24 = FlagEntry("flag24", 0L)
    @JvmField val flag25 = FlagEntry("flag25", 0L)
    @JvmField val flag26 = FlagEntry("flag26", 0L)
    @JvmField val flag27 = FlagEntry("flag27", 0L)
    @JvmField val flag28 = FlagEntry("flag28", 0L)

    @JvmField
    val all = listOf(flag18, flag19, flag20, flag21, flag22, flag23, flag24, flag25, flag26, flag27, flag28)
}

/** Hands out the boolean flag. */
object BooleanFlagsSource {
    @JvmField
    val supplier: javax.inject.Provider<BooleanFlags> = javax.inject.Provider { BooleanFlags }
}

/** The boolean flag. */
object BooleanFlags {
    @JvmField val enabled = FlagEntry("enabled", false)
}
