/*
 * Acts as a small dependency registry, as the owner of the preview's GL resources, as a
 * Moshi-backed codec for undo and redo stacks, or as a Room delete statement, depending on what
 * its five untyped slots hold. Registry lookups check a key against one slot's set and then
 * forward to the delegate's ComponentRegistry. Constructor mode 6 builds the GL graph that
 * releaseGlResources later tears down. Every other mode only stores a Moshi, which the action
 * serializers cast back out. The companion keeps crash-save files under the app cache's crash
 * folder, and clearSaveFiles removes them.
 */
package com.rallevex.recgo

import android.content.Context
import android.opengl.GLES20
import com.rallevex.player.ui.action.BaseAction
import com.rallevex.player.ui.crash.SaveType
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Stack

/**
 * Each method casts the slots it uses to the type its role needs, so calling a method on an
 * instance set up for another role fails with a ClassCastException.
 */
class ComponentContainer(
    @JvmField var declaredDeps:Any?,
    @JvmField var setDeps:Any?,
    @JvmField var providerDeps:Any?,
    @JvmField var holder:Any?,
    @JvmField var delegate:Any?) : ComponentRegistry {
    /** As the editor's crash-save helper (RecgoStore.cachedHelper): the project being edited, saved as "project". */
    @JvmField var project: com.rallevex.recgo.data.ProjectPreview? = null
    /** The crash save's other parts (AppInitAction 0 writes them): the editor's timeline and its undo and redo stacks. */
    @JvmField var timeline: com.rallevex.player.model.Timeline? = null
    @JvmField var undoStack: Stack<BaseAction>? = null
    @JvmField var redoStack: Stack<BaseAction>? = null

    /**
     * All five slots start null and are filled in afterwards, as the inner container in mode 6 is.
     */
    constructor() : this(null, null, null, null, null) {
    }
    /**
     * When i is 6 the GL graph is built; any other value only puts a fresh Moshi in holder, which
     * deserializeActions and serializeActions require.
     */
    constructor(i: Int) : this(null, null, null, null, null) {
        when(i){
            6 -> {
                val glResources = GlResourceManager()
                // The program map starts empty; releaseGlResources deletes every program in it and
                // then clears it.
                glResources.programs = HashMap()
                declaredDeps = glResources
                // One pool keeps the filters' render targets with their textures (FramebufferPool).
                val resourceHolder = FramebufferPool()
                setDeps = resourceHolder
                val messengerHolder = MessengerHolder()
                messengerHolder.glResources = glResources
                messengerHolder.resourceHolder = resourceHolder
                // Being lazy, the quad's BufferHandle is created on first use and shared by both
                // filters; releaseGlResources reads its value, which creates one if no filter
                // touched it yet.
                messengerHolder.bufferFactory = lazy { BufferHandle() }
                messengerHolder.bufferMap = HashMap<Any, Any>()
                providerDeps = messengerHolder
                // The inner container points at the same three objects, so both levels share one
                // program map, one pool and one buffer map.
                val inner = ComponentContainer()
                inner.declaredDeps = glResources
                inner.setDeps = resourceHolder
                inner.providerDeps = messengerHolder
                // The inner holder and delegate are made on first use: the stroke overlay and the
                // texture mixer over the same programs, pool and quad.
                inner.holder = lazy { StrokeOverlayFilter(glResources, resourceHolder, (messengerHolder.bufferFactory as Lazy<*>).value as BufferHandle) }
                inner.delegate = lazy { TextureMixer(glResources, resourceHolder, (messengerHolder.bufferFactory as Lazy<*>).value as BufferHandle) }
                holder = inner
                // PreviewState receives this container, and releaseGlResources resets it before
                // freeing anything else.
                delegate = PreviewState(this)
            }
            else ->{
                holder = com.squareup.moshi.Moshi.Builder().build()
            }
        }
    }

    /**
     * Only keys listed in the providerDeps set are forwarded; for example, with providerDeps
     * holding only Foo's pair, asking for Bar's pair throws "undeclared dependency Deferred<...>".
     */
    override fun getBinding(key: ClassPair): LazyHolder {
        return if ((providerDeps as Set<*>).contains(key)) {
            (delegate as ComponentRegistry).getBinding(key)
        } else throw  AppRuntimeException("Attempting to request an undeclared dependency Deferred<$key>.")
    }

    /**
     * The class is wrapped with ClassPair.of before the check, so it is tested against the same
     * declaredDeps set that getObject uses.
     */
    override fun getInstance(key: Class<*>): Any? {
        return if ((declaredDeps as Set<*>).contains(ClassPair.of(key))) {
            val result = (delegate as ComponentRegistry).getInstance(key)
            // For RestrictedDependency, the resolved object is cast and a new
            // RestrictedDependencyWrapper is returned instead of it.
            // Firebase's restricting wrapper (RestrictedComponentContainer.RestrictedPublisher) is
            // not public, so the publisher is handed on as it is.
            if (key != com.google.firebase.events.Publisher::class.java) result else {
                result as com.google.firebase.events.Publisher
            }
        } else throw AppRuntimeException("Attempting to request an undeclared dependency $key.")
    }

    /**
     * setDeps is the allow-list here, and a key missing from it throws before the delegate is
     * consulted.
     */
    override fun getRegistration(key: ClassPair): Provider {
        return if ((setDeps as Set<*>).contains(key)) {
            (delegate as ComponentRegistry).getRegistration(key)
        } else throw AppRuntimeException("Attempting to request an undeclared dependency Provider<$key>.")
    }

    override fun getRegistrationFor(key: Class<*>): Provider {
        return getRegistration(ClassPair.of(key))
    }

    /**
     * Here holder serves as the set of element types allowed for set lookups.
     */
    override fun getSet(element: ClassPair): Set<*> {
        return if ((holder as Set<*>).contains(element)) {
            (delegate as ComponentRegistry).getSet(element)
        } else throw AppRuntimeException("Attempting to request an undeclared dependency Set<$element>.")
    }

    fun getDeferredOf(element: Class<*>): LazyHolder {
        return getBinding(ClassPair.of(element))
    }

    override fun getObject(key: ClassPair): Any? {
        return if ((declaredDeps as Set<*>).contains(key)) {
            (delegate as ComponentRegistry).getObject(key)
        } else throw AppRuntimeException("Attempting to request an undeclared dependency $key.")
    }

    fun getSetOf(element: Class<*>): Set<*> {
        return getSet(ClassPair.of(element))
    }

    /**
     * Checks four slots (providerDeps may be null) and adds a label for each missing one; with
     * setDeps and delegate null the message is "Missing required properties: symbol importance".
     * If none is missing, each slot is cast to its StackFrame field type.
     */
    fun build(): StackFrame {
        var missing = ""
        if (declaredDeps == null) {
            missing += " pc"
        }
        if (setDeps == null) {
            missing += " symbol"
        }
        if (holder == null) {
            missing += " offset"
        }
        if (delegate == null) {
            missing += " importance"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return StackFrame(
            declaredDeps as Long,
            setDeps as String,
            providerDeps as String?,
            holder as Long,
            delegate as Int
        )
    }

    /**
     * Frees in a fixed order: reset the preview, clear the buffer map, delete the quad's two
     * buffers, delete pooled framebuffers, then their textures, empty the pool, and finally delete
     * and clear the programs. The GLES20 calls need the owning GL context to be current.
     */
    fun releaseGlResources() {
        (delegate as PreviewState).reset()
        val uvBuffer = IntArray(1)
        val indexBuffer = IntArray(1)
        val vertexBuffer = IntArray(1)
        val m = providerDeps as MessengerHolder
        val map = m.bufferMap as HashMap<*, *>
        map.clear()
        // The quad keeps positions and texture coordinates in one buffer, so there is no uv buffer.
        val buffers = (m.bufferFactory as Lazy<*>).value as BufferHandle
        vertexBuffer[0] = buffers.arrayBuffer
        GLES20.glDeleteBuffers(1, vertexBuffer, 0)
        indexBuffer[0] = buffers.indexBuffer
        GLES20.glDeleteBuffers(1, indexBuffer, 0)
        // Setting -1 records that these buffer names no longer refer to live GL buffers.
        buffers.arrayBuffer = -1
        buffers.indexBuffer = -1
        val holder = (setDeps as FramebufferPool)
        val fbCache = holder.free as HashMap<*, *>
        for (element in fbCache.values) {
            val listOfFb = element as LinkedList<FramebufferTexture>
            for (framebuffer in listOfFb) {
                val framebufferId = framebuffer.framebufferId
                // Only ids of 0 or more are deleted, and each is set to -1 afterwards, so a second
                // run skips it.
                if (framebufferId >= 0) {
                    GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
                    framebuffer.framebufferId = -1
                }
            }
        }
        // The pooled targets' textures are deleted next, then the pool is emptied.
        val cacheMap = fbCache
        val values = cacheMap.values
        for (next in values) {
            val nextList = next as LinkedList<*>
            for (cTexture in nextList) {
                val cachedTexture = (cTexture as FramebufferTexture).textureSpec
                // An id of -1 means no GL texture is held for that entry.
                if (cachedTexture.id != -1) {
                    val arr = intArrayOf(cachedTexture.id)
                    GLES20.glDeleteTextures(1, arr, 0)
                }
            }
        }
        // The pool is cleared only after both passes, because the texture pass walks the same
        // lists as the framebuffer pass.
        cacheMap.clear()
        val glResources = (declaredDeps as GlResourceManager)
        val prg = (glResources.programs)
        val entrySet = prg.entries
        for (entry in entrySet) {
            GLES20.glDeleteProgram((entry.value as ShaderProgram2).programHandle)
        }
        prg.clear()
    }

    /**
     * Null or empty input gives an empty stack. Otherwise each SaveType's type names a class,
     * loaded with Class.forName, whose adapter decodes its data. Entries are pushed in list order,
     * matching serializeActions, which walks the stack from bottom to top.
     */
    fun deserializeActions(json: String?): Stack<BaseAction> {
        val moshi = (holder as com.squareup.moshi.Moshi)
        val stack = Stack<BaseAction>()
        if (json != null && json.length != 0) {
            val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, SaveType::class.java)
            val listAdapter = moshi.adapter<Any>(listType)
            val saved = listAdapter.fromJson(json)!!
            for (type in saved as List<SaveType>) {
                val action = moshi.adapter(Class.forName(type.type)).fromJson(type.data) as BaseAction
                stack.add(action)
            }
        }
        return stack
    }

    /**
     * Each action is encoded with the adapter for its runtime class and stored with that class
     * name, so subclasses come back as the same type.
     */
    fun serializeActions(actions: Stack<BaseAction>): String {
        val moshi = (holder as com.squareup.moshi.Moshi)
        val saved = ArrayList<SaveType>()
        for (action in actions) {
            val actionClass = action.javaClass
            val name = actionClass.getName()
            val json = (moshi.adapter(actionClass) as com.squareup.moshi.JsonAdapter<Any>).toJson(action)
            saved.add(SaveType(name, json))
        }
        val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, SaveType::class.java)
        return moshi.adapter<Any>(listType).toJson(saved)
    }

    /**
     * As the project DAO (AppDatabase.projectDao(): declaredDeps the database, holder the
     * "delete from project where coverPath=?" statement): deletes the projects with cover [path].
     */
    fun deleteByPath(path: String) {
        // The statement is acquired, bound at its single parameter, run inside a transaction and
        // always released in finally, which returns it to Room even when the update throws.
        val statement = holder as androidx.room.SharedSQLiteStatement
        val stmt = statement.acquire()
        stmt.bindString(1, path)
        try {
            (declaredDeps as androidx.room.RoomDatabase).runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * These four names must match the names passed to writeCrashFile for the crash save to be
     * fully removed.
     */
    fun clearSaveFiles(context: Context) {
        val ctx2 = context
        deleteCrashFile(ctx2, "timeline")
        deleteCrashFile(ctx2, "undo")
        deleteCrashFile(ctx2, "redo")
        deleteCrashFile(ctx2, "project")
    }

    companion object {
        @JvmStatic
        fun deleteCrashFile(context: Context, name: String) {
            val gotten = getCrashFile(context, name)
            if (gotten.exists()) {
                gotten.delete()
            }
        }

        @JvmStatic
        fun getCrashFile(context: Context, name: String): File {
            val file = File(context.cacheDir, "/crash/" + name)
            val parentFile = file.parentFile!!
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            return file
        }

        @JvmStatic
        fun readCrashFile(context: Context, name: String): String? {
            val racf = getCrashFile(context, name)
            return if (!racf.exists()) null else {
                val f = FileReader(racf)
                val ret = ContextUtils.readFully(f)
                f.close()
                ret
            }
        }

        @JvmStatic
        fun writeCrashFile(context: Context, name: String, json: String) {
            val gotten = getCrashFile(context, name)
            val writer = FileWriter(gotten)
            writer.write(json)
            writer.close()
        }
    }
}
