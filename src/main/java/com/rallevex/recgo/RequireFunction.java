/*
 * Script-callable require function that evaluates its argument to a module name and returns the
 * module for that name. Lookup checks a per-instance cache first, then the registry's factories
 * map. An unknown name yields CacheEntry.EMPTY. A factory that throws becomes an
 * IllegalStateException naming the module.
 */
package com.rallevex.recgo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends BaseFunction {
    public final GlResourceManager registry;
    public final HashMap moduleCache = new HashMap();

    public RequireFunction(GlResourceManager gvkRegistry) {
        super("require");
        this.registry = gvkRegistry;
    }

    @Override
    public final CacheEntry execute(MessengerHolder context, List arguments) {
        IndexChecks.checkArgCount(1, "require", arguments);
        CacheEntry evaluated0 = ((ActionManager) context.actionManager).evaluate(context, (CacheEntry) arguments.get(0));
        String name = evaluated0.asString();

        HashMap cache = moduleCache;
        // A cache hit skips the factory, so a cached function module comes back as the same object
        // on every later call.
        if (cache.containsKey(name)) {
            return (CacheEntry) cache.get(name);
        }
        
        HashMap factories = registry.factories;
        CacheEntry module;
        if (factories.containsKey(name)) {
            Callable callable = (Callable) factories.get(name);
            try {
                module = (CacheEntry) callable.call();
            } catch (Exception e) {
                throw new IllegalStateException(TextUtil.concat("Failed to create API implementation: ", name));
            }
        } else {
            // EMPTY is not a cached type, so an unknown name is looked up again on every call.
            module = CacheEntry.EMPTY;
        }

        // Only function modules are cached for later lookups
        if (module instanceof BaseFunction) {
            cache.put(name, (BaseFunction) module);
        }
        
        return module;
    }
}
