package com.rallevex.utils.model

import android.os.Build

/**
 * 描述：反馈参数数据类
 */
data class FeedBackBody(
    val email: String,
    val version: String,
    val device: String = Build.MODEL,
    val datetime: String = System.currentTimeMillis().toString(),
    val countryCode: String,
    val languageCode: String,
    val content: String,
    val bundleName: String = "",
    val app: String = ""
)
