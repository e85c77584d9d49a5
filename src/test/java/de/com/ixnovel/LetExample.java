/*
 * Runs the report script outside the desktop host. It loads a CSV data file into in-memory maps,
 * creates the script's configuration items against that data and feeds them a properties file. It
 * then applies a template, either from a given file or from the selection, and validates each item
 * in order. It executes the script only when all pass. The nested History class serves the
 * project, the devices, the measured values, the events and the transients to whatever requestor
 * the script passes in.
 */
package de.com.ixnovel;

import de.com.ixnovel.core.conf.InformationConfigurationItemImpl;
import de.com.ixnovel.core.conf.LoadTemplateConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.historical.api.HistoricalEvent;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalEventsProvider;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalTransientsProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IDataProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScriptConfiguration;
import de.janitza.pasw.scripting.gridvis.script.requestor.IDevicesRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalEventsRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalMeasuresRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalTransientsRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IProjectRequestor;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;

/**
 * Stand-in for the desktop host: runs the script on a data file and settings.
 * Usage: {@code LetExample <data.csv> <settings.properties> [thresholds.xml]}.
 */
public final class LetExample {

    private LetExample() {
    }

    public static void main(final String[] args) throws Exception {
        // The first two arguments are required; the optional third names a threshold file.
        final String refused = run(Paths.get(args[0]), Paths.get(args[1]), args.length > 2 ? args[2] : null);
        if (refused != null) {
            System.err.println("Not valid: " + refused);
            System.exit(1);
        }
    }

    /** @return the display name of the first item that does not validate, or null */
    public static String run(final Path data, final Path settings, final String thresholds) throws Exception {
        // Requires a registered script implementation on the default lookup.
        final IGridVisScript script = Lookup.getDefault().lookup(IGridVisScript.class);
        final Properties properties = new Properties();
        try (Reader in = Files.newBufferedReader(settings)) {
            properties.load(in);
        }
        // Items are created before the settings are loaded, so the listing below shows the default
        // visibility.
        final List<IConfigurationItem> items = script.createConfigurationItems(new History(data));
        System.out.println(script.getDisplayName() + ": " + script.getDescription());
        items.stream().filter(IConfigurationItem::isVisible).forEach(item -> System.out.println("  " + item.getDisplayName()));
        // The two-argument getProperty returns the item's default when a key is missing.
        items.forEach(item -> item.load(properties::getProperty));

        // Null when the script builds no such item, which would fail at the next use.
        final LoadTemplateConfigurationItemImpl template = find(items, LoadTemplateConfigurationItemImpl.class);
        // An explicit file wins; otherwise the built-in template is reloaded unless the selection
        // is the user-defined one, whose template came from the settings.
        if (thresholds != null) {
            template.loadConfiguration(thresholds);
        } else if (template.getSelection().getValue() != template.getUserDefinedSelection()) {
            template.loadConfigurationBySelection();
        }
        find(items, InformationConfigurationItemImpl.class).setElementFailureStatus();
        // Stops at the first item in list order that fails, for example the template item when
        // Let.Selection is 0, and then nothing runs.
        for (final IConfigurationItem item : items) {
            if (!item.validate()) {
                return item.getDisplayName();
            }
        }
        script.execute(new IGridVisScriptConfiguration() {
            @Override
            public <T> T getConfigurationItem(final Class<T> type) {
                return find(items, type);
            }
        });
        return null;
    }

