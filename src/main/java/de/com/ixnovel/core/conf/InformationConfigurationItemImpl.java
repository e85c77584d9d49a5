/*
 * Holds a report's information settings as 28 typed Element objects: headline and logo text,
 * display flags, a link choice and global link, six phase flags, three nominal float values and a
 * device order. The constructor gives each element its default, registers it with the base item,
 * and links this item to a ValueExportConfigItem that receives a reference to it and listens to
 * the show-limits element. load reads every key as text, falling back to the default's text, then
 * parses flags and numbers. save writes the same keys back as text, so the two round-trip.
 * Validity rests on a single logo rule, and the update methods forward to the export item.
 */
package de.com.ixnovel.core.conf;

import de.com.ixnovel.core.api.IInformationConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Serves as a configuration item through AbstractConfigurationItem, exposes each setting through
 * IInformationConfigurationItem's getters, and provides a component factory lookup through
 * IProvidesComponentFactory.
 */
public class InformationConfigurationItemImpl extends AbstractConfigurationItem implements IInformationConfigurationItem, IProvidesComponentFactory {
    /**
     * Each key is both the name its Element is created with and the key that save writes and load
     * reads, so changing a key's text changes where the value is stored and looked up.
     */
    public static final String HEADLINE = "Let.Headline"; // NOI18N
    public static final String SHOW_LOGO = "Let.ShowLogo"; // NOI18N
    public static final String LOGO = "Let.Logo"; // NOI18N
    public static final String LOGO_INFO = "Let.LogoInfo"; // NOI18N
    public static final String SHOW_DATE = "Let.ShowDate"; // NOI18N
    public static final String SHOW_PAGE_NUMBER = "Let.ShowPageNumber"; // NOI18N
    public static final String SHOW_LEGEND = "Let.ShowLegend"; // NOI18N
    public static final String SHOW_LINKS = "Let.ShowLinks"; // NOI18N
    public static final String LINK_SELECTION = "Let.LinkSelection"; // NOI18N
    public static final String GLOBAL_LINK = "Let.GlobalLink"; // NOI18N
    public static String PHASE_L1 = "Let.PhaseL1"; // NOI18N
    public static String PHASE_L2 = "Let.PhaseL2"; // NOI18N
    public static String PHASE_L3 = "Let.PhaseL3"; // NOI18N
    public static String PHASE_L4 = "Let.PhaseL4"; // NOI18N
    public static String PHASE_L5 = "Let.PhaseL5"; // NOI18N
    public static String PHASE_L6 = "Let.PhaseL6"; // NOI18N
    public static String VOLTAGE_LN = "Let.VoltageLN"; // NOI18N
    public static String VOLTAGE_LL = "Let.VoltageLL"; // NOI18N
    public static String FREQUENCY = "Let.Frequency"; // NOI18N
    public static final String SHOW_LIMITS = "Let.ShowLimits"; // NOI18N
    public static final String SHOW_EVENTS = "Let.ShowEvents"; // NOI18N
    public static final String SHOW_TRANSIENTS = "Let.ShowTransients"; // NOI18N
    public static final String SHOW_HISTOGRAM = "Let.ShowHistogram"; // NOI18N
    public static final String SHOW_HEATMAP = "Let.ShowHeatmap"; // NOI18N
    public static final String SHOW_DETAILS = "Let.ShowDetails"; // NOI18N
    public static final String SHOW_CALENDAR_WEEK = "Let.ShowCalendarWeek"; // NOI18N
    public static final String SHOW_DETAIL_TABS = "Let.ShowDetailTabs"; // NOI18N
    public static final String DEVICE_ORDER = "Let.DeviceOrder"; // NOI18N
    /* Element */
    private final Element<String> m_Headline;
    private final Element<Boolean> m_ShowLogo;
    private final Element<String> m_Logo;
    private final Element<String> m_LogoInfo;
    private final Element<Boolean> m_ShowDate;
    private final Element<Boolean> m_ShowPageNumber;
    private final Element<Boolean> m_ShowLegend;
    private final Element<Boolean> m_ShowLinks;
    private final Element<Integer> m_LinkSelection;
    private final Element<String> m_GlobalLink;
    private final Element<Boolean> m_PhaseL1;
    private final Element<Boolean> m_PhaseL2;
    private final Element<Boolean> m_PhaseL3;
    private final Element<Boolean> m_PhaseL4;
    private final Element<Boolean> m_PhaseL5;
    private final Element<Boolean> m_PhaseL6;
    private final Element<Float> m_VoltageLN;
    private final Element<Float> m_Frequency;
    private final Element<Float> m_VoltageLL;
    private final Element<Boolean> m_ShowLimits;
    private final Element<Boolean> m_ShowEvents;
    private final Element<Boolean> m_ShowTransients;
    private final Element<Boolean> m_ShowHistogram;
    private final Element<Boolean> m_ShowHeatmap;
    private final Element<Boolean> m_ShowDetails;
    private final Element<Boolean> m_ShowCalendarWeek;
    private final Element<Boolean> m_ShowDetailTabs;
    /**
     * Stored and parsed as an int like the link selection; its default is 0.
     */
    private final Element<Integer> m_DeviceOrder;

