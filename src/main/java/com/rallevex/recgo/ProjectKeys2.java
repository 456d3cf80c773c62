package com.rallevex.recgo;

public abstract class ProjectKeys2
{
    public final static ActionManager keys; 
    
    static {
        // The key set is fixed when the class loads.
        keys = ActionManager.of("nm", "p", "s", "r", "hd");
    }

}
