/*
 * Gathers low-level helpers: protobuf wire-format readers, integer conversion and parsing, a
 * running-process lookup, and SQLite table and file-permission checks. The decoders share one
 * DecodeState to pass each decoded value back, and each returns the offset where reading should
 * continue. readVarint and readVarint32 feed the tag and length reads. parseMessageField hands a
 * bounded range to the schema. The repeated and unknown-field parsers loop until they meet a
 * different tag or reach the end index. FutureAtomicHelper only declares abstract node operations,
 * with no bodies here.
 */
package com.rallevex.recgo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import com.google.android.gms.tasks.Task
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * The node operations of a copied Guava AbstractFuture helper that the decompiled RecgoStore
 * declared as its own abstract members. Nothing implements or calls them (ParameterDecoder, the
 * one RecgoStore subclass, implements none), so they stand here, out of the build.
 */
abstract class FutureAtomicHelper {
    abstract fun getNodeValue(node: AsyncResult): ListenerNode

    abstract fun getNodeKey(node: AsyncResult): WaiterNode

    abstract fun compareNodes(node: AsyncResult, a: ListenerNode, b: ListenerNode): Boolean

    abstract fun compareObjects(node: AsyncResult, a: Any?, b: Any?): Boolean

    abstract fun compareKeys(node: AsyncResult, a: WaiterNode, b: WaiterNode): Boolean

    abstract fun linkKeys(a: WaiterNode, b: WaiterNode)

    abstract fun bindKeyToThread(key: WaiterNode, thread: Thread)
}

/**
 * Members of RecgoStore that are copies of library internals (protobuf decoding, Guava and
 * kotlinx sentinels, the measurement SQLite checks, process info) and that nothing calls. They
 * stand here, out of the build, so the app's own members of RecgoStore compile.
 */
object RecgoStoreCopies {
    @JvmField
    val lockHolder = LockHolder()

    /**
     * Created once and shared in the same way as lockHolder.
     */
    @JvmField
    val sentinelHolder = SentinelHolder()

    /**
     * 将可变参数 [values]... 转换为 [List]。input `20, 21, 22` => output `[20, 21, 22]`
     */
    @JvmStatic
    fun listOfInts(vararg values: Int): List<Int> {
        return when (values.size) {
            // No values gives the shared immutable empty list. Otherwise the list wraps the
            // array without copying.
            0 -> Collections.emptyList()
            else -> IntSliceList(0, values.size, values)
        }
    }

    /**
     * Reads a length-prefixed byte field: the varint length lands in registers.intValue, the bytes
     * become registers.objectValue, and the return is the offset just past them. With bytes 0x03
     * 'a' 'b' 'c' at position 0, the length is 3, the varint ends at 1, and the method returns 4.
     */
    @JvmStatic
    @Throws(InvalidMessageException::class)
    fun readBytesField(arr: ByteArray, position: Int, registers: DecodeState): Int {
        val readVarint = readVarint(arr, position, registers)
        val length = registers.intValue
        // A fifth varint byte of 8 or more sets bit 31 and gives a negative Int, which is rejected
        // here.
        if (length < 0) throw InvalidMessageException.negativeSize()
        // The length is checked against the end of the array, so a bad length fails here
        // rather than inside the copy.
        if (length > arr.size - readVarint) throw InvalidMessageException.truncatedMessage()
        // Zero-length fields share the single empty instance instead of copying.
        if (length == 0) {
            registers.objectValue = ByteSequence.EMPTY
            return readVarint
        } else {
            registers.objectValue = ByteSequence.copyFrom(readVarint, arr, length)
            return readVarint + length
        }
    }

    /**
     * 将 Long 转换为整数，超出 Int 范围时由参数检查抛出异常
     */
    @JvmStatic
    fun toIntExact(value: Long): Int {
        val result = value.toInt()
        // Throws through the range check when narrowing changes the value. 2147483648L wraps
        // to Int.MIN_VALUE and fails.
        IndexChecks.checkRange(value, result.toLong() == value, "Out of range: %s")
        return result
    }

