// Stand-in for the host's API: an item of the configuration dialog.
package de.janitza.pasw.configuration.spi;

public interface IConfigurationItem {
    String getName();

    String getDisplayName();

    void load(IConfigLoader loader);

    void save(IConfigSaver saver);

    boolean validate();

    boolean isValid();

    boolean isVisible();
}
