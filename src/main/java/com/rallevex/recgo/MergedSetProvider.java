package com.rallevex.recgo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Set;

/** Collects the values of a number of providers into a single set. */
public final class MergedSetProvider implements Provider {

  /**
   * The individual providers of the entries. This will be null once their values have been
   * collected.
   */
  public volatile Set pending;

  /** The single set into which the values of all providers are collected. */
  public volatile Set resolved;

  /** Adds the value of each provider in {@link #pending} to {@link #resolved}. */
  public synchronized void flushPending() {
    // Each provider is queried exactly once. A value equal to one already collected adds no entry.
    for (Provider provider : (Set<Provider>) pending) {
      resolved.add(provider.get());
    }
    pending = null;
  }

  @Override
  public Object get() {
    // Double-checked so the providers are queried only once.
    if (resolved == null) {
      synchronized (this) {
        // Rechecked under the lock so only the first caller builds the set and queries the
        // providers.
        if (resolved == null) {
          Set collected = Collections.newSetFromMap(new ConcurrentHashMap<>());
          for (Provider provider : (Set<Provider>) pending) {
            collected.add(provider.get());
          }
          pending = null;
          resolved = collected;
        }
      }
    }
    // Callers get a read-only view, so adding to or removing from it throws.
    return Collections.unmodifiableSet(resolved);
  }
}
