/*
 * Holds one immutable value whose optional parts are nullable boxes. Each has method reports
 * whether a part was given, and each getter substitutes a neutral default when it was not. The
 * item list is never null.
 */
package com.rallevex.recgo;

import java.util.Collections;
import java.util.List;

/**
 * A serialized script value: its type, the value of that type when set, and for a statement its
 * name and argument items (see CoroutineLauncher.jsonToEntity).
 */
public final class ProtoItem {
    private final EntityType type;
    private final String string;
    private final Double number;
    private final Boolean bool;
    private final String name;
    private final List<ProtoItem> items;

    public ProtoItem(EntityType type, String string, Double number, Boolean bool, String name, List<ProtoItem> items) {
        this.type = type;
        this.string = string;
        this.number = number;
        this.bool = bool;
        this.name = name;
        // A null list becomes the shared empty list, so getItems never returns null; a non-null
        // list is kept as given.
        this.items = items == null ? Collections.<ProtoItem>emptyList() : items;
    }

    public EntityType getType() {
        return type;
    }

    public boolean hasString() {
        return string != null;
    }

    public String getString() {
        // An absent string reads as empty, so only hasString tells the two apart.
        return string == null ? "" : string;
    }

    public boolean hasNumber() {
        return number != null;
    }

    public double getNumber() {
        return number == null ? 0.0d : number;
    }

    public boolean hasBoolean() {
        return bool != null;
    }

    public boolean getBoolean() {
        return bool != null && bool;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public List<ProtoItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "ProtoItem(" + type + ")";
    }
}
