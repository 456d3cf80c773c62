/*
 * Casts its value to RecordEntity, throwing ClassCastException for anything else. It builds a
 * MediaItem2 from the record's id, path, duration in microseconds, width and height, with type 1
 * and a final 0.
 */
package com.rallevex.recgo

/**
 * Maps one record that passed FileExistsChecker (ApplicationFlowCollector2, mode 1) to a MediaItem2
 * of the picker's recordings page: the record's id, path, duration and size, media type 1.
 */
class SeparatorLambda : suspend (Any) -> Any {
    override suspend fun invoke(value: Any): Any {
        val record = value as RecordEntity
        return MediaItem2(record.id, record.path, record.durationUs, 1, record.width, record.height, 0)
    }
}
