/*
 * Builds the script's configuration items directly, with a data provider that sets a single
 * device, and drives them as the dialog would. It covers template selection, nominal values and
 * phases, template files, the settings round trip and validation. Items are addressed by index,
 * which relies on the order asserted in testDialogShowsItemsByFlags.
 */
package de.com.ixnovel.core;

import de.com.ixnovel.LetExample;
import de.com.ixnovel.core.conf.HeatmapConfigurationItemImpl;
import de.com.ixnovel.core.conf.InformationConfigurationItemImpl;
import de.com.ixnovel.core.conf.LoadTemplateConfigurationItemImpl;
import de.com.ixnovel.core.conf.SaveTemplateConfigurationItemImpl;
import de.com.ixnovel.core.conf.ValueExportConfigItem;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

/** The script as the host finds it and the dialog that it builds. */
public class LetTest {

    private List<IConfigurationItem> m_Items;
    private InformationConfigurationItemImpl m_Information;
    private LoadTemplateConfigurationItemImpl m_Template;

    @Before
    public void setUp() {
        // The lambda acts as the data provider and hands the script one device.
        m_Items = new Let().createConfigurationItems(script -> ((Let) script).setDevices(Arrays.asList(new DeviceInformation(1, "Feeder"))));
        // Indices 2 and 3 follow the display order asserted below.
        m_Information = (InformationConfigurationItemImpl) m_Items.get(2);
        m_Template = (LoadTemplateConfigurationItemImpl) m_Items.get(3);
    }

    private List<String> thresholds() {
        // Flattens each threshold with nulls printed as "null": FREQ with no phase and 59.4 to
        // 60.6 gives "FREQnull59.4-60.6".
        return ((ValueExportConfigItem) m_Items.get(4)).getThresholds().stream().map(t -> t.getValue() + t.getPhase() + t.getMin() + "-" + t.getMax()).collect(Collectors.toList());
    }

    private void select(final int selection) {
        // Setting the selection alone does not reload, so the load is called explicitly.
        m_Template.getSelection().setValue(selection);
        m_Template.loadConfigurationBySelection();
    }

    private Properties save() {
        final Properties saved = new Properties();
        m_Items.forEach(item -> item.save(saved::setProperty));
        return saved;
    }

    @Test
    public void testHostFindsScript() {
        final IGridVisScript script = Lookup.getDefault().lookup(IGridVisScript.class);
        assertEquals("LET Report", script.getDisplayName());
        assertTrue(script.getDescription().contains("threshold templates"));
        assertSame(script, script.getReWiProperties().getScript());
    }

    @Test
    public void testDialogShowsItemsByFlags() {
        assertEquals(Arrays.asList("Devices", "Time range", "Information", "Load template", "Thresholds", "Save template", "Heatmap", "Output file"),
                m_Items.stream().map(IConfigurationItem::getDisplayName).collect(Collectors.toList()));
        assertTrue(m_Items.get(4).isVisible() && m_Items.get(6).isVisible());
        m_Information.getShowLimits().setValue(false);
        m_Information.getShowHeatmap().setValue(false);
        assertFalse(m_Items.get(4).isVisible() || m_Items.get(6).isVisible());
    }

    @Test
    public void testTemplatesLoadBySelection() {
        // One digit per selection 1 to 9 gives the expected H5 L1 max: selection 3 takes
        // charAt(2), '5', and expects "H5L1null-5.0".
        final String h5 = "665665368";
        for (int selection = 1; selection <= 9; selection++) {
            select(selection);
            assertTrue(thresholds().contains("H5L1null-" + h5.charAt(selection - 1) + ".0"));
        }
        final List<String> class3 = thresholds();
        // Out-of-range selections keep the thresholds of selection 9 and make the template item
        // invalid.
        for (final int selection : new int[] { 0, 11 }) {
            select(selection);
            assertEquals(class3, thresholds());
            assertEquals("Select a template", m_Template.getSelectionName());
            assertFalse(m_Template.validate());
        }
        // Selection 10 loads an empty template, which validates.
        select(10);
        assertTrue(thresholds().isEmpty() && m_Template.validate());
    }

