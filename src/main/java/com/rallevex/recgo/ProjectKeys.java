package com.rallevex.recgo;

public abstract class ProjectKeys {
    /**
     * Short key names, held in this order by one ActionManager.
     */
    public static final ActionManager KEYS = ActionManager.of("nm", "c", "o", "tr", "hd");
}
