/*
 * Declares one JsonReader operation whose shared implementation is published through a volatile
 * static field, null until assigned.
 */
package com.rallevex.recgo;

import com.google.gson.stream.JsonReader;

public abstract class JsonPromotionBridge {

    public static volatile JsonPromotionBridge INSTANCE;

    public abstract void promoteNameToValue(JsonReader jsonReader);
}
