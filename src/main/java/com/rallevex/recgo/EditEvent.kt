/*
 * Three values with no data of their own; screens branch on which one is set.
 */
package com.rallevex.recgo

/**
 * What the user last did in the video editor, as the app's other screens see it
 * (AppContextHolder.editEvent): nothing, left the editor, or left it after an export finished.
 */
enum class EditEvent {
    None,
    EditVideoReturned,
    EditVideoFinishReturned,
}
