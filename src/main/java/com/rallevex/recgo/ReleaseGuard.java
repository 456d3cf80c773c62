package com.rallevex.recgo;

/**
 * 资源释放守卫，用于在访问资源前检查其是否已被释放
 */
public final class ReleaseGuard {
    /**
     * 标记资源是否已被释放
     *
     * 使用 volatile 修饰符确保多线程环境下的可见性。
     */
    public volatile boolean released;

    /**
     * 检查资源是否已被释放
     *
     * 如果资源已被释放，此方法会抛出 IllegalStateException。
     *
     * @throws IllegalStateException 当资源已被释放时抛出
     */
    public final void checkNotReleased() {
        // Checked on every access, so any use after release throws rather than working on freed
        // state.
        if (released) throw new IllegalStateException("Already released");
    }
}
