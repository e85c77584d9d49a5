// Stand-in for the host's API: what a script hands to the host's export.
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;

public interface IDataExportProperties {
    IGridVisScript getScript();
}
