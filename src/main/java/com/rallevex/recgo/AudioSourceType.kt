/*
 * Declaration order is the stored value, so entries must keep their order: MIC 0, APP 1, NONE 2,
 * MIX 3.
 */
package com.rallevex.recgo

/** Audio source of a recording; its ordinal is what "audio_source" in "record_para" stores. */
enum class AudioSourceType {
    MIC,
    APP,
    // Stored as 2: no audio. The settings screens and AudioCapture read 2 as none and 3 as mix.
    NONE,
    MIX
}