    private static <T> T find(final List<IConfigurationItem> items, final Class<T> type) {
        // Returns the first item in list order that is an instance of the type, subclasses
        // included, or null.
        return items.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The data file as the host's project, devices and history. */
    private static final class History implements IDataProvider, IHistoricalMeasuresProvider, IHistoricalEventsProvider, IHistoricalTransientsProvider {
        private final FileObject m_Directory;
        private final Map<String, DeviceInformation> m_Devices = new LinkedHashMap<>();
        private final Map<String, SortedMap<Long, Double>> m_Values = new HashMap<>();
        /** Events under E and the device's id, transients under T. */
        private final Map<String, List<HistoricalEvent>> m_Events = new HashMap<>();

        History(final Path file) throws IOException {
            // The folder takes the file name without its last extension: "data.v2.csv" becomes
            // "data.v2".
            m_Directory = FileUtil.createMemoryFileSystem().getRoot().createFolder(file.getFileName().toString().replaceFirst("\\.[^.]*$", ""));
            for (final String line : Files.readAllLines(file)) {
                // A limit of -1 keeps trailing empty fields, so an empty phase stays "" instead of
                // shortening the array.
                final String[] f = line.split(",", -1);
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                // Devices get ids 1, 2 and so on in order of first appearance, since the map keeps
                // insertion order.
                final DeviceInformation device = m_Devices.computeIfAbsent(f[1], name -> new DeviceInformation(m_Devices.size() + 1, name));
                // Keyed by record letter plus device id, such as "E1"; a list is made even for M
                // rows.
                final List<HistoricalEvent> events = m_Events.computeIfAbsent(f[0] + device.getId(), k -> new ArrayList<>());
                switch (f[0]) {
                    case "M":
                        // The key has no separator: device 1, U_LN, L1 gives "1U_LNL1", and an
                        // empty phase gives "1FREQ". A repeated timestamp replaces the earlier
                        // value.
                        m_Values.computeIfAbsent(device.getId() + f[2] + f[3], k -> new TreeMap<>()).put(millis(f[4]), Double.valueOf(f[5]));
                        break;
                    case "E":
                        events.add(new HistoricalEvent(f[2], f[3], millis(f[4]), millis(f[5]), Double.parseDouble(f[6]), Double.parseDouble(f[7])));
                        break;
                    case "T":
                        // One timestamp serves as both start and end, and the last number is fixed
                        // at 0.
                        events.add(new HistoricalEvent("Transient", f[2], millis(f[3]), millis(f[3]), Double.parseDouble(f[4]), 0));
                        break;
                    default:
                        // A record of any other kind aborts the whole load.
                        throw new IOException("Unknown record: " + line);
                }
            }
        }

        private static long millis(final String time) {
            // The ISO local date-time is read in the JVM's default zone.
            return LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }

        private List<HistoricalEvent> within(final String key, final long from, final long to) {
            // Half-open by start time: an event that started before from is excluded even if it
            // overlaps.
            return m_Events.getOrDefault(key, new ArrayList<>()).stream().filter(e -> e.getStart() >= from && e.getStart() < to).collect(Collectors.toList());
        }

        @Override
        public void provide(final Object requestor) {
            // Each interface is checked on its own, so a requestor implementing several gets all
            // of them.
            if (requestor instanceof IProjectRequestor) {
                ((IProjectRequestor) requestor).setProject(new Project() {
                    @Override
                    public FileObject getProjectDirectory() {
                        return m_Directory;
                    }

                    @Override
                    public Lookup getLookup() {
                        return Lookup.EMPTY;
                    }
                });
            }
            if (requestor instanceof IDevicesRequestor) {
                ((IDevicesRequestor) requestor).setDevices(new ArrayList<>(m_Devices.values()));
            }
            if (requestor instanceof IHistoricalMeasuresRequestor) {
                ((IHistoricalMeasuresRequestor) requestor).setHistoricalMeasuresProvider(this);
            }
            if (requestor instanceof IHistoricalEventsRequestor) {
                ((IHistoricalEventsRequestor) requestor).setHistoricalEventsRequestor(this);
            }
            if (requestor instanceof IHistoricalTransientsRequestor) {
                ((IHistoricalTransientsRequestor) requestor).setHistoricalTransientsRequestor(this);
            }
        }

        @Override
        public SortedMap<Long, Double> getValues(final DeviceInformation device, final String value, final String phase, final long from, final long to) {
            // An empty phase maps to null phase lookups. subMap gives a half-open view backed by
            // the stored map and throws if from is greater than to.
            return m_Values.getOrDefault(device.getId() + value + (phase == null ? "" : phase), new TreeMap<>()).subMap(from, to);
        }

        @Override
        public List<HistoricalEvent> getEvents(final DeviceInformation device, final long from, final long to) {
            return within("E" + device.getId(), from, to);
        }

        @Override
        public List<HistoricalEvent> getTransients(final DeviceInformation device, final long from, final long to) {
            return within("T" + device.getId(), from, to);
        }
    }
}