    /**
     * Shared with the export item: the constructor hands it this object, subscribes it to
     * show-limits changes, and updateThresholds and updateNominalValues forward to it.
     */
    private final ValueExportConfigItem m_ValueExportConfigItem;

    /**
     * Builds all 28 elements in groups, registering each group before the next is built, then
     * wires the export item and finally calls initWithDefaults once every element exists and is
     * registered.
     */
    @SuppressWarnings("unchecked")
    public InformationConfigurationItemImpl(ValueExportConfigItem config) {
        super();
        m_ValueExportConfigItem = config;

        m_Headline = new Element<>(HEADLINE);
        m_Headline.setDefaultValue("LET Report"); // NOI18N
        // The initial and current values are both set to the default, so a fresh item holds its
        // defaults before any load.
        m_Headline.setInitialValue(m_Headline.getDefaultValue());
        m_Headline.setValue(m_Headline.getDefaultValue());

        m_ShowLogo = new Element<>(SHOW_LOGO);
        m_ShowLogo.setDefaultValue(Boolean.FALSE);
        m_ShowLogo.setInitialValue(m_ShowLogo.getDefaultValue());
        m_ShowLogo.setValue(m_ShowLogo.getDefaultValue());

        m_Logo = new Element<>(LOGO);
        // An empty logo is valid only while show-logo is false; setElementFailureStatus flags it
        // otherwise.
        m_Logo.setDefaultValue(""); // NOI18N
        m_Logo.setInitialValue(m_Logo.getDefaultValue());
        m_Logo.setValue(m_Logo.getDefaultValue());

        m_LogoInfo = new Element<>(LOGO_INFO);
        m_LogoInfo.setDefaultValue(""); // NOI18N
        m_LogoInfo.setInitialValue(m_LogoInfo.getDefaultValue());
        m_LogoInfo.setValue(m_LogoInfo.getDefaultValue());

        m_ShowDate = new Element<>(SHOW_DATE);
        m_ShowDate.setDefaultValue(Boolean.TRUE);
        m_ShowDate.setInitialValue(m_ShowDate.getDefaultValue());
        m_ShowDate.setValue(m_ShowDate.getDefaultValue());

        m_ShowPageNumber = new Element<>(SHOW_PAGE_NUMBER);
        m_ShowPageNumber.setDefaultValue(Boolean.TRUE);
        m_ShowPageNumber.setInitialValue(m_ShowPageNumber.getDefaultValue());
        m_ShowPageNumber.setValue(m_ShowPageNumber.getDefaultValue());

        m_ShowLegend = new Element<>(SHOW_LEGEND);
        m_ShowLegend.setDefaultValue(Boolean.FALSE);
        m_ShowLegend.setInitialValue(m_ShowLegend.getDefaultValue());
        m_ShowLegend.setValue(m_ShowLegend.getDefaultValue());

        m_ShowLinks = new Element<>(SHOW_LINKS);
        m_ShowLinks.setDefaultValue(Boolean.TRUE);
        m_ShowLinks.setInitialValue(m_ShowLinks.getDefaultValue());
        m_ShowLinks.setValue(m_ShowLinks.getDefaultValue());

        m_LinkSelection = new Element<>(LINK_SELECTION);
        m_LinkSelection.setDefaultValue(0);
        m_LinkSelection.setInitialValue(m_LinkSelection.getDefaultValue());
        m_LinkSelection.setValue(m_LinkSelection.getDefaultValue());

        m_GlobalLink = new Element<>(GLOBAL_LINK);
        m_GlobalLink.setDefaultValue(""); // NOI18N
        m_GlobalLink.setInitialValue(m_GlobalLink.getDefaultValue());
        m_GlobalLink.setValue(m_GlobalLink.getDefaultValue());

        // Registers the first ten elements with the base item through its helper; each element
        // built later is registered the same way right after its group.
        putElementAndAddPCListener(m_Headline);
        putElementAndAddPCListener(m_ShowLogo);
        putElementAndAddPCListener(m_Logo);
        putElementAndAddPCListener(m_LogoInfo);
        putElementAndAddPCListener(m_ShowDate);
        putElementAndAddPCListener(m_ShowPageNumber);
        putElementAndAddPCListener(m_ShowLegend);
        putElementAndAddPCListener(m_ShowLinks);
        putElementAndAddPCListener(m_LinkSelection);
        putElementAndAddPCListener(m_GlobalLink);

        // These six elements get only a default here, not an initial or current value: L1 to L3
        // default to true and L4 to L6 default to false.
        m_PhaseL1 = new Element<>(PHASE_L1);
        m_PhaseL1.setDefaultValue(true);
        m_PhaseL2 = new Element<>(PHASE_L2);
        m_PhaseL2.setDefaultValue(true);
        m_PhaseL3 = new Element<>(PHASE_L3);
        m_PhaseL3.setDefaultValue(true);
        m_PhaseL4 = new Element<>(PHASE_L4);
        m_PhaseL4.setDefaultValue(false);
        m_PhaseL5 = new Element<>(PHASE_L5);
        m_PhaseL5.setDefaultValue(false);
        m_PhaseL6 = new Element<>(PHASE_L6);
        m_PhaseL6.setDefaultValue(false);
        // Runs before the phase elements are registered and before the later fields are assigned,
        // so at this point the getters for voltages, frequency, show-limits and the flags after it
        // still return null.
        m_ValueExportConfigItem.setInformation(this);

        putElementAndAddPCListener(m_PhaseL1);
        putElementAndAddPCListener(m_PhaseL2);
        putElementAndAddPCListener(m_PhaseL3);
        putElementAndAddPCListener(m_PhaseL4);
        putElementAndAddPCListener(m_PhaseL5);
        putElementAndAddPCListener(m_PhaseL6);

        // As with the phases, only defaults are set here; save writes these values with
        // String.valueOf, which gives text such as 230.0 that load parses back with
        // Float.parseFloat.
        m_VoltageLN = new Element<>(VOLTAGE_LN);
        m_VoltageLN.setDefaultValue(230f);
        m_VoltageLL = new Element<>(VOLTAGE_LL);
        m_VoltageLL.setDefaultValue(400f);
        m_Frequency = new Element<>(FREQUENCY);
        m_Frequency.setDefaultValue(50f);

        putElementAndAddPCListener(m_VoltageLN);
        putElementAndAddPCListener(m_VoltageLL);
        putElementAndAddPCListener(m_Frequency);

        m_ShowLimits = new Element<>(SHOW_LIMITS);
        m_ShowLimits.setDefaultValue(Boolean.TRUE);
        m_ShowLimits.setInitialValue(m_ShowLimits.getDefaultValue());
        m_ShowLimits.setValue(m_ShowLimits.getDefaultValue());

        m_ShowEvents = new Element<>(SHOW_EVENTS);
        m_ShowEvents.setDefaultValue(Boolean.TRUE);
        m_ShowEvents.setInitialValue(m_ShowEvents.getDefaultValue());
        m_ShowEvents.setValue(m_ShowEvents.getDefaultValue());

        m_ShowTransients = new Element<>(SHOW_TRANSIENTS);
        m_ShowTransients.setDefaultValue(Boolean.TRUE);
        m_ShowTransients.setInitialValue(m_ShowTransients.getDefaultValue());
        m_ShowTransients.setValue(m_ShowTransients.getDefaultValue());

        m_ShowHistogram = new Element<>(SHOW_HISTOGRAM);
        m_ShowHistogram.setDefaultValue(Boolean.TRUE);
        m_ShowHistogram.setInitialValue(m_ShowHistogram.getDefaultValue());
        m_ShowHistogram.setValue(m_ShowHistogram.getDefaultValue());

        m_ShowHeatmap = new Element<>(SHOW_HEATMAP);
        m_ShowHeatmap.setDefaultValue(Boolean.TRUE);
        m_ShowHeatmap.setInitialValue(m_ShowHeatmap.getDefaultValue());
        m_ShowHeatmap.setValue(m_ShowHeatmap.getDefaultValue());

        m_ShowDetails = new Element<>(SHOW_DETAILS);
        m_ShowDetails.setDefaultValue(Boolean.TRUE);
        m_ShowDetails.setInitialValue(m_ShowDetails.getDefaultValue());
        m_ShowDetails.setValue(m_ShowDetails.getDefaultValue());

        m_ShowCalendarWeek = new Element<>(SHOW_CALENDAR_WEEK);
        m_ShowCalendarWeek.setDefaultValue(Boolean.TRUE);
        m_ShowCalendarWeek.setInitialValue(m_ShowCalendarWeek.getDefaultValue());
        m_ShowCalendarWeek.setValue(m_ShowCalendarWeek.getDefaultValue());

        m_ShowDetailTabs = new Element<>(SHOW_DETAIL_TABS);
        m_ShowDetailTabs.setDefaultValue(Boolean.FALSE);
        m_ShowDetailTabs.setInitialValue(m_ShowDetailTabs.getDefaultValue());
        m_ShowDetailTabs.setValue(m_ShowDetailTabs.getDefaultValue());

        m_DeviceOrder = new Element<>(DEVICE_ORDER);
        m_DeviceOrder.setDefaultValue(0);
        m_DeviceOrder.setInitialValue(m_DeviceOrder.getDefaultValue());
        m_DeviceOrder.setValue(m_DeviceOrder.getDefaultValue());

        putElementAndAddPCListener(m_ShowLimits);
        putElementAndAddPCListener(m_ShowEvents);
        putElementAndAddPCListener(m_ShowTransients);
        putElementAndAddPCListener(m_ShowHistogram);
        putElementAndAddPCListener(m_ShowHeatmap);
        putElementAndAddPCListener(m_ShowDetails);
        putElementAndAddPCListener(m_ShowCalendarWeek);
        putElementAndAddPCListener(m_ShowDetailTabs);
        putElementAndAddPCListener(m_DeviceOrder);

        // The export item is added as a property change listener on the show-limits element alone,
        // so it is notified when that flag changes, including during load.
        this.getShowLimits().addPropertyChangeListener(m_ValueExportConfigItem);
        initWithDefaults();
    }

