// Stand-in for the host's API: a script that wants recorded events.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.device.core.historical.api.provider.IHistoricalEventsProvider;

public interface IHistoricalEventsRequestor {
    void setHistoricalEventsRequestor(IHistoricalEventsProvider provider);
}
