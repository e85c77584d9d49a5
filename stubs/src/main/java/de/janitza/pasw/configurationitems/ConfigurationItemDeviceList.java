// Stand-in for the host's API: the dialog's device selection.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Selects devices by name under the key DeviceList (comma-separated, empty selects all), in the
 * order given.
 */
public class ConfigurationItemDeviceList extends AbstractConfigurationItem implements IDeviceListConfigSubItem {
    public static final String DEVICE_LIST = "DeviceList";
    private final List<DeviceInformation> m_Devices;
    private List<DeviceInformation> m_Selected;

    public ConfigurationItemDeviceList(final List<DeviceInformation> devices) {
        m_Devices = devices == null ? new ArrayList<>() : devices;
        m_Selected = m_Devices;
    }

    @Override
    public String getName() {
        return DEVICE_LIST;
    }

    @Override
    public String getDisplayName() {
        return "Devices";
    }

    @Override
    public void load(final IConfigLoader loader) {
        final String names = loader.getValue(DEVICE_LIST, "").trim();
        m_Selected = new ArrayList<>();
        for (final String name : names.split("\\s*,\\s*")) {
            m_Devices.stream().filter(d -> d.getName().equals(name)).forEach(m_Selected::add);
        }
        if (names.isEmpty()) {
            m_Selected = m_Devices;
        }
    }

    @Override
    public void save(final IConfigSaver saver) {
        saver.putValue(DEVICE_LIST, m_Selected.stream().map(DeviceInformation::getName).collect(Collectors.joining(",")));
    }

    @Override
    public boolean validate() {
        return !m_Selected.isEmpty();
    }

    @Override
    protected void buildSummary() {
    }

    @Override
    public List<DeviceInformation> getSelectedDevices() {
        return m_Selected;
    }
}
