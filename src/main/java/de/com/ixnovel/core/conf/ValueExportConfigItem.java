/*
 * Holds a threshold template read from a class-path resource, a file, saved settings or an empty
 * default, and drops entries that the value filter or the values mode rejects. It then derives
 * absolute per-phase thresholds from it, using the phase flags and nominal values of the
 * information item. The stored template stays in percent form: rebuild recomputes the effective
 * list whenever phases, nominal values or the template change. The information item must be set
 * before any load or update, since rebuild reads it.
 */
package de.com.ixnovel.core.conf;

import de.com.ixnovel.core.jaxb.ThresholdConfiguration;
import de.com.ixnovel.core.jaxb.ThresholdConfiguration.ThresholdValue;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;

import org.openide.util.Lookup;

/**
 * Threshold item: the loaded template and the effective thresholds, each entry for every selected
 * phase with absolute limits (U_LN, U_LL and FREQ are stored in % of the nominal values).
 */
public class ValueExportConfigItem extends AbstractConfigurationItem implements IProvidesComponentFactory {
    /**
     * Settings key under which save and load keep the template as XML text.
     */
    public static final String THRESHOLDS = "Let.Thresholds";
    private final Predicate<String> m_Filter;
    /**
     * Null until set, which makes read drop every harmonic id.
     */
    private EValuesMode m_ValuesMode;
    /**
     * Dereferenced by getSelectedPhases and rebuild, so a load or update before this is set
     * throws.
     */
    private InformationConfigurationItemImpl m_Information;
    /**
     * The template in stored form; save and saveFile write this, and rebuild derives m_Thresholds
     * from it.
     */
    private ThresholdConfiguration m_Configuration = new ThresholdConfiguration();
    /**
     * Replaced as a whole by rebuild, so a list fetched earlier does not see later changes.
     */
    private List<Threshold> m_Thresholds = new ArrayList<>();

    /**
     * @param deviceList the devices whose values the thresholds are checked on
     * @param filter accepts the value ids that are kept from a loaded template
     */
    public ValueExportConfigItem(IDeviceListConfigSubItem deviceList, Predicate<String> filter) {
        m_Filter = filter;
    }

    /** Harmonics are kept from a template only in {@link EValuesMode#HIST_ALL_HARMONICS}. */
    public void setValuesMode(EValuesMode mode) {
        m_ValuesMode = mode;
    }

    /** Only stores the item, which is still being built when it calls this. */
    public void setInformation(InformationConfigurationItemImpl information) {
        m_Information = information;
    }

