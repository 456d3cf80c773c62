/*
 * Keeps one key string that intent senders and MainActivity share.
 */
package com.rallevex.recgo

object AppConsts {
    /** Intent extra of MainActivity: the title of the project an outside intent asked to open. */
    const val EXTRA_PROJECT_TITLE = "extra_project_title"
}
