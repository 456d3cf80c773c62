/*
 * Uses reflection to copy the JsonKey-annotated fields of a concrete parameter subclass to and
 * from the private SharedPreferences file named by ADS_PARAMETER_SP. Both methods scan only the
 * fields declared on the runtime class, so fields inherited from an intermediate superclass are
 * skipped. Only Boolean, Int, Double and String fields are handled; fields of other types are
 * ignored.
 */
package com.rallevex.ad.parameter

import android.content.Context
import com.rallevex.ad.parameter.annotation.JsonKey

abstract class BaseAdsParameter {

    companion object {
        /** The parameters before any are decoded: a set with no fields (ParameterDecoder.parametersLazy). */
        @JvmField
        val EMPTY: BaseAdsParameter = object : BaseAdsParameter() {}
    }

    private val ADS_PARAMETER_SP = "adsParameter"
    fun loadFromSharePreferencesIfNeed(context: Context) {
        // Each field's current value serves as the default, so a key absent from preferences
        // leaves the field unchanged.
        val sharePref = context.getSharedPreferences(ADS_PARAMETER_SP, Context.MODE_PRIVATE)
        this::class.java.declaredFields
            .filter {
                it.annotations.isNotEmpty()
            }
            .forEach { field ->
                field.isAccessible = true
                val annotation = field.annotations.find { it is JsonKey } as JsonKey?
                annotation?.let {
                    // runCatching skips a field whose read fails, for example when the stored
                    // value has a different type than the field or a String field is null.
                    runCatching {
                        when (field.type) {
                            Boolean::class.java -> {
                                field.setBoolean(
                                    this,
                                    sharePref.getBoolean(annotation.key, field.getBoolean(this))
                                )
                            }

                            Int::class.java -> {
                                field.setInt(this, sharePref.getInt(annotation.key, field.getInt(this)))
                            }

                            // Doubles are kept as floats, so precision is lost: 0.1 comes back as
                            // 0.10000000149011612.
                            Double::class.java -> {
                                field.setDouble(
                                    this,
                                    sharePref.getFloat(
                                        annotation.key,
                                        field.getDouble(this).toFloat()
                                    ).toDouble()
                                )
                            }

                            String::class.java -> {
                                field.set(
                                    this,
                                    sharePref.getString(annotation.key, field.get(this) as String)
                                )
                            }
                        }
                    }
                }
            }
        return
    }

    @Throws(IllegalAccessException::class)
    suspend fun updateToSharePreferences(context: Context) {
        val sharePref = context.getSharedPreferences(ADS_PARAMETER_SP, Context.MODE_PRIVATE)
        val edit = sharePref.edit()
        this::class.java.declaredFields
            .filter {
                it.annotations.isNotEmpty()
            }
            .forEach { field ->
                field.isAccessible = true
                val annotation = field.annotations.find { it is JsonKey } as JsonKey?
                annotation?.let {
                    // Unlike loading, nothing here catches errors, so a null String field makes
                    // the cast on the putString line throw, and then none of the edits are
                    // applied.
                    when (field.type) {
                        Boolean::class.java -> {
                            edit.putBoolean(annotation.key, field.getBoolean(this))
                        }

                        Int::class.java -> {
                            edit.putInt(annotation.key, field.getInt(this))
                        }

                        Double::class.java -> {
                            edit.putFloat(annotation.key, field.getDouble(this).toFloat())
                        }

                        String::class.java -> {
                            edit.putString(annotation.key, field.get(this) as String)
                        }
                    }
                }
            }
        // apply commits the batched edits once, after all fields are collected, without waiting
        // for the disk write.
        edit.apply()
    }
}
