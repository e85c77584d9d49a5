// Stand-in for the host's API: a script that wants measured history.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

public interface IHistoricalMeasuresRequestor {
    void setHistoricalMeasuresProvider(IHistoricalMeasuresProvider provider);
}