    @Test
    public void testNominalValuesAndPhases() {
        select(2);
        assertEquals(Arrays.asList("U_LLL1360.0-440.0", "U_LLL2360.0-440.0", "U_LLL3360.0-440.0"), thresholds().subList(0, 3));
        m_Information.getVoltageLL().setValue(200f);
        m_Information.getFrequency().setValue(60f);
        // The new nominal values apply only after this update.
        m_Information.updateNominalValues();
        assertTrue(thresholds().containsAll(Arrays.asList("U_LLL1180.0-220.0", "FREQnull59.4-60.6")));
        m_Information.getPhaseL2().setValue(false);
        m_Information.getPhaseL6().setValue(true);
        // The phase changes apply only after this update, which yields L1, L3 and L6.
        m_Information.updateThresholds();
        assertEquals(Arrays.asList("U_LLL1180.0-220.0", "U_LLL3180.0-220.0", "U_LLL6180.0-220.0"), thresholds().subList(0, 3));
    }

    @Test
    public void testThresholdFilesRoundTrip() throws Exception {
        final Path file = Files.createTempFile("thresholds", ".xml");
        // Only UNBAL survives the load, with a null phase and no min.
        Files.writeString(file, "<thresholdConfiguration><thresholdValue value=\"H5_ABS\" max=\"9\"/><thresholdValue value=\"UNBAL\" max=\"2\"/></thresholdConfiguration>");
        m_Template.loadConfiguration(file.toString());
        assertEquals(Arrays.asList("UNBALnullnull-2.0"), thresholds());
        ((SaveTemplateConfigurationItemImpl) m_Items.get(5)).saveConfiguration(file.toString());
        select(10);
        m_Template.loadConfiguration(file.toString());
        // A missing file leaves the thresholds from the saved template.
        m_Template.loadConfiguration(file + ".missing");
        assertEquals(Arrays.asList("UNBALnullnull-2.0"), thresholds());
    }

    @Test
    public void testSettingsRoundTrip() {
        select(9);
        m_Information.getDeviceOrder().setValue(1);
        ((HeatmapConfigurationItemImpl) m_Items.get(6)).getType().setValue(3);
        final Properties saved = save();
        final List<String> thresholds = thresholds();
        // Fresh items receive the saved settings and must save them identically.
        setUp();
        m_Items.forEach(item -> item.load(saved::getProperty));
        assertEquals(saved, save());
        assertEquals(thresholds, thresholds());

        // Unparsable values and malformed XML keep what was loaded before.
        saved.setProperty(InformationConfigurationItemImpl.DEVICE_ORDER, "x");
        saved.setProperty(HeatmapConfigurationItemImpl.CYCLE, "x");
        saved.setProperty(LoadTemplateConfigurationItemImpl.SELECTION, "x");
        saved.setProperty(ValueExportConfigItem.THRESHOLDS, "<thresholdConfiguration");
        m_Items.forEach(item -> item.load(saved::getProperty));
        assertEquals(Integer.valueOf(1), m_Information.getDeviceOrder().getValue());
        assertEquals(Integer.valueOf(9), m_Template.getSelection().getValue());
        assertEquals(thresholds, thresholds());
    }

    @Test
    public void testValidation() throws Exception {
        final Path settings = Files.createTempFile("settings", ".properties");
        Files.writeString(settings, "OutputFile=target/refused\nLet.Selection=0\n");
        // Selection 0 makes the template item the first to fail.
        assertEquals("Load template", LetExample.run(Paths.get("src/test/resources/example.csv"), settings, null));
        Files.writeString(settings, "OutputFile=target/refused\nLet.Selection=1\nLet.ShowLogo=true\n");
        // With ShowLogo set, the Information item is the first to fail.
        assertEquals("Information", LetExample.run(Paths.get("src/test/resources/example.csv"), settings, null));
    }
}