    /** Follows the information item's ShowLimits, the one element this item listens to. */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A null new value counts as false and hides the item.
        setVisible(Boolean.TRUE.equals(evt.getNewValue()));
    }

    public void updatePhaseSelection() {
        // Recomputes from the stored template, so the flags must already hold their new values.
        rebuild();
    }

    public void updateNominalValues() {
        rebuild();
    }

    /** @param path a template on the class path */
    public void loadResource(String path) {
        // Class.getResource resolves a path without a leading slash relative to this class's
        // package.
        read(() -> JAXB.unmarshal(ValueExportConfigItem.class.getResource(path), ThresholdConfiguration.class));
    }

    public void loadFile(String path) {
        // A missing or unreadable file makes JAXB throw DataBindingException, which read catches,
        // so the current template stays.
        read(() -> JAXB.unmarshal(new File(path), ThresholdConfiguration.class));
    }

    public void loadEmpty() {
        read(ThresholdConfiguration::new);
    }

    public void saveFile(String path) {
        JAXB.marshal(m_Configuration, new File(path));
    }

    /** @return the effective thresholds */
    public List<Threshold> getThresholds() {
        return m_Thresholds;
    }

    /** Keeps the accepted entries; what does not parse is logged and skipped. */
    private void read(Supplier<ThresholdConfiguration> reader) {
        try {
            // The reader runs inside the try, so a failed parse leaves both the template and the
            // thresholds unchanged.
            final ThresholdConfiguration configuration = reader.get();
            // && binds tighter than ||: an entry goes if the filter rejects it, or if its whole id
            // is H plus digits and the mode is not HIST_ALL_HARMONICS. For example, "H5" is
            // dropped while the mode is null, but "H5_ABS" does not match the pattern and depends
            // only on the filter.
            configuration.getThresholdValue().removeIf(entry -> !m_Filter.test(entry.getValue())
                    || entry.getValue().matches("H\\d+") && m_ValuesMode != EValuesMode.HIST_ALL_HARMONICS);
            // Assigned after filtering, so saved templates omit the dropped entries too.
            m_Configuration = configuration;
            rebuild();
        } catch (DataBindingException e) {
            Logger.getLogger(ValueExportConfigItem.class.getName()).log(Level.WARNING, "Could not read thresholds", e);
        }
    }

    /** @return L1 to L6 as far as the information item selects them */
    public List<String> getSelectedPhases() {
        final List<Element<Boolean>> phaseFlags = Arrays.asList(m_Information.getPhaseL1(), m_Information.getPhaseL2(),
                m_Information.getPhaseL3(), m_Information.getPhaseL4(), m_Information.getPhaseL5(), m_Information.getPhaseL6());
        final List<String> phases = new ArrayList<>();
        for (int i = 0; i < phaseFlags.size(); i++) {
            // Unboxed, so every phase flag must hold a non-null value.
            if (phaseFlags.get(i).getValue()) {
                // Index 0 becomes "L1": flags set for L1, L3 and L6 give [L1, L3, L6].
                phases.add("L" + (i + 1));
            }
        }
        return phases;
    }

    private void rebuild() {
        final List<String> phases = getSelectedPhases();
        final List<Threshold> thresholds = new ArrayList<>();
        for (final ThresholdValue entry : m_Configuration.getThresholdValue()) {
            final String value = entry.getValue();
            // Only U_LN, U_LL and FREQ get a nominal value; every other id keeps its limits as
            // absolute values.
            final Float nominal = "U_LN".equals(value) ? m_Information.getVoltageLN().getValue()
                    : "U_LL".equals(value) ? m_Information.getVoltageLL().getValue()
                    : "FREQ".equals(value) ? m_Information.getFrequency().getValue() : null;
            // FREQ and UNBAL yield one threshold with a null phase whatever the selection. Other
            // ids yield one per selected phase, and none when no phase is selected.
            for (final String phase : value.matches("FREQ|UNBAL") ? Collections.singletonList((String) null) : phases) {
                // A missing percent defaults to 100; missing bounds stay null.
                thresholds.add(new Threshold(value, phase, absolute(entry.getMin(), nominal), absolute(entry.getMax(), nominal),
                        entry.getPercent() == null ? 100 : entry.getPercent()));
            }
        }
        m_Thresholds = thresholds;
    }

    private static Double absolute(Double limit, Float nominal) {
        // Scales a percent limit by the nominal value, for example a min of 99 with a nominal of
        // 60 gives 99 * 60 / 100 = 59.4; a null on either side returns the limit unchanged.
        return limit == null || nominal == null ? limit : Double.valueOf(limit * nominal / 100);
    }

    @Override
    public String getDisplayName() {
        return Bundle.Let_ThresholdValues_DisplayName();
    }

    @Override
    public String getName() {
        return "Let.ValueExportConfigItem";
    }

    @Override
    public void load(IConfigLoader loader) {
        // A missing key keeps the current template; malformed XML is logged by read and also keeps
        // it.
        final String xml = loader.getValue(THRESHOLDS, null);
        if (xml != null) {
            read(() -> JAXB.unmarshal(new StringReader(xml), ThresholdConfiguration.class));
        }
    }

    @Override
    public void save(IConfigSaver saver) {
        final StringWriter xml = new StringWriter();
        // Stores the percent template, so a reload rebuilds against the nominal values current at
        // that time.
        JAXB.marshal(m_Configuration, xml);
        saver.putValue(THRESHOLDS, xml.toString());
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    protected void buildSummary() {
    }

    @Override
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    /** A value of one phase (or null) with absolute limits (or null) and the share in % within. */
    public static final class Threshold {
        private final String m_Value;
        private final String m_Phase;
        private final Double m_Min;
        private final Double m_Max;
        private final double m_Percent;

        Threshold(String value, String phase, Double min, Double max, double percent) {
            m_Value = value;
            m_Phase = phase;
            m_Min = min;
            m_Max = max;
            m_Percent = percent;
        }

        public String getValue() {
            return m_Value;
        }

        public String getPhase() {
            return m_Phase;
        }

        public Double getMin() {
            return m_Min;
        }

        public Double getMax() {
            return m_Max;
        }

        public double getPercent() {
            return m_Percent;
        }

        public boolean contains(double sample) {
            // A null bound leaves that side open and both bounds are inclusive: with 207 and 253,
            // the sample 253 is within but 253.1 is not.
            return (m_Min == null || sample >= m_Min) && (m_Max == null || sample <= m_Max);
        }
    }
}