    @Override
    public String getDisplayName() {
        return Bundle.Let_Information_DisplayName();
    }

    @Override
    public void load(IConfigLoader loader) {
        // The four text settings are applied immediately, outside the try block below, so they
        // take effect even when a later numeric value fails to parse.
        m_Headline.setValue(loader.getValue(HEADLINE, m_Headline.getDefaultValue()));
        // Flags and numbers are first read as raw text. The fallback is the default rendered as
        // text, for example "false" for show-logo, so a missing key parses back to the default.
        String showLogo = loader.getValue(SHOW_LOGO, String.valueOf(m_ShowLogo.getDefaultValue()));
        m_Logo.setValue(loader.getValue(LOGO, m_Logo.getDefaultValue()));
        m_LogoInfo.setValue(loader.getValue(LOGO_INFO, m_LogoInfo.getDefaultValue()));
        String showDate = loader.getValue(SHOW_DATE, String.valueOf(m_ShowDate.getDefaultValue()));
        String showPageNumber = loader.getValue(SHOW_PAGE_NUMBER, String.valueOf(m_ShowPageNumber.getDefaultValue()));
        String showLegend = loader.getValue(SHOW_LEGEND, String.valueOf(m_ShowLegend.getDefaultValue()));
        String showLinks = loader.getValue(SHOW_LINKS, String.valueOf(m_ShowLinks.getDefaultValue()));
        String linkSelection = loader.getValue(LINK_SELECTION, String.valueOf(m_LinkSelection.getDefaultValue()));
        m_GlobalLink.setValue(loader.getValue(GLOBAL_LINK, m_GlobalLink.getDefaultValue()));
        String phaseL1 = loader.getValue(PHASE_L1, String.valueOf(m_PhaseL1.getDefaultValue()));
        String phaseL2 = loader.getValue(PHASE_L2, String.valueOf(m_PhaseL2.getDefaultValue()));
        String phaseL3 = loader.getValue(PHASE_L3, String.valueOf(m_PhaseL3.getDefaultValue()));
        String phaseL4 = loader.getValue(PHASE_L4, String.valueOf(m_PhaseL4.getDefaultValue()));
        String phaseL5 = loader.getValue(PHASE_L5, String.valueOf(m_PhaseL5.getDefaultValue()));
        String phaseL6 = loader.getValue(PHASE_L6, String.valueOf(m_PhaseL6.getDefaultValue()));
        // The fallback text for a float default is, for example, "230.0", which Float.parseFloat
        // turns back into 230.0.
        String voltageLN = loader.getValue(VOLTAGE_LN, String.valueOf(m_VoltageLN.getDefaultValue()));
        String voltageLL = loader.getValue(VOLTAGE_LL, String.valueOf(m_VoltageLL.getDefaultValue()));
        String frequency = loader.getValue(FREQUENCY, String.valueOf(m_Frequency.getDefaultValue()));
        String showLimits = loader.getValue(SHOW_LIMITS, String.valueOf(m_ShowLimits.getDefaultValue()));
        String showEvents = loader.getValue(SHOW_EVENTS, String.valueOf(m_ShowEvents.getDefaultValue()));
        String showTransients = loader.getValue(SHOW_TRANSIENTS, String.valueOf(m_ShowTransients.getDefaultValue()));
        String showHistogram = loader.getValue(SHOW_HISTOGRAM, String.valueOf(m_ShowHistogram.getDefaultValue()));
        String showHeatmap = loader.getValue(SHOW_HEATMAP, String.valueOf(m_ShowHeatmap.getDefaultValue()));
        String showDetails = loader.getValue(SHOW_DETAILS, String.valueOf(m_ShowDetails.getDefaultValue()));
        String showCalendarWeek = loader.getValue(SHOW_CALENDAR_WEEK, String.valueOf(
                m_ShowCalendarWeek.getDefaultValue()));
        String showDetailTabs = loader.getValue(SHOW_DETAIL_TABS, String.valueOf(m_ShowDetailTabs.getDefaultValue()));
        String deviceOrder = loader.getValue(DEVICE_ORDER, String.valueOf(m_DeviceOrder.getDefaultValue()));

        // The values are applied in order and parsing stops at the first failure. For example, if
        // the link selection text is "abc", the five flags before it are set, parseInt throws, and
        // every element from phase L1 through device order keeps its previous value.
        try {
            // Boolean.parseBoolean never throws; it returns true only for "true" in any letter
            // case, so "TRUE" gives true while "yes" or "1" gives false.
            m_ShowLogo.setValue(Boolean.parseBoolean(showLogo));
            m_ShowDate.setValue(Boolean.parseBoolean(showDate));
            m_ShowPageNumber.setValue(Boolean.parseBoolean(showPageNumber));
            m_ShowLegend.setValue(Boolean.parseBoolean(showLegend));
            m_ShowLinks.setValue(Boolean.parseBoolean(showLinks));
            // Integer.parseInt throws NumberFormatException on text such as "abc" or "1.5", and on
            // values outside the int range, which ends the block here.
            m_LinkSelection.setValue(Integer.parseInt(linkSelection));
            m_PhaseL1.setValue(Boolean.parseBoolean(phaseL1));
            m_PhaseL2.setValue(Boolean.parseBoolean(phaseL2));
            m_PhaseL3.setValue(Boolean.parseBoolean(phaseL3));
            m_PhaseL4.setValue(Boolean.parseBoolean(phaseL4));
            m_PhaseL5.setValue(Boolean.parseBoolean(phaseL5));
            m_PhaseL6.setValue(Boolean.parseBoolean(phaseL6));
            // Float.parseFloat accepts both "230" and "230.0" and throws on non-numeric text,
            // cutting off the remaining assignments.
            m_VoltageLN.setValue(Float.parseFloat(voltageLN));
            m_VoltageLL.setValue(Float.parseFloat(voltageLL));
            m_Frequency.setValue(Float.parseFloat(frequency));
            m_ShowLimits.setValue(Boolean.parseBoolean(showLimits));
            m_ShowEvents.setValue(Boolean.parseBoolean(showEvents));
            m_ShowTransients.setValue(Boolean.parseBoolean(showTransients));
            m_ShowHistogram.setValue(Boolean.parseBoolean(showHistogram));
            m_ShowHeatmap.setValue(Boolean.parseBoolean(showHeatmap));
            m_ShowDetails.setValue(Boolean.parseBoolean(showDetails));
            m_ShowCalendarWeek.setValue(Boolean.parseBoolean(showCalendarWeek));
            m_ShowDetailTabs.setValue(Boolean.parseBoolean(showDetailTabs));
            m_DeviceOrder.setValue(Integer.parseInt(deviceOrder));
        } catch (NumberFormatException e) {
            Logger.getLogger(InformationConfigurationItemImpl.class.getName()).log(Level.WARNING,
                    "Could not parse values", e);
        }
    }