    /**
     * Copies the numbers into a new int array. Any collection other than a slice list is read in
     * iteration order, and each element is narrowed with toInt, so 3.9 becomes 3 and a Long
     * outside the Int range keeps only its low 32 bits.
     */
    @JvmStatic
    fun toIntArray(collection: Collection<Number>): IntArray {
        // A slice list copies only its own range of the backing array.
        if (collection is IntSliceList) {
            val slice = collection
            // The copy covers startIndex up to but not including endIndex, so a slice 2..5 gives
            // three ints.
            return Arrays.copyOfRange(slice.array, slice.startIndex, slice.endIndex)
        }
        val result = IntArray(collection.size)
        for ((index, item) in collection.withIndex()) {
            result[index] = item.toInt()
        }
        return result
    }

    /**
     * 按十进制解析整数，格式不合法或超出 Int 范围时返回 null
     */
    @JvmStatic
    fun parseIntOrNull(str: String): Int? {
        // The value is built in a Long so that results just outside Int range parse and are
        // then rejected below.
        val result: Long? = run {
            if (str.isEmpty()) return@run null
            val negative = str[0] == '-'
            var index = if (negative) 1 else 0
            if (index == str.length) return@run null
            // Characters at or above 0x80 are never digits. Table entries outside 0..9 reject
            // the character.
            var digit = str[index].let { if (it.code < 0x80) DigitTable.VALUES[it.code].toInt() else -1 }
            index++
            if (digit < 0 || digit >= 10) return@run null
            // 以负数累加，避免 Long.MIN_VALUE 溢出
            var accum = -digit.toLong()
            // If accum is already below cap, multiplying by 10 would overflow past
            // Long.MIN_VALUE.
            val cap = Long.MIN_VALUE / 10
            while (index < str.length) {
                digit = str[index].let { if (it.code < 0x80) DigitTable.VALUES[it.code].toInt() else -1 }
                index++
                if (digit < 0 || digit >= 10 || accum < cap) return@run null
                accum *= 10
                // Rejects a last digit that would push accum past Long.MIN_VALUE. With accum at
                // -9223372036854775800 after the multiply and digit 9, the limit is
                // -9223372036854775799, so the input fails.
                if (accum < digit + Long.MIN_VALUE) return@run null
                accum -= digit
            }
            if (negative) {
                accum
            } else if (accum == Long.MIN_VALUE) {
                null
            } else {
                -accum
            }
        }
        // "2147483648" fits the Long but not an Int, so it returns null. "-2147483648" returns
        // Int.MIN_VALUE. "", "-" and "1a" all return null.
        if (result != null && result == result.toInt().toLong()) {
            return result.toInt()
        }
        return null
    }

    /**
     * 在已读取首字节 [firstByte] 的情况下继续读取 32 位 varint，返回读取后的偏移量
     */
    @JvmStatic
    fun readVarint32(firstByte: Int, arr: ByteArray, startIdx: Int, registers: DecodeState): Int {
        // Continues a 32-bit varint whose first byte is already read, 7 bits per byte, low
        // group first. Bytes 0xAC 0x02 give 44 | (2 shl 7) = 300. The returned offset is just
        // past the last byte read.
        var value = firstByte and 0x7f
        var position = startIdx
        val b1 = arr[position++]
        // A non-negative byte has no continuation bit, so it is the last byte, and its bits are
        // used without masking.
        if (b1 >= 0) {
            registers.intValue = value or (b1.toInt() shl 7)
            return position
        }
        value = value or ((b1.toInt() and 0x7f) shl 7)
        val b2 = arr[position++]
        if (b2 >= 0) {
            registers.intValue = value or (b2.toInt() shl 14)
            return position
        }
        value = value or ((b2.toInt() and 0x7f) shl 14)
        val b3 = arr[position++]
        if (b3 >= 0) {
            registers.intValue = value or (b3.toInt() shl 21)
            return position
        }
        value = value or ((b3.toInt() and 0x7f) shl 21)
        val b4 = arr[position++]
        if (b4 >= 0) {
            registers.intValue = value or (b4.toInt() shl 28)
            return position
        }
        // Shifting by 28 keeps only the lowest 4 bits of this byte; its higher bits fall off the
        // Int.
        value = value or ((b4.toInt() and 0x7f) shl 28)
        // 跳过超出 32 位的剩余字节
        while (true) {
            if (arr[position++] >= 0) {
                registers.intValue = value
                return position
            }
        }
    }

