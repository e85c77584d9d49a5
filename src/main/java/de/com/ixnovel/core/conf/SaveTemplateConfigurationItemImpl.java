/*
 * Exposes the threshold item's stored template as a dialog item whose one action writes that
 * template to a file, through saveConfiguration. The item keeps no settings of its own and always
 * validates. The template itself is persisted by the threshold item under that item's own key.
 */
package de.com.ixnovel.core.conf;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import org.openide.util.Lookup;

/** Saves the thresholds of the value export configuration as a template file. */
public class SaveTemplateConfigurationItemImpl extends AbstractConfigurationItem implements IProvidesComponentFactory {

    private final ValueExportConfigItem m_ValueExportConfigItem;

    public SaveTemplateConfigurationItemImpl(ValueExportConfigItem cfg) {
        m_ValueExportConfigItem = cfg;
    }

    public void saveConfiguration(String path) {
        // Writes the percent-based template as last read and filtered, not the absolute thresholds
        // derived from it.
        m_ValueExportConfigItem.saveFile(path);
    }

    @Override
    public String getDisplayName() {
        return Bundle.Let_SaveTemplate_DisplayName();
    }

    @Override
    public String getName() {
        return "Let.SaveTemplateConfigurationItemImpl";
    }

    /**
     * Left empty because the template content is already loaded and saved by the threshold item.
     */
    @Override
    public void load(IConfigLoader icl) {
    }

    @Override
    public void save(IConfigSaver ics) {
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
