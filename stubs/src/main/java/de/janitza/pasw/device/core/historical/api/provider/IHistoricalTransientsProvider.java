// Stand-in for the host's API: recorded transients of a device.
package de.janitza.pasw.device.core.historical.api.provider;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.historical.api.HistoricalEvent;

import java.util.List;

public interface IHistoricalTransientsProvider {
    List<HistoricalEvent> getTransients(DeviceInformation device, long from, long to);
}
