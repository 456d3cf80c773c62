package com.rallevex.recgo

/** A picked clip's place in the media picker's import list: its position and its time range. */
data class ClipSlot(val index: Int, val start: Long, val end: Long)