    @Override
    public void save(IConfigSaver saver) {
        // Writes all 28 keys in the same order load reads them, each as text that load's parsers
        // accept.
        saver.putValue(HEADLINE, m_Headline.getValue());
        // Calls toString on the Boolean value, so the element must hold a non-null value when save
        // runs.
        saver.putValue(SHOW_LOGO, m_ShowLogo.getValue().toString());
        saver.putValue(LOGO, m_Logo.getValue());
        saver.putValue(LOGO_INFO, m_LogoInfo.getValue());
        saver.putValue(SHOW_DATE, m_ShowDate.getValue().toString());
        saver.putValue(SHOW_PAGE_NUMBER, m_ShowPageNumber.getValue().toString());
        saver.putValue(SHOW_LEGEND, m_ShowLegend.getValue().toString());
        saver.putValue(SHOW_LINKS, m_ShowLinks.getValue().toString());
        saver.putValue(LINK_SELECTION, m_LinkSelection.getValue().toString());
        saver.putValue(GLOBAL_LINK, m_GlobalLink.getValue());
        // The phase and nominal values use String.valueOf instead, which turns a null value into
        // the text "null" rather than throwing.
        saver.putValue(PHASE_L1, String.valueOf(m_PhaseL1.getValue()));
        saver.putValue(PHASE_L2, String.valueOf(m_PhaseL2.getValue()));
        saver.putValue(PHASE_L3, String.valueOf(m_PhaseL3.getValue()));
        saver.putValue(PHASE_L4, String.valueOf(m_PhaseL4.getValue()));
        saver.putValue(PHASE_L5, String.valueOf(m_PhaseL5.getValue()));
        saver.putValue(PHASE_L6, String.valueOf(m_PhaseL6.getValue()));
        saver.putValue(VOLTAGE_LN, String.valueOf(m_VoltageLN.getValue()));
        saver.putValue(VOLTAGE_LL, String.valueOf(m_VoltageLL.getValue()));
        saver.putValue(FREQUENCY, String.valueOf(m_Frequency.getValue()));
        saver.putValue(SHOW_LIMITS, m_ShowLimits.getValue().toString());
        saver.putValue(SHOW_EVENTS, m_ShowEvents.getValue().toString());
        saver.putValue(SHOW_TRANSIENTS, m_ShowTransients.getValue().toString());
        saver.putValue(SHOW_HISTOGRAM, m_ShowHistogram.getValue().toString());
        saver.putValue(SHOW_HEATMAP, m_ShowHeatmap.getValue().toString());
        saver.putValue(SHOW_DETAILS, m_ShowDetails.getValue().toString());
        saver.putValue(SHOW_CALENDAR_WEEK, m_ShowCalendarWeek.getValue().toString());
        saver.putValue(SHOW_DETAIL_TABS, m_ShowDetailTabs.getValue().toString());
        saver.putValue(DEVICE_ORDER, m_DeviceOrder.getValue().toString());
    }

