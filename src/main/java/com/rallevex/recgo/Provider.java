/*
 * Redeclares get() on top of the Firebase inject Provider interface, returning Object.
 */
package com.rallevex.recgo;

public interface Provider extends com.google.firebase.inject.Provider {

    Object get();
}
