// Stand-in for the host's API: recorded events of a device.
package de.janitza.pasw.device.core.historical.api.provider;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.historical.api.HistoricalEvent;

import java.util.List;

public interface IHistoricalEventsProvider {
    List<HistoricalEvent> getEvents(DeviceInformation device, long from, long to);
}
