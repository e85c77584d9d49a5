// Stand-in for the host's API: builds the device list item of a script.
package de.janitza.dataexport.common.core;

import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public final class ConfigurationItemDeviceListHelper {
    private ConfigurationItemDeviceListHelper() {
    }

    public static ConfigurationItemDeviceList getConfigurationItemDeviceListLet(final List<DeviceInformation> devices) {
        return new ConfigurationItemDeviceList(devices);
    }
}
