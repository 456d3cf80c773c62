package com.rallevex.recgo

import android.content.Context

/** An ad loader's owner: the application context and the kind of loader it serves. */
class AdLoaderHolder(@JvmField val app: Context, @JvmField val kind: Int)
