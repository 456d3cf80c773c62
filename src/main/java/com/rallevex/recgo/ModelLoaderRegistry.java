/*
 * Keeps an ordered list of model-class, data-class and factory entries, and builds loaders by
 * asking each matching factory in the order the entries were added. Factories receive the registry
 * itself, so they can request nested loaders. activeEntries marks the entries being built at that
 * moment, so a nested request skips them instead of recursing without end. Every public method is
 * synchronized on the registry. A throw from any factory clears all marks before it is rethrown.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModelLoaderRegistry {

    public static final EmptyHolder DEFAULT_FACTORY = new EmptyHolder();

    /**
     * Returned by build when every match was skipped because it was already being built.
     */
    public static final FileModelLoaderFactory EMPTY_MODEL_LOADER = new FileModelLoaderFactory(2);

    public final EmptyHolder factory;

    public final FactoryPool pool;


    /**
     * Insertion order decides the order of the loaders that build and getModelLoaders return.
     */
    public final ArrayList entries = new ArrayList<>();

    // Entries whose loaders are currently being built, to guard against recursive lookups
    public final HashSet activeEntries = new HashSet();

    public ModelLoaderRegistry(FactoryPool pool) {
        this.pool = pool;
        this.factory = DEFAULT_FACTORY;
    }

    public final synchronized void append(Class modelClass, Class dataClass, ObjectFactory3 loaderFactory) {
        RegistryEntry entry = new RegistryEntry(modelClass, dataClass,loaderFactory);
        ArrayList entries = this.entries;
        // Inserting at index size is the same as appending at the end.
        entries.add(entries.size(), entry);
    }

    public final synchronized FrameSource build(Class modelClass, Class dataClass) {
        boolean skipped = false;
        try {
            ArrayList loaders = new ArrayList();
            ArrayList entries = this.entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                RegistryEntry entry = (RegistryEntry) entries.get(i);
                if (activeEntries.contains(entry)) {
                    skipped = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    activeEntries.add(entry);
                    FrameSource loader = entry.factory.createLoader(this);
                    loaders.add(loader);
                    activeEntries.remove(entry);
                }
            }
            // Two or more matches are wrapped in a MultiModelLoader that shares the pool. A single
            // match is returned as it is.
            if (loaders.size() > 1) {
                EmptyHolder factory = this.factory;
                FactoryPool pool = this.pool;
                factory.getClass();
                return new MultiModelLoader(loaders, pool);
            } else if (loaders.size() == 1) {
                return (FrameSource) loaders.get(0);
            } else {
                // When the only candidates were in-progress entries, a nested lookup gets the
                // empty loader instead of failing.
                if (skipped) {
                    return EMPTY_MODEL_LOADER;
                }
                throw new MissingModelLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
            }
        } catch (Throwable e) {
            // All marks are cleared, not just one, because the exception may unwind through
            // several nested builds.
            this.activeEntries.clear();
            throw e;
        }
    }


    /**
     * Returns each distinct data class whose entry's model class matches, in the order first seen.
     * In-progress marks are not checked here.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList();
        for (Object item : this.entries) {
            RegistryEntry entry = (RegistryEntry) item;
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    /**
     * Matches on the model class alone and returns an empty list rather than throwing when nothing
     * matches.
     */
    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        try {
            ArrayList loaders = new ArrayList();
            ArrayList entries = this.entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                RegistryEntry entry = (RegistryEntry) entries.get(i);
                if (activeEntries.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                this.activeEntries.add(entry);
                FrameSource loader = entry.factory.createLoader(this);
                loaders.add(loader);
                this.activeEntries.remove(entry);
            }
            return loaders;
        } catch (Throwable e) {
            this.activeEntries.clear();
            throw e;
        }
    }
}
