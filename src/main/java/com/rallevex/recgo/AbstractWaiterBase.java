package com.rallevex.recgo;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

/**
 * Holds the atomic helper for the {@code Ð} and {@code Ñ} fields, falling back to another
 * helper when the field updaters cannot be created.
 */
public abstract class AbstractWaiterBase extends TaskBase2 {
	public static final ClassLogger LOGGER = new ClassLogger(AbstractWaiterBase.class);
	public static final CoroutineLauncher ATOMIC_HELPER;

	static {
		CoroutineLauncher helper;
		Throwable nullThrowable;
		// newUpdater throws when a field name, type or volatile modifier does not match. Any such
		// failure falls back to the other helper.
		try {
			helper =
					new RefCountUpdater(
							AtomicReferenceFieldUpdater.newUpdater(
									AbstractWaiterBase.class, Set.class, "Ð"),
							AtomicIntegerFieldUpdater.newUpdater(AbstractWaiterBase.class, "Ñ"));
			nullThrowable = null;
		} catch (Throwable reflectionFailure) {
			helper = new RefCountDecrementer();
			nullThrowable = reflectionFailure;
		}
		ATOMIC_HELPER = helper;

		// Logged only after ATOMIC_HELPER is assigned, so the class still initializes when the
		// updaters fail.
		if (nullThrowable != null) {
			LOGGER.getLogger().log(Level.SEVERE, "SafeAtomicHelper is broken!", nullThrowable);
		}
	}

	// Looked up by name by the field updaters above.
	public volatile Set Ð;

	/**
	 * Must stay a volatile int for AtomicIntegerFieldUpdater to accept it.
	 */
	public volatile int Ñ;

}
