/*
 * A plain holder for a tool button: id, icon and label are fixed, while isNew can change
 * afterwards.
 */
package com.rallevex.recgo

/**
 * One button of the editor's tool strip: an action id, its icon and its label. [isNew] shows the
 * "new" badge; EditToolView sets it for the ids listed in its newActions.
 */
class EditAction(
    @JvmField val id: Int,
    @JvmField val iconRes: Int,
    @JvmField val label: Int,
) {
    @JvmField
    var isNew: Boolean = false
}