    /**
     * Left empty, so this item builds no summary.
     */
    @Override
    protected void buildSummary() {
    }

    @Override
    public String getName() {
        return "letInformationConfigurationItem"; // NOI18N
    }

    @Override
    public Lookup getComponentFactoryLookup() {
        // Delegates to SharedPluginLookup, using the runtime class of this object as the key.
        return SharedPluginLookup.getContext(this.getClass());
    }

    /**
     * Reads only the logo element's failure flag and does not recompute it, so the result reflects
     * the last call to setElementFailureStatus.
     */
    @Override
    public boolean validate() {
        return !m_Logo.hasFailure();
    }

    /**
     * Uses the same check as validate; both go stale when the logo or show-logo value changes
     * without setElementFailureStatus being called again.
     */
    @Override
    public boolean isValid() {
        return !m_Logo.hasFailure();
    }

    @Override
    public void setElementFailureStatus() {
        // Clears any earlier failure first, so the flag goes away once the rule holds again, for
        // example after show-logo is turned off.
        m_Logo.resetFailure();

        // Checks the logo text only when show-logo is true. For example, show-logo true with logo
        // "" sets the failure and validate returns false, while show-logo false with logo ""
        // leaves it clear.
        if (m_ShowLogo.getValue() && m_Logo.getValue().isEmpty()) {
            m_Logo.setFailure(true, ""); // NOI18N
        }
    }

