/*
 * Forwards Glide lifecycle callbacks to each registered DrawableTarget, held weakly so a target
 * that is otherwise unreachable drops out of the set.
 */
package com.rallevex.recgo;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverGroup implements LifecycleListener {

	public final Set observers = Collections.newSetFromMap(new WeakHashMap());

	@Override
	public void onStart() {
		// Iterates a snapshot copy, so a target adding or removing entries during its callback
		// does not disturb the loop.
		Iterator iterator = Util.getSnapshot(observers).iterator();

		while (iterator.hasNext()) {
			((DrawableTarget) iterator.next()).onStart();
		}
	}

	@Override
	public void onStop() {
		Iterator iterator = Util.getSnapshot(observers).iterator();

		while (iterator.hasNext()) {
			((DrawableTarget) iterator.next()).onStop();
		}
	}

	@Override
	public void onDestroy() {
		Iterator iterator = Util.getSnapshot(observers).iterator();

		while (iterator.hasNext()) {
			((DrawableTarget) iterator.next()).onDestroy();
		}
	}
}
