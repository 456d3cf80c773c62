/*
 * A persistent chain of KeyProvider elements in which each node adds one element on top of a left
 * pipeline. Lookup walks from the newest element toward the oldest. Folding visits the oldest
 * first. Removal by key returns a shorter chain and reuses unchanged nodes. Two chains are equal
 * when they hold the same elements, whatever their order.
 */
package com.rallevex.recgo

import java.io.Serializable

class CombinedContext(
    val element: KeyProvider,
    val left: Pipeline
) : Pipeline,
    Serializable {
    /**
     * Walks the chain without recursion and returns the first element that matches; the innermost
     * left, which is not a CombinedContext, answers last.
     */
    override fun apply(key: ContextKey<*>): KeyProvider? {
        var cur = this
        while (true) {
            cur.element.apply(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next.apply(key)
        }
    }

    /**
     * Recurses into left first, so operation receives the innermost element first and this node's
     * element last.
     */
    override fun <R> run(initial: R, operation: Function2<R, KeyProvider, R>): R =
        operation(left.run(initial, operation), element)

    /**
     * A match here drops this node by returning left; if the removal below changes nothing, the
     * same instance comes back.
     */
    override fun bind(key: ContextKey<*>): Pipeline {
        element.apply(key)?.let { return left }
        val newLeft = left.bind(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Starts at 2 to count this element and the innermost left; two nodes over a single element
     * give 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: KeyProvider): Boolean = apply(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            // The innermost left is cast to KeyProvider, so every chain must end in a single
            // element.
            if (next is CombinedContext) cur = next else return contains(next as KeyProvider)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + run(
            "", ContextFolder(0)
        ) + "]"
}
