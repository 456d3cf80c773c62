/*
 * Holds a Lottie JsonReader option set for the keys "nm", "p", "s", "r" and "hd", built once at
 * class load.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

public abstract class ProjectKeys2
{
    public final static Options keys; 
    
    static {
        keys = Options.of("nm", "p", "s", "r", "hd");
    }

}
