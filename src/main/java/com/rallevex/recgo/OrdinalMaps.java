/*
 * Builds two int tables, each sized by CameraUtils.copySequence(5).length. Each table maps an
 * index to a case number from 1 to 4, and any slot left unset reads 0.
 */
package com.rallevex.recgo;

// Lookup tables from ordinal to switch case
public abstract class OrdinalMaps {
    public static final int[] primaryOrdinals;
    public static final int[] secondaryOrdinals;

    static {
        // The length must be at least 5, because index 4 is written below.
        int length = CameraUtils.copySequence(5).length;
        primaryOrdinals = new int[length];

        try {
            // Index 0 is never set, so it reads 0.
            primaryOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            primaryOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            primaryOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            primaryOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {
        }

        length = CameraUtils.copySequence(5).length;
        secondaryOrdinals = new int[length];

        // The order differs from primaryOrdinals: index 4 maps to 3, index 3 maps to 4, and index
        // 2 stays 0.
        try {
            secondaryOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            secondaryOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            secondaryOrdinals[4] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            secondaryOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
