package com.rallevex.recgo

import com.rallevex.player.model.Clip

/**
 * A clip pushed on PreviewActivity.editHistory before a panel changes it (kind 1: the transition
 * panel opened on [clip]).
 */
class ClipEditRecord(@JvmField val kind: Int, @JvmField val clip: Clip)
