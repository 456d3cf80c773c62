/*
 * Defines the shared runtime values as interface constants, and gives every value a key taken from
 * its string form. For example, TRUE.key() is "true".
 */
package com.rallevex.recgo;

/**
 * A value of the script runtime: a string, number, boolean, list, object or one of the constants
 * below. Every value has a string form, which is also its key when used as a property name.
 */
public interface CacheEntry {
    /**
     * undefined and null are single Constant instances with no equals of their own, so they are
     * compared by identity.
     */
    CacheEntry UNDEFINED = new Constant("undefined");
    /** What an unknown module or an empty function result gives: undefined. */
    CacheEntry EMPTY = UNDEFINED;
    /**
     * Differs from UNDEFINED only by its name and by being a separate instance.
     */
    CacheEntry NULL_VALUE = new Constant("null");
    /**
     * Unlike the constants, TRUE and FALSE equal any BooleanEntity with the same value.
     */
    CacheEntry TRUE = new BooleanEntity(true);
    CacheEntry FALSE = new BooleanEntity(false);
    CacheEntry EMPTY_STRING = new PackageNameWrapper("");

    String asString();

    default String key() {
        return asString();
    }

    /** undefined and null, told apart by their string form. */
    final class Constant implements CacheEntry {
        private final String name;

        Constant(String name) {
            this.name = name;
        }

        @Override
        public String asString() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