    /**
     * Parses consecutive length-delimited messages of one field into repeatedList. startIdx points
     * at the first message's length, just after its tag. Each message is made immutable before it
     * is added, and registers.objectValue ends as the last message parsed.
     */
    @JvmStatic
    @Throws(InvalidMessageException::class)
    fun parseRepeatedMessage(schema: MessageSchema, fieldNumber: Int, arr: ByteArray, startIdx: Int, endIdx: Int, repeatedList: ProtoList<Any?>, registers: DecodeState): Int {
        val message = schema.newInstance()
        var result = parseMessageField(message, schema, arr, startIdx, endIdx, registers)
        schema.makeImmutable(message)
        registers.objectValue = message
        // The first message is taken unconditionally, so startIdx must lie before endIdx.
        repeatedList.add(message)
        // Keeps collecting while the next tag repeats the same field. On any other tag it
        // returns the offset before that tag, so the caller reads it again.
        while (result < endIdx) {
            val readVarint = readVarint(arr, result, registers)
            // fieldNumber is compared with the whole tag as read, wire-type bits included.
            if (fieldNumber != registers.intValue) {
                break
            }
            val nextMessage = schema.newInstance()
            result = parseMessageField(nextMessage, schema, arr, readVarint, endIdx, registers)
            schema.makeImmutable(nextMessage)
            registers.objectValue = nextMessage
            repeatedList.add(nextMessage)
        }
        return result
    }

    /**
     * The comparison is by identity, so only the shared NONE instance counts, not an equal object.
     */
    @JvmStatic
    fun isEmptySentinel(obj: Any?): Boolean {
        return obj === SegmentSentinel.NONE
    }

    /**
     * Reads the length prefix at startIdx, merges that many bytes into t through the schema,
     * stores t in registers.objectValue and returns the offset after the sub-message. With length
     * byte 0x05 at startIdx 10, bytes 11 to 15 are merged and 16 is returned.
     */
    @JvmStatic
    @Throws(InvalidMessageException::class)
    fun parseMessageField(t: Any?, schema: MessageSchema, arr: ByteArray, startIdx: Int, endIdx: Int, registers: DecodeState): Int {
        var offset = startIdx + 1
        val dataByte0 = arr[startIdx].toInt()
        var len = dataByte0
        // A negative first byte has its continuation bit set, so the length needs more bytes.
        if (dataByte0 < 0) {
            offset = readVarint32(dataByte0, arr, offset, registers)
            len = registers.intValue
        }
        // A negative length can only come from a corrupted varint. Both cases reject a
        // sub-message that would run past endIdx.
        if (len < 0 || len > endIdx - offset) {
            throw InvalidMessageException.truncatedMessage()
        } else {
            // The check above keeps endOffset at or below endIdx, so the schema never merges past
            // it.
            val endOffset = len + offset
            schema.mergeFrom(t, arr, offset, endOffset, registers)
            registers.objectValue = t
            return endOffset
        }
    }

    /**
     * This is the fast path for one-byte varints: values 0 to 127 are stored directly and startIdx
     * + 1 is returned. Longer varints go to readVarint32 with the first byte already consumed.
     */
    @JvmStatic
    fun readVarint(arr: ByteArray, startIdx: Int, registers: DecodeState): Int {
        val offset = startIdx + 1
        val b = arr[startIdx]
        return if (b >= 0) {
            registers.intValue = b.toInt()
            offset
        } else {
            readVarint32(b.toInt(), arr, offset, registers)
        }
    }

