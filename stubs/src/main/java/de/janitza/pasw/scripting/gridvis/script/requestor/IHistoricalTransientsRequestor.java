// Stand-in for the host's API: a script that wants recorded transients.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.device.core.historical.api.provider.IHistoricalTransientsProvider;

public interface IHistoricalTransientsRequestor {
    void setHistoricalTransientsRequestor(IHistoricalTransientsProvider provider);
}
