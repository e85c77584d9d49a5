// Stand-in for the host's API: hands project, devices and history to the requestor interfaces.
package de.janitza.pasw.scripting.gridvis.script.api;

public interface IDataProvider {
    void provide(Object requestor);
}
