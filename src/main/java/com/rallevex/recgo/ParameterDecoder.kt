/*
 * Turns a JSON configuration string into an AdParameters instance. It first layers label-specific
 * overrides onto the root object, then fills annotated fields by reflection. decodeHexAndDeliver
 * is the entry point: it can hex-decode and AES-decrypt its input, decodes it, and passes the
 * result to the callback. Any error there is printed and swallowed, and the callback is then not
 * called. decodeParameters sets ParameterStore.current to the given list while the fields are read
 * and sets it to an empty list before returning.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import com.rallevex.ad.parameter.BaseAdsParameter
import com.rallevex.ad.parameter.annotation.CNQualifier
import com.rallevex.ad.parameter.annotation.CountryQualifier
import com.rallevex.ad.parameter.annotation.JsonKey
import com.rallevex.ad.parameter.annotation.LanguageQualifier
import com.rallevex.ad.parameter.annotation.ListType
import com.rallevex.ad.parameter.annotation.ObjectType
import org.json.JSONObject
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class ParameterDecoder : RecgoStore() {

    companion object {
        @JvmField
        val parametersLazy = lazy { BaseAdsParameter.EMPTY }

        @JvmField
        var initialized = false

        /**
         * Decrypts in AES/ECB with PKCS5 padding (init mode 2 is Cipher.DECRYPT_MODE) and turns
         * the plaintext bytes into a String using the platform default charset.
         */
        @JvmStatic
        fun decryptAes(bytes: ByteArray): String {//aes默认配置 模式/数据填充
            val transformation = "AES" + "/ECB/" + "PKCS5" + "PADDING"
            //创建秘密密钥对象
            val secretKeySpec = SecretKeySpec("".toByteArray(), "AES")
            //创建密码对象
            val instance = Cipher.getInstance(transformation)
            //初始化
            instance.init(2, secretKeySpec)
            //解码加密的数据
            val doFinal = instance.doFinal(bytes)
            //返回解码后的数据
            return String(doFinal)
        }


        @JvmStatic
        fun decodeHexAndDeliver(data: String, list: List<PromotionEntry>, context: Context, callback: (BaseAdsParameter) -> Unit) {
            try {
                var encrypt: String = data

                // 十六进制字符串按两位一组解码成字节后再用 AES 解密
                if (!"".isBlank()) {
                    // Each pair of hex digits becomes one byte, e.g. "0aff" gives [0x0A, 0xFF],
                    // with 0xFF wrapping to -1 in toByte. A non-hex character throws
                    // NumberFormatException, which the catch below handles.
                    encrypt = decryptAes(encrypt.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
                }

                callback.invoke(decodeParameters(context, list, encrypt))
            } catch (error: Throwable) {
                error.printStackTrace()
            }

        }

        @JvmStatic
        fun decodeParameters(context: Context, list: List<PromotionEntry>, str: String): BaseAdsParameter {
            val adsParameters = AdParameters::class.java.newInstance()  // 创建 AdParameters 实例
            // A malformed string throws JSONException here, outside the local try, so it reaches
            // the caller; decodeHexAndDeliver catches it.
            val json = JSONObject(str)   // 解析 json 字符串

            // 审核版本直接返回默认参数
            if (json.optString("审核版本") == "1.3.12") {
                return adsParameters
            }

            val labels = arrayOf(
                "p-xiaomi",
                "p-v1.3.12",
                "p-1.3.12",
                "pv1.3.12",
                "p-xiaomi-1.3.12",
                "p-xiaomi-v1.3.12"
            )

            val (labelList , channelLabel) = labels to  "p-cv1.3.12" // 生成标签集合

            try {
                // Labels are applied in array order, so a key present under several labels keeps
                // the value from the last one. For example, p-xiaomi-v1.3.12 overrides p-xiaomi.
                for (label in labelList) {     //遍历一下标签
                    if (json.has(label)) {                              //配置中有该标签时 用标签下的配置覆盖
                        RecgoStore.optJsonObjectSafe(label, json).let { labelConfig ->  // 拿到标签下面的配置
                            labelConfig.keys().let { keys ->      //  遍历key  覆盖标签对应的配置
                                while (keys.hasNext()) {
                                    val next = keys.next()
                                    // Overrides are written into the root object itself, so later
                                    // labels and the steps below see the merged values; a nested
                                    // object is replaced whole, not merged.
                                    json.put(next, labelConfig.get(next))
                                }
                            }
                        }

                    }
                }

                RecgoStore.applyXiaomiChannel(channelLabel, json)   //读取 p-cv1.3.12

                RecgoStore.resolveLocalizedFields(context, json)
            } catch (error: Throwable) {
                error.printStackTrace()
            }

            ParameterStore.current = list

            //读取配置
            adsParameters.javaClass.declaredFields.forEach { declaredField ->
                declaredField.annotations.takeIf { it.isNotEmpty() }?.apply {
                    declaredField.isAccessible = true        //打开访问权限
                    val jsonKeyAnnotation = declaredField.annotations.find { it is JsonKey }
                    val countryQualifier =
                        declaredField.annotations.find {
                            it is CNQualifier || it is LanguageQualifier || it is CountryQualifier
                        }
                    val typeAnnotation =
                        declaredField.annotations.find { it is ObjectType || it is ListType }
                    jsonKeyAnnotation?.let { it as JsonKey }?.also {
                        // Only fields with a JsonKey annotation whose key exists in the merged
                        // JSON are set, and every other field keeps the value AdParameters'
                        // constructor gave it. The type and qualifier annotations found above go
                        // to readAnnotatedField, with false as its last argument.
                        if (json.has(it.key)) {
                            declaredField.set(
                                adsParameters,
                                readAnnotatedField(
                                    context,
                                    declaredField.type,
                                    it,
                                    typeAnnotation,
                                    countryQualifier,
                                    json,
                                    false
                                )
                            )
                        }
                    }
                }
            }
            ParameterStore.current = listOf();  //重置
            return adsParameters
        }

    }

}
