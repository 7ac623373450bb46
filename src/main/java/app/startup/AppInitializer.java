/*
 * Runs startup component initializers once each, in dependency order, and keeps their results for
 * the rest of the process. One shared instance is created lazily. discoverInitializers reads
 * metadata entries to find initializer classes, and initialize builds each one by reflection after
 * first running its declared dependencies recursively. The discovered set and the initialized map
 * are shared across all calls, so an already-initialized component is returned from the map rather
 * than created again.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.nordedex.congo.R;

import common.ListContentProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built
     * instance.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public final Context context;

    public final HashSet discovered;

    public final HashMap initialized;

    public AppInitializer(final Context context) {
        // Only the application context is kept, so the shared instance holds no activity context.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(final Context context) {
        if (AppInitializer.instance == null) {
            final Object lockObject = AppInitializer.lock;
            synchronized (lockObject) {
                if (AppInitializer.instance == null) {
                    AppInitializer.instance = new AppInitializer(context);
                }
            }
        }
        return AppInitializer.instance;
    }

    public final void discoverInitializers(final Bundle bundle) {
        final String string = this.context.getString(R.string.androidx_startup);
        if (bundle == null) {
            return;
        }
        try {
            // This local set tracks the components in progress for every initialize call in the
            // loop below; it is separate from the discovered field.
            final HashSet discovered = new HashSet();
            final Iterator iterator2 = bundle.keySet().iterator();
            while (iterator2.hasNext()) {
                final String str = (String) iterator2.next();
                // A key is accepted only when its value equals the startup marker string and the
                // named class is a ComponentInitializer; all other entries are ignored.
                if (string.equals(bundle.getString(str, (String) null))) {
                    final Class<?> forName = Class.forName(str);
                    if (ComponentInitializer.class.isAssignableFrom(forName)) {
                        this.discovered.add(forName);
                    }
                }
            }
            final Iterator iterator = this.discovered.iterator();
            while (iterator.hasNext()) {
                this.initialize((Class<Object>)(Class<?>) iterator.next(), discovered);
            }
        } catch (final ClassNotFoundException cause) {
            throw new StartupException(cause);
        }
    }

    public final Object initialize(Class component, HashSet initializing) {
        final HashMap initialized = this.initialized;
        final boolean tracing = ListContentProvider.isTracingEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(ListContentProvider.toSectionName(component.getSimpleName()));
            }
            // A component already in progress on this call chain means there is a dependency
            // cycle. Example: A depends on B and B depends on A. initialize(A) marks A, recurses
            // into B, and B's lookup of A reaches this throw.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            // Results are memoized, so a shared dependency is created only once even when several
            // components list it.
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each initializer needs a no-argument constructor. Any failure here, in a
                    // dependency or in create, is rethrown wrapped in StartupException, and that
                    // includes a cycle error raised in a nested call.
                    final ComponentInitializer initializer =
                            (ComponentInitializer) component.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    final List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Object dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                this.initialize((Class) dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.context);
                    // A component leaves the in-progress set only after its create call succeeds.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (final Throwable cause) {
                    throw new StartupException(cause);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
