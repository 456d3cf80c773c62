/*
 * Looks up GlobalState values in the inherited map and falls back to GlobalStateDefaults.DEFAULT.
 */
package com.rallevex.recgo;

public class EzLookupMap extends BaseLookupMap implements LookupInterface {
    @Override
    public final GlobalState get(Object obj) {
        GlobalState globalState = (GlobalState) map.get(obj);
        // A missing key and a key mapped to null both yield DEFAULT.
        if (globalState == null) {
            GlobalStateCompanion companion = GlobalState.Companion;
            globalState = GlobalStateDefaults.DEFAULT;
        }
        return globalState;
    }

    public EzLookupMap(HashedImmutableMap hashedImmutableMap, int i) {
        super(hashedImmutableMap, i);
    }
}
