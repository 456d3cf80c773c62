package com.rallevex.recgo

/** Held by EditToolView as its public editActionGetter; the view calls nothing on it. */
class EditActionGetter
