package com.rallevex.recgo

/** One analytics event kept in memory: its name, its value and when it was sent (in seconds). */
data class EventRecord(val name: String?, val value: String, val timestamp: Long)
