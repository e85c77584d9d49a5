// Stand-in for the host's API: where the dialog finds an item's editor components.
package de.janitza.pasw.configuration.spi;

import org.openide.util.Lookup;

public interface IProvidesComponentFactory {
    Lookup getComponentFactoryLookup();
}
