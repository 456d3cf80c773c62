package com.rallevex.recgo;

/**
 * Twenty independent callback slots. Each stays null until assigned, so readers must handle null.
 * The tool strip (EditToolView) calls them: mainRunnable and first..fourthRunnable when the MAIN,
 * PIP_ADD, AUDIO_ADD, SUBTITLE_ADD and STICKER_ADD menus are shown, onModeExit for its back
 * button, the others for the tool with that id. PreviewCallback fills the i-th field with
 * ActionRunnable(activity, i), whose branch i does that field's job.
 */
public final class EditActionCallbacks {
    public ActionRunnable onVolume;
    public ActionRunnable thirdRunnable;
    public ActionRunnable onAction82;
    public ActionRunnable onEdit;
    public ActionRunnable onFilter;
    public ActionRunnable onAction81;
    public ActionRunnable onAction31;
    public ActionRunnable onAction32;
    public ActionRunnable onAction21;
    public ActionRunnable onStickerSet;
    public ActionRunnable onStickerImage;
    public ActionRunnable onMore;
    public ActionRunnable onRatio;
    public ActionRunnable onCut;
    public ActionRunnable onModeExit;
    public ActionRunnable mainRunnable;
    public ActionRunnable secondRunnable;
    public ActionRunnable fourthRunnable;
    public ActionRunnable firstRunnable;
    public ActionRunnable onAction41;
}
