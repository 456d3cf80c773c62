package com.rallevex.recgo

import com.rallevex.player.ui.panel.text.font.Font
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun downloadFontCoroutine(
    downloader: FontStore,
    font: Font,
    callback: (Any?, Any?) -> kotlin.Unit
) {
    val file = File(downloader.getFontDir(), font.file)
    // Ids 26 to 31 inclusive come from the English folder and all others from zh-Hans. The remote
    // key has the folder prefix, but the local file uses the bare name.
    val folder = if (font.id in 26..31) "font/en/" else "font/zh-Hans/"
    // A failed transfer deletes the partial file, drops the running download and resets the
    // font's progress; each progress value is applied on the main thread.
    val onError: suspend FlowCollector<Any?>.(Throwable) -> kotlin.Unit = {
        file.delete()
        downloader.usedFonts.remove(font.id)
        CoroutineLauncher.withContextSafe(Dispatchers.Main.immediate, FontDownloadJob2(font, callback, null))
    }
    UploadJob(OssUploader.createFileSource(file, folder + font.file), onError).collect {
        CoroutineLauncher.withContextSafe(Dispatchers.Main, FontDownloadJob(font, it as Float, downloader, callback, null))
    }
}
