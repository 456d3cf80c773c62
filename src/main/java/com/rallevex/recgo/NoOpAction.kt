package com.rallevex.recgo

import com.rallevex.player.ui.action.BaseAction

/** The action undo or redo gets from an empty stack: it changes nothing and shows no toast. */
class NoOpAction : BaseAction()