    /**
     * Like every getter below, returns the held Element itself rather than a copy, so a caller's
     * setValue changes this item's state directly.
     */
    @Override
    public Element<String> getHeadline() {
        return m_Headline;
    }

    @Override
    public Element<Boolean> getShowLogo() {
        return m_ShowLogo;
    }

    @Override
    public Element<String> getLogo() {
        return m_Logo;
    }

    @Override
    public Element<String> getLogoInfo() {
        return m_LogoInfo;
    }

    @Override
    public Element<Boolean> getShowDate() {
        return m_ShowDate;
    }

    @Override
    public Element<Boolean> getShowPageNumber() {
        return m_ShowPageNumber;
    }

    @Override
    public Element<Boolean> getShowLegend() {
        return m_ShowLegend;
    }

    @Override
    public Element<Boolean> getShowLinks() {
        return m_ShowLinks;
    }

    @Override
    public Element<Integer> getLinkSelection() {
        return m_LinkSelection;
    }

    @Override
    public Element<String> getGlobalLink() {
        return m_GlobalLink;
    }

    @Override
    public Element<Boolean> getPhaseL1() {
        return m_PhaseL1;
    }

    @Override
    public Element<Boolean> getPhaseL2() {
        return m_PhaseL2;
    }

    @Override
    public Element<Boolean> getPhaseL3() {
        return m_PhaseL3;
    }

