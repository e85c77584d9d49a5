// Stand-in for the host's API: measured 10-minute values of a device, time in ms to value.
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.database.DeviceInformation;

import java.util.SortedMap;

public interface IHistoricalMeasuresProvider {
    SortedMap<Long, Double> getValues(DeviceInformation device, String value, String phase, long from, long to);
}
