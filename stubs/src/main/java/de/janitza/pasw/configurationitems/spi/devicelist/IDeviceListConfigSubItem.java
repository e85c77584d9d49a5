// Stand-in for the host's API: the devices chosen in the dialog.
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public interface IDeviceListConfigSubItem {
    List<DeviceInformation> getSelectedDevices();
}
