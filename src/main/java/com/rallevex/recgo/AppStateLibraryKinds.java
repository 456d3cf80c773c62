/*
 * Keeps AppState's kind 4 creation branch, the one that returns a new NoOpDigest, in a class of
 * its own.
 */
package com.rallevex.recgo;

// Left out of the build (build-excludes/P10-media-library-copies.txt): the kind of AppState that no file of the
// tree constructs (AppState(4)); its NoOpDigest exists nowhere in the tree. Moved here verbatim from AppState.java.
final class AppStateLibraryKinds {

    // ---- from AppState.java (create())
    Object switchContext() {
        switch (0) {
            case 4:
                return new NoOpDigest();
        }
    }
}