    @Override
    public Element<Boolean> getPhaseL4() {
        return m_PhaseL4;
    }

    @Override
    public Element<Boolean> getPhaseL5() {
        return m_PhaseL5;
    }

    @Override
    public Element<Boolean> getPhaseL6() {
        return m_PhaseL6;
    }

    @Override
    public Element<Float> getVoltageLN() {
        return m_VoltageLN;
    }

    @Override
    public Element<Float> getVoltageLL() {
        return m_VoltageLL;
    }

    @Override
    public Element<Float> getFrequency() {
        return m_Frequency;
    }

    @Override
    public Element<Boolean> getShowLimits() {
        return m_ShowLimits;
    }

    @Override
    public Element<Boolean> getShowEvents() {
        return m_ShowEvents;
    }

    @Override
    public Element<Boolean> getShowTransients() {
        return m_ShowTransients;
    }

    @Override
    public Element<Boolean> getShowHistogram() {
        return m_ShowHistogram;
    }

    @Override
    public Element<Boolean> getShowHeatmap() {
        return m_ShowHeatmap;
    }

    @Override
    public Element<Boolean> getShowDetails() {
        return m_ShowDetails;
    }

    @Override
    public Element<Boolean> getShowCalendarWeek() {
        return m_ShowCalendarWeek;
    }

    @Override
    public Element<Boolean> getShowDetailTabs() {
        return m_ShowDetailTabs;
    }

    @Override
    public Element<Integer> getDeviceOrder() {
        return m_DeviceOrder;
    }

    /**
     * Forwards to the export item's updatePhaseSelection, which does its work using the phase
     * elements it can reach through this item.
     */
    @Override
    public void updateThresholds() {
        m_ValueExportConfigItem.updatePhaseSelection();
    }

    /**
     * Forwards to the export item so it can pick up the current nominal voltage and frequency
     * values held here.
     */
    @Override
    public void updateNominalValues() {
        m_ValueExportConfigItem.updateNominalValues();
    }

}