    /**
     * Lists running processes whose uid equals this app's uid, each with its pid, its importance,
     * and whether its name equals the application's processName.
     */
    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessInfoItem> {
        val itemInfoList = context.applicationInfo.uid

        val mainProcessName = context.applicationInfo.processName

        // "activity" is the ActivityManager service name; the is-check turns a missing or
        // unexpected service into null.
        val systemService = context.getSystemService("activity")

        val manager = if (systemService is ActivityManager) systemService else null

        // runningAppProcesses can be null, and the service may be missing. Both yield an empty
        // result rather than an error.
        val processes = manager?.runningAppProcesses ?: emptyList()

        val selfProcesses = processes.toMutableList()

        val sameUidProcesses = ArrayList<ActivityManager.RunningAppProcessInfo>()
        for (itemInfo in selfProcesses) {
            // Only processes under this app's uid are kept.
            if (itemInfo.`uid` == itemInfoList) {
                sameUidProcesses.add(itemInfo)
            }
        }

        val result = ArrayList<ProcessInfoItem>(sameUidProcesses.size)
        for (info in sameUidProcesses) {
            val processName = info.processName
            val pid = info.pid
            val importance = info.importance
            // Kotlin == on strings is null-safe, so a null name matches only a null main name.
            val isMainProcess = info.processName == mainProcessName

            result.add(ProcessInfoItem(processName, pid, importance, isMainProcess))
        }
        return result
    }

    @JvmStatic
    fun getCurrentProcessInfo(context: Context): ProcessInfoItem {
        val result: String
        val pid = Process.myPid()
        // Falls back to the platform's process name when the current pid is not in the running
        // list. That fallback entry always has importance 0 and is never marked as the main
        // process.
        val itemInfo = getSameUidProcesses(context).firstOrNull { it.pid == pid }
        if (itemInfo != null) {
            return itemInfo
        } else {
            // API 33 has Process.myProcessName. API 28 to 32 use Application.getProcessName. Older
            // releases, or a null result, fall back to ContextUtils and finally to an empty
            // string.
            if (Build.VERSION.SDK_INT >= 33) {
                result = Process.myProcessName()
            } else {
                result = (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null)
                    ?: ContextUtils.getProcessName() ?: ""
            }
            return ProcessInfoItem(result, pid, 0, false)
        }
    }

    @JvmStatic
    fun asSegment(obj: Any?): Segment {
        // The sentinel marks an absent segment, so it fails before the cast.
        if (obj === SegmentSentinel.NONE) {
            throw IllegalStateException("Does not contain segment")
        }
        // Any other object fails the cast with a ClassCastException, and null also throws, because
        // Segment is a non-null type here.
        return obj as Segment
    }

    @JvmStatic
    fun parseRepeatedVarint(fieldTag: Int, arr: ByteArray, startIdx: Int, endIdx: Int, mutableProtoPacked: ProtoList<*>, registers: DecodeState): Int {
        val repeatedList = mutableProtoPacked as ProtoIntList
        // startIdx points at the first value, after its tag. The list argument must be a
        // ProtoIntList, or the cast above throws. For fieldTag 8, the bytes 01 08 02 10 add 1 and
        // 2 and return 3, the offset of tag 0x10.
        var position = readVarint(arr, startIdx, registers)
        repeatedList.addInt(registers.intValue)
        // Stops at the first tag that differs from fieldTag and returns the position before
        // that tag, so the caller sees it unread.
        while (position < endIdx) {
            val tagEnd = readVarint(arr, position, registers)
            if (fieldTag != registers.intValue) {
                return position
            }
            position = readVarint(arr, tagEnd, registers)
            repeatedList.addInt(registers.intValue)
        }
        return position
    }

    /**
     * 按小端序读取 4 字节整数
     */
    @JvmStatic
    fun readFixed32(a: Int, arr: ByteArray): Int {
        // Bytes are masked with 255 so that sign extension does not spill into the higher
        // bytes.
        return (arr[a].toInt() and 255) or ((arr[a + 1].toInt() and 255) shl 8) or ((arr[a + 2].toInt() and 255) shl 16) or ((arr[a + 3].toInt() and 255) shl 24)
    }

    /**
     * 按小端序读取 8 字节整数
     */
    @JvmStatic
    fun readFixed64(startIdx: Int, arr: ByteArray): Long {
        // Same little-endian order as readFixed32 over eight bytes: the byte at startIdx is least
        // significant, so 01 followed by seven zero bytes gives 1. Unlike the varint readers, the
        // index comes before the array.
        return (arr[startIdx].toLong() and 255) or ((arr[startIdx + 1].toLong() and 255) shl 8) or ((arr[startIdx + 2].toLong() and 255) shl 16) or ((arr[startIdx + 3].toLong() and 255) shl 24) or ((arr[startIdx + 4].toLong() and 255) shl 32) or ((arr[startIdx + 5].toLong() and 255) shl 40) or ((arr[startIdx + 6].toLong() and 255) shl 48) or ((arr[startIdx + 7].toLong() and 255) shl 56)
    }

