package com.rallevex.recgo

import androidx.fragment.app.Fragment

/**
 * The text panel's "keyboard" tab (PanelSwitchListener): editPanel is emptied while the soft
 * keyboard shows, so the panel holds no view of its own.
 */
class EditPanelFragment : Fragment()
