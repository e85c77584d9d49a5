// Stand-in for the host's API: the dialog's output file, type and file action.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Settings OutputFile (path without extension), OutputFile.Type (an offered extension) and
 * OutputFile.Action (an offered FileAction).
 */
public class ConfigurationItemOutputFile extends AbstractConfigurationItem {
    public static final String FILE = "OutputFile";
    public static final String TYPE = "OutputFile.Type";
    public static final String ACTION = "OutputFile.Action";
    private final List<FileExtensionDescription> m_Extensions;
    private final Element<FileAction> m_FileAction = new Element<>(ACTION);
    private Set<FileAction> m_ActionStates = EnumSet.allOf(FileAction.class);
    private FileExtensionDescription m_Extension;
    private String m_Path = "";

    /** The two flags are options of the host's file chooser. */
    public ConfigurationItemOutputFile(final List<FileExtensionDescription> extensions, final boolean chooseDirectory, final boolean showFileAction) {
        m_Extensions = extensions;
        m_Extension = extensions.get(0);
        m_FileAction.setValue(FileAction.Override);
    }

    public void setActionStates(final Set<FileAction> states) {
        m_ActionStates = states;
        m_FileAction.setValue(states.iterator().next());
    }

    public Element<FileAction> getFileAction() {
        return m_FileAction;
    }

    public String getComputedFilename() {
        return m_Path + "." + m_Extension.getExtension();
    }

    @Override
    public String getName() {
        return FILE;
    }

    @Override
    public String getDisplayName() {
        return "Output file";
    }

    @Override
    public void load(final IConfigLoader loader) {
        m_Path = loader.getValue(FILE, m_Path);
        final String type = loader.getValue(TYPE, m_Extension.getExtension());
        m_Extensions.stream().filter(e -> e.getExtension().equals(type)).forEach(e -> m_Extension = e);
        final String action = loader.getValue(ACTION, m_FileAction.getValue().name());
        m_ActionStates.stream().filter(a -> a.name().equals(action)).forEach(m_FileAction::setValue);
    }

    @Override
    public void save(final IConfigSaver saver) {
        saver.putValue(FILE, m_Path);
        saver.putValue(TYPE, m_Extension.getExtension());
        saver.putValue(ACTION, m_FileAction.getValue().name());
    }

    @Override
    public boolean validate() {
        return !m_Path.isEmpty();
    }

    @Override
    protected void buildSummary() {
    }
}