    /**
     * Works like readVarint but keeps all 64 bits in registers.longValue and returns the offset
     * past the last byte. The bytes 0x96 0x01 give 22 | (1 shl 7) = 150.
     */
    @JvmStatic
    fun readVarint64(arr: ByteArray, startIdx: Int, registers: DecodeState): Int {
        val offset = startIdx + 1
        // Bytes are signed, so a negative value means the continuation bit is set.
        var firstByte = arr[startIdx].toLong()
        if (firstByte >= 0) {
            registers.longValue = firstByte
            return offset
        } else {
            var value = firstByte and 127.toLong()
            var position = offset
            var shift = 7
            // The shift grows by 7 per byte, and no byte limit is applied. Input with
            // continuation bits set right up to the array end overruns the array.
            while (true) {
                val nextPosition = position + 1
                val current = arr[position].toLong()
                if (current >= 0) {
                    // The last byte is used without masking, because its top bit is already clear.
                    registers.longValue = value or (current shl shift)
                    return nextPosition
                } else {
                    value = value or ((current and 127) shl shift)
                    shift += 7
                    position = nextPosition
                }
            }
        }
    }

    /**
     * 检查表是否存在，不存在则创建；校验必需列，缺少可选列时执行对应语句补上，多余的列只记录日志
     */
    @JvmStatic
    fun verifyTable(source: LogProvider, sQLiteDatabase: SQLiteDatabase, tableName: String, createSql: String, requiredColumns: String, optionalColumns: Array<String>?) {
        val logWriter = source.warningLog
        var cursor: Cursor? = null
        val tableExists: Boolean = try {
            // moveToFirst is true only when a row named tableName exists. A query error is
            // treated as a missing table, which is then created.
            val queried = sQLiteDatabase.query("SQLITE_MASTER", arrayOf<String>("name"), "name=?", arrayOf<String>(tableName), null, null, null)
            cursor = queried
            queried.moveToFirst()
        } catch (e: SQLiteException) {
            logWriter.logWithValues(tableName, e, "Error querying for table")
            false
        } finally {
            // The cursor is closed in finally whether or not moveToFirst ran; it stays null if the
            // query threw.
            cursor?.close()
        }
        if (!tableExists) {
            // This runs only when the table was not found, and an error from createSql propagates
            // to the caller.
            sQLiteDatabase.execSQL(createSql)
        }
        try {
            val columnNames = getColumnNames(sQLiteDatabase, tableName)
            // Each required column is removed from the set, so the columns left over at the
            // end are the extra ones.
            for (column in requiredColumns.split(",").dropLastWhile { it.isEmpty() }) {
                if (!columnNames.remove(column)) {
                    throw SQLiteException("Table $tableName is missing required column: $column")
                }
            }
            if (optionalColumns != null) {
                var index = 0
                // optionalColumns alternates column name and the SQL that adds it, so it steps
                // by 2. A trailing name without its statement goes out of bounds.
                while (true) {
                    if (index >= optionalColumns.size) break
                    // A missing optional column runs the statement that follows its name. A
                    // present one is removed so that it is not reported as extra.
                    if (!columnNames.remove(optionalColumns[index])) {
                        sQLiteDatabase.execSQL(optionalColumns[index + 1])
                    }
                    index += 2
                }
            }
            if (columnNames.isNotEmpty()) {
                logWriter.logWithValues(tableName, TextUtils.join(", ", columnNames), "Table has extra columns. table, columns")
            }
        } catch (e: SQLiteException) {
            // Any SQLiteException from the column checks, including the missing-column one thrown
            // above, is logged and then rethrown.
            source.errorLog.logWithValue(tableName, "Failed to verify columns on table that was just created")
            throw e
        }
    }

