package com.rallevex.recgo

/** Audio source of a recording; its ordinal is what "audio_source" in "record_para" stores. */
enum class AudioSourceType {
    MIC,
    APP,
    MIX,
    NONE
}
