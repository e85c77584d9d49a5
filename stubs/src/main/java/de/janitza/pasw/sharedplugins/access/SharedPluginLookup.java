// Stand-in for the host's API: the lookup of a shared plug-in's services.
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class SharedPluginLookup {
    private SharedPluginLookup() {
    }

    /** The META-INF/services entries visible to the class's loader. */
    public static Lookup getContext(final Class<?> type) {
        return Lookups.metaInfServices(type.getClassLoader());
    }
}
