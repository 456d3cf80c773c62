/*
 * Each ADD constant sits directly before its EDIT constant, so an edit level's ordinal is its add
 * level's plus one, for example PIP_ADD 3 and PIP_EDIT 4.
 */
package com.rallevex.recgo

/**
 * Menu level of the editor's tool strip. EditToolView.refreshMenu branches on the ordinal, so the
 * order is fixed: the main menu, the video and photo clip menus, then for PIP, audio, subtitles
 * and stickers the "add" menu followed by the menu of a selected clip of that kind.
 */
enum class EditMode {
    MAIN,
    VIDEO_EDIT,
    PHOTO_EDIT,
    PIP_ADD,
    PIP_EDIT,
    AUDIO_ADD,
    AUDIO_EDIT,
    SUBTITLE_ADD,
    SUBTITLE_EDIT,
    STICKER_ADD,
    STICKER_EDIT,
}