    /**
     * 解析未知字段的字节流部分，返回下一个字段的起始偏移量
     */
    @JvmStatic
    @Throws(InvalidMessageException::class)
    fun parseUnknownField(tag: Int, arr: ByteArray, i: Int, endIdx: Int, unknownFields: UnknownFields, registers: DecodeState): Int {
        // The field number (tag ushr 3) must not be zero. The low 3 bits select the wire type:
        // 0 varint, 1 fixed64, 2 length-delimited, 3 start group, 5 fixed32. Any other type,
        // including 4 (end group), reaches the throw.
        if (tag ushr 3 != 0) {
            val wireType = tag and 7

            if (wireType != 0) {
                if (wireType == 1) {
                    // A fixed64 value is stored as the Long from readFixed64 and always advances 8
                    // bytes.
                    unknownFields.storeField(tag, readFixed64(i, arr))
                    return i + 8
                } else {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType == 5) {
                                unknownFields.storeField(tag, readFixed32(i, arr))
                                return i + 4
                            }
                            throw InvalidMessageException("Protocol message contained an invalid tag (zero).")
                        }
                        // 分组字段：逐个解析直到遇到对应的结束标签
                        val group = UnknownFields.newInstance()
                        // The end tag keeps the same field number with wire type 4. Tag 0x1B
                        // (field 3, type 3) expects 0x1C.
                        val endTag = tag and 7.inv() or 4
                        var groupTag = 0
                        var startIdx = i
                        // Reads each tag inside the group and stops at the end tag, which leaves
                        // startIdx just past it.
                        while (startIdx < endIdx) {
                            startIdx = readVarint(arr, startIdx, registers)
                            groupTag = registers.intValue
                            // Only the matching end tag ends the group. An end tag for another
                            // field goes to the recursive call, whose wire-type check throws.
                            if (groupTag == endTag) {
                                break
                            }
                            // Nested fields recurse into the group's own set, so groups inside
                            // groups are kept whole.
                            startIdx = parseUnknownField(groupTag, arr, startIdx, endIdx, group, registers)
                        }
                        // Running out of input before the matching end tag is a parse failure,
                        // not a partial group.
                        if (startIdx > endIdx || groupTag != endTag) {
                            throw InvalidMessageException.parseFailure()
                        }
                        // The nested set is stored only once it is complete, so a failed group
                        // leaves unknownFields without it.
                        unknownFields.storeField(tag, group)
                        return startIdx
                    } else {
                        // Follows the same steps as readBytesField, but stores the bytes under the
                        // tag instead of in registers.
                        val dataStart = readVarint(arr, i, registers)
                        val length = registers.intValue
                        if (length < 0) {
                            throw InvalidMessageException.negativeSize()
                        }
                        // The length is checked against the whole array, not endIdx.
                        if (length > arr.size - dataStart) {
                            throw InvalidMessageException.truncatedMessage()
                        }
                        if (length == 0) unknownFields.storeField(tag, ByteSequence.EMPTY)
                        else unknownFields.storeField(tag, ByteSequence.copyFrom(dataStart, arr, length))
                        return dataStart + length
                    }
                }
            } else {
                // Varints here are read with readVarint64, so values above 32 bits keep their high
                // bits.
                val readVarint = readVarint64(arr, i, registers)
                unknownFields.storeField(tag, registers.longValue)
                return readVarint
            }
        } else {
            throw InvalidMessageException("Protocol message contained an invalid tag (zero).")
        }
    }

    @JvmStatic
    fun restrictDatabaseFile(source: LogProvider, sQLiteDatabase: SQLiteDatabase) {
        val logWriter = source.warningLog
        // File.setReadable(false, false) clears the flag for all users, and the (true, true) form
        // sets it for the owner alone. The order matters: done the other way round, the clearing
        // step would also remove the owner's grant.
        val file = File(sQLiteDatabase.path)
        // Read and write are first cleared for everyone and then granted to the owner alone,
        // which leaves the file owner-only. Each failure is only logged.
        if (!file.setReadable(false, false)) {
            logWriter.log("Failed to turn off database read permission")
        }
        if (!file.setWritable(false, false)) {
            logWriter.log("Failed to turn off database write permission")
        }
        if (!file.setReadable(true, true)) {
            logWriter.log("Failed to turn on database read permission for owner")
        }
        if (!file.setWritable(true, true)) {
            logWriter.log("Failed to turn on database write permission for owner")
        }
    }
}
