// Stand-in for the host's API: reads an item's stored settings.
package de.janitza.pasw.configuration.spi;

public interface IConfigLoader {
    String getValue(String key, String defaultValue);
}
