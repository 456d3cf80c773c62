package com.rallevex.recgo;

public interface ArityFunction extends FunctionMarker {
    /**
     * Number of parameters the function takes.
     */
    int getArity();
}
