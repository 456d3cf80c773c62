package com.rallevex.recgo

import com.rallevex.player.ui.panel.text.font.Font
import java.io.File

internal suspend fun downloadFontCoroutine(
    downloader: FontStore,
    font: Font,
    callback: FontCallback
) {
    val file = File(downloader.getFontDir(), font.file)
    // Ids 26 to 31 inclusive come from the English folder and all others from zh-Hans. The remote
    // key has the folder prefix, but the local file uses the bare name.
    val folder = if (font.id in 26..31) "font/en/" else "font/zh-Hans/"
    collectWithHandler(
        UploadJob(
            createFileSource(file, folder + font.file),
            FontDownloadBlock(file, downloader, font, callback)
        ),
        FontCollectBlock(font, downloader, callback)
    )
}
