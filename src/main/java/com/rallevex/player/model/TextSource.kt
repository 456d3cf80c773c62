/*
 * Holds text overlay styling for JSON. Fields marked @Transient are left out of JSON, so they fall
 * back to their defaults. A version counter works as a dirty flag: incrementing it makes
 * shouldUpdate true until syncVersion copies it over.
 */
package com.rallevex.player.model

import android.graphics.Color
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextSource (
    var textContent: String,
    var textColor: Int = Color.WHITE,
    var strokeColor: Int = Color.TRANSPARENT,
    var strokeWidth: Int = 5,
    var fontID:Int = -1,
    @Transient var fontPath:String = "",
    @Transient private  var version: Int = 0,
    @Transient private var lastVersion: Int = -1,
){
    fun increateVersion(){
        version++
    }
    fun shouldUpdate():Boolean{
        return  version!=lastVersion;
    }
    fun syncVersion(){
        lastVersion = version
    }
}
