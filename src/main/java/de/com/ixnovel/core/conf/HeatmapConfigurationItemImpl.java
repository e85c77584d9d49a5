/*
 * Keeps two integer heatmap settings as configuration elements, persists them as strings under
 * fixed keys and ties the item's visibility to the information item's heatmap flag. The
 * constructor registers both elements, subscribes to the flag and then applies the defaults. load
 * parses stored strings, save writes the current values back, and validate always succeeds.
 */
package de.com.ixnovel.core.conf;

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
 * Configuration item of the heatmap: its cycle (0 day, 1 week) and the counted type (0 total,
 * 1 limits, 2 events, 3 transients). Shown while the information item's ShowHeatmap is on.
 */
public class HeatmapConfigurationItemImpl extends AbstractConfigurationItem implements IProvidesComponentFactory {
    public static final String CYCLE = "Let.HeatmapCycle";
    public static final String TYPE = "Let.HeatmapType";
    private final Element<Integer> m_Cycle;
    private final Element<Integer> m_Type;

    public HeatmapConfigurationItemImpl(InformationConfigurationItemImpl information) {
        m_Cycle = new Element<>(CYCLE);
        m_Cycle.setDefaultValue(0);
        m_Type = new Element<>(TYPE);
        m_Type.setDefaultValue(0);
        putElementAndAddPCListener(m_Cycle);
        putElementAndAddPCListener(m_Type);
        // Shows the item when the flag's new value is true and hides it for any other value; the
        // next line sets the initial state, since the listener fires only on changes.
        information.getShowHeatmap().addPropertyChangeListener(evt -> setVisible(Boolean.TRUE.equals(evt.getNewValue())));
        setVisible(information.getShowHeatmap().getValue());
        initWithDefaults();
    }

    public Element<Integer> getCycle() {
        return m_Cycle;
    }

    public Element<Integer> getType() {
        return m_Type;
    }

    @Override
    public String getDisplayName() {
        return Bundle.Let_Heatmap_DisplayName();
    }

    @Override
    public String getName() {
        return "Let.HeatmapConfigurationItemImpl";
    }

    @Override
    public void load(IConfigLoader loader) {
        // Missing keys fall back to the defaults as strings, so a fresh configuration loads 0 for
        // both.
        final String cycle = loader.getValue(CYCLE, String.valueOf(m_Cycle.getDefaultValue()));
        final String type = loader.getValue(TYPE, String.valueOf(m_Type.getDefaultValue()));
        // The cycle is set before the type is parsed, so a bad type keeps the new cycle and the
        // old type, and a bad cycle leaves both unchanged; either way only a warning is logged.
        try {
            m_Cycle.setValue(Integer.valueOf(cycle));
            m_Type.setValue(Integer.valueOf(type));
        } catch (NumberFormatException e) {
            Logger.getLogger(HeatmapConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue(CYCLE, String.valueOf(m_Cycle.getValue()));
        saver.putValue(TYPE, String.valueOf(m_Type.getValue()));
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
}
