/*
 * The meaning travels by ordinal, so the order SELECT, DONE, CANCEL must not change.
 */
package com.rallevex.recgo

/**
 * What the sticker panel reports to the editor (PreviewActionHandler kind 0, by ordinal): a sticker
 * was picked and is shown on trial, the trial sticker is kept, or it is dropped.
 */
enum class StickerAction {
    SELECT,
    DONE,
    CANCEL
}
