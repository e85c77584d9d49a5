package de.com.ixnovel.core.conf;

import de.com.ixnovel.core.api.ILoadTemplateConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Represents the selection of a threshold template and loads the selected
 * template into the value export configuration.
 *
 */
public class LoadTemplateConfigurationItemImpl extends AbstractConfigurationItem implements ILoadTemplateConfigurationItem, IProvidesComponentFactory {

    public static String INIT = "Let.Init";
    public static String SELECTION = "Let.Selection";
    private final Element<Integer> m_Selection;
    private final ValueExportConfigItem m_ValueExportConfigItem;
    private final Map<Integer, String> m_Resources;

    /**
     * Instantiates a new instance, initializes its parameters and links its
     * m_Selection-PropertyChangeEvents.
     */
    public LoadTemplateConfigurationItemImpl(ValueExportConfigItem cfg) {
        m_ValueExportConfigItem = cfg;
        m_Selection = new Element<>(SELECTION);
        m_Selection.setDefaultValue(0);

        // each entry: "<display name>,<resource path>"
        m_Resources = new HashMap<>();
        // Keys 1 to 10 are the selectable templates, and 0 is the "nothing chosen" default.
        // getSelectionName and loadConfigurationBySelection split each entry on the first comma,
        // so a display name containing a comma would shift the resource path into the wrong part.
        m_Resources.put(1, Bundle.Let_LoadTemplate_EN50160_2020_LowVoltage() + ",/de/com/ixnovel/EN50160-2020-Niederspannung.xml");
        m_Resources.put(2, Bundle.Let_LoadTemplate_EN50160_2020_MediumVoltage() + ",/de/com/ixnovel/EN50160-2020-Mittelspannung.xml");
        m_Resources.put(3, Bundle.Let_LoadTemplate_EN50160_2020_HighVoltage() + ",/de/com/ixnovel/EN50160-2020-Hochspannung.xml");
        m_Resources.put(4, Bundle.Let_LoadTemplate_EN50160_2011_LowVoltage() + ",/de/com/ixnovel/EN50160-2011-Niederspannung.xml");
        m_Resources.put(5, Bundle.Let_LoadTemplate_EN50160_2011_MediumVoltage() + ",/de/com/ixnovel/EN50160-2011-Mittelspannung.xml");
        m_Resources.put(6, Bundle.Let_LoadTemplate_EN50160_2011_HighVoltage() + ",/de/com/ixnovel/EN50160-2011-Hochspannung.xml");
        m_Resources.put(7, Bundle.Let_LoadTemplate_EN61000_2_4_Class1() + ",/de/com/ixnovel/EN61000-2-4-Class-1.xml");
        m_Resources.put(8, Bundle.Let_LoadTemplate_EN61000_2_4_Class2() + ",/de/com/ixnovel/EN61000-2-4-Class-2.xml");
        m_Resources.put(9, Bundle.Let_LoadTemplate_EN61000_2_4_Class3() + ",/de/com/ixnovel/EN61000-2-4-Class-3.xml");
        // This entry is never loaded as a resource, because the user-defined selection loads an
        // empty configuration instead.
        m_Resources.put(getUserDefinedSelection(), Bundle.Let_LoadTemplate_UserDefined() + ",/");

        // The selection has to be registered before initWithDefaults runs, so that the default of
        // 0 is applied to it.
        putElementAndAddPCListener(m_Selection);
        initWithDefaults();
    }
    
    @Override
    public int getUserDefinedSelection() {
        return 10;
    }

    /**
     * {@inheritDoc IConfigurationItem#getDisplayName()}
     */
    public String getDisplayName() {
        return Bundle.Let_LoadTemplate_DisplayName();
    }

    /**
     * {@inheritDoc IConfigurationItem#load(IConfigLoader)}
     */
    public void load(IConfigLoader loader) {
        // A missing value falls back to "0", which means no template is chosen.
        final String selection = loader.getValue(SELECTION, String.valueOf(m_Selection.getDefaultValue()));

        try {
            // Text that is not an integer is logged and skipped, and the selection keeps its
            // previous value.
            m_Selection.setValue(Integer.valueOf(selection));
        } catch (NumberFormatException e) {
            Logger.getLogger(LoadTemplateConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }

    }

    /**
     * {@inheritDoc IConfigurationItem#save(IConfigSaver)}
     */
    public void save(IConfigSaver saver) {
        saver.putValue(SELECTION, String.valueOf(m_Selection.getValue()));
    }

    protected void buildSummary() {
        // nothing to add to the summary
    }

    /**
     * {@inheritDoc IConfigurationItem#getName()}
     */
    public String getName() {
        return "Let.LoadTemplateConfigurationItemImpl";
    }

    /**
     * {@inheritDoc IProvidesComponentFactory#getComponentFactoryLookup()}
     */
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    /**
     * @return Current selection
     */
    @Override
    public Element<Integer> getSelection() {
        return m_Selection;
    }

    /**
     *
     * @return The name of selected resource
     */
    @Override
    public String getSelectionName() {
        String entry;

        // Both 0 and numbers that have no entry in the map (for example 11) show the "select
        // template" prompt.
        if (m_Selection.getValue() != 0 && (entry = m_Resources.get(m_Selection.getValue())) != null) {
            return entry.split(",")[0];
        } else {
            return Bundle.Let_LoadTemplate_SelectTemplate();
        }
    }

    /**
     * @return True if current input is valid
     */
    public boolean validate() {
        // The item is valid only when the selection has no failure flag and names a template. A
        // null selection counts as a choice that has been made.
        boolean allOk = !(m_Selection.hasFailure());

        boolean selectedDone = true;
        if (m_Selection.getValue() != null) {
            selectedDone = m_Resources.containsKey(m_Selection.getValue());
        }

        return (allOk && selectedDone);
    }

    /**
     * {@inheritDoc ILoadTemplateConfigurationItem#setElementFailureStatus()}
     */
    @Override
    public void setElementFailureStatus() {
        m_Selection.resetFailure();

        // Clearing the failure first means a later non-zero selection no longer carries an old
        // failure. A null value would throw here when it is unboxed.
        if (m_Selection.getValue() == 0) {
            m_Selection.setFailure(true, "");
        }

    }

    /**
     * Load the configuration from the given file
     */
    @Override
    public void loadConfiguration(String path) {
        m_ValueExportConfigItem.loadFile(path);
    }

    /**
     * Load the resource basing on selection
     */
    @Override
    public void loadConfigurationBySelection() {
        
        // The comparison works through Integer unboxing, so a null selection would throw here. A
        // value of 0 or one without an entry loads nothing at all.
        if (m_Selection.getValue() != getUserDefinedSelection()) {
            String entry;
            if ((entry = m_Resources.get(m_Selection.getValue())) != null) {
                final String[] parts = entry.split(",");
                // parts[1] is the resource path. For example, selection 1 loads
                // "/de/com/ixnovel/EN50160-2020-Niederspannung.xml".
                m_ValueExportConfigItem.loadResource(parts[1]);
            }
        }
        else {
            m_ValueExportConfigItem.loadEmpty();
        }
    }
    
    /**
     *
     * @return Map of resources
     */
    @Override
    public Map<Integer, String> getResources() {
        // This returns the map itself, so callers share the entries that the lookups above depend
        // on.
        return m_Resources;
    }

}
