/*
 * Holds one media item placed on a timeline in microseconds, together with its trim range in the
 * source, its transition, transform and playback settings, and is read and written as JSON through
 * a Moshi-generated adapter. Identity rests only on uuid, so plain copy() results stay equal to
 * the original. The time queries compare a timeline time against mediaStart and mediaEnd,
 * inclusive at both ends.
 */
package com.rallevex.player.model

import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlin.math.max

/*
    媒体数据壳子
 */
@JsonClass(generateAdapter = true)
data class Clip(
    var mediaSource: MediaSource,
    var mediaStart: Long,       // 素材在时间线起点  单位：us
    var mediaEnd: Long,         // 素材在时间线终点  单位：us
    var sourceStartTimeUs: Long = 0,         // mediaSource 裁剪起点
    var sourceEndTimeUs: Long = 0,         // mediaSource 裁剪终点
    var maxDuration: Long = INVALID_VALUE_LONG,          // mediaSource 裁剪长度 max 单位：us
    var effect: Int = INVALID_VALUE,                 // 特效
    var transition: Int = INVALID_VALUE,             // 转场
    var transitionDuration: Long = 0,   // 转场持续时间 单位：us
    var width: Int = 0,
    var height: Int = 0,
    var speed: Double = 1.0,
    var type: ClipType = ClipType.VIDEO,
    var volume: Float = 1.0f,
    var fliped: Boolean=false,
    var degree:Float=0.0f,
    var scale:Float=1.0f,
    var translateX:Float=0.0f,
    var translateY:Float=0.0f,
    var filterID:Int=-1,
    var uuid: String = UUID.randomUUID().toString(),
    var animated: Boolean = false,
    /** 是否用于预览 */
    var isPreview: Boolean = false,
) {
    /**
     * Transient, so it is kept out of JSON and starts at its default on every instance.
     */
    @Transient
    var selecting: Boolean = false
    @Transient
    var visible: Boolean = true

    init {
        // With no explicit limit, audio and video take the trim length, e.g. source 2_000_000 to
        // 5_000_000 gives 3_000_000.
        if (maxDuration == INVALID_VALUE_LONG && (type == ClipType.AUDIO || type == ClipType.VIDEO)) {
            maxDuration = sourceEndTimeUs - sourceStartTimeUs
        }
        visible = true
    }

    /**
     * 判断当前是否在转场范围
     */
    fun isTransiting(timeUs: Long): Boolean {
        // The window is the clip's last transitionDuration microseconds, inclusive, e.g. end
        // 10_000_000 and duration 1_000_000 cover 9_000_000 to 10_000_000.
        return transition != -1 && timeUs <= mediaEnd && mediaEnd - transitionDuration <= timeUs
    }

    /**
     * 当前时间是否是在clip展示的时间轴上
     * @param timeUS Clip展示轴的时间
     * @return 是否是在Clip展示的时间轴上
     */
    fun isRenderable(timeUS: Long): Boolean {
        if (!visible) return false
        if (mediaStart == INVALID_VALUE_LONG || mediaEnd == INVALID_VALUE_LONG) {
            throw IllegalStateException("illegal time range, start: $mediaStart, end: $mediaEnd")
        }
        return timeUS <= mediaEnd && mediaStart <= timeUS
    }

    fun calculateTransitionProgress(timeUS: Long): Float {
        // Rises from 0 at the window start to 1 at mediaEnd, e.g. 9_500_000 in the example above
        // gives 0.5; times past mediaEnd clamp to 1.
        return 1.0f - (max((mediaEnd - timeUS), 0L) / transitionDuration.toDouble()).toFloat()
    }

    fun hasTransition() = transition > 0 && transitionDuration > 0


    override fun equals(other: Any?): Boolean {
        if (other is Clip) {
            return uuid.equals(other.uuid)
        }
        return false
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    val aspectRatio: Float get() {
        return if (width == 0 || height == 0) {
            throw IllegalStateException("宽高未初始化")
        } else {
            width.toFloat() / height
        }
    }

    fun copyWithNewId(): Clip {
        return copy(uuid = UUID.randomUUID().toString())
    }

    val durationUs: Long get() {
        return if (mediaStart != INVALID_VALUE_LONG && mediaEnd != INVALID_VALUE_LONG) {
            // The timeline span wins; the trim length is used only while either timeline bound is
            // unset.
            mediaEnd - mediaStart
        } else if (sourceEndTimeUs >= sourceStartTimeUs) {
            sourceEndTimeUs - sourceStartTimeUs
        } else {
            throw IllegalStateException("clip not init, source start: $sourceStartTimeUs, source end: $sourceEndTimeUs")
        }
    }

    companion object{
        const val INVALID_VALUE = -1
        const val INVALID_VALUE_LONG = -1L
    }
}
