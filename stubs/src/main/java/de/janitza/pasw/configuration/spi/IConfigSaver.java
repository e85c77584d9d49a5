// Stand-in for the host's API: stores an item's settings.
package de.janitza.pasw.configuration.spi;

public interface IConfigSaver {
    void putValue(String key, String value);
}
