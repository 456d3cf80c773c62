/*
 * Each constant's name() is its exact spelling here, underscores included, so Open_Help_Center
 * gives that same string.
 */
package com.rallevex.recgo

/** The studio tab's clickable actions (its buttons, the tip view, the back press in selection mode). */
enum class ActionClickEvent {
    Create,
    Import,
    Record,
    Draft,
    Edit,
    Settings,
    Share,
    More,
    Open_Help_Center,
    Home_Tips,
    Cancel_Selection_Mode,
}
