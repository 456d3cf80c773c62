package com.rallevex.recgo;

/**
 * Twenty independent callback slots. Each stays null until assigned, so readers must handle null.
 */
public final class EditActionCallbacks {
    public ActionRunnable slot0;
    public ActionRunnable slot1;
    public ActionRunnable slot2;
    public ActionRunnable slot3;
    public ActionRunnable slot4;
    public ActionRunnable slot5;
    public ActionRunnable slot6;
    public ActionRunnable slot7;
    public ActionRunnable slot8;
    public ActionRunnable slot9;
    public ActionRunnable slot10;
    public ActionRunnable slot11;
    public ActionRunnable slot12;
    public ActionRunnable slot13;
    public ActionRunnable slot14;
    public ActionRunnable slot15;
    public ActionRunnable slot16;
    public ActionRunnable slot17;
    public ActionRunnable slot18;
    public ActionRunnable slot19;
}
