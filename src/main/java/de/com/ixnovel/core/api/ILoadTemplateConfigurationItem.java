package de.com.ixnovel.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.util.Map;

/** The choice of a threshold template and its loading into the threshold item. */
public interface ILoadTemplateConfigurationItem extends IConfigurationItem {

    /** @return the selection that stands for user defined thresholds */
    int getUserDefinedSelection();

    /**
     * This is compared with getUserDefinedSelection to tell user-defined thresholds from a
     * template.
     */
    Element<Integer> getSelection();

    /**
     * The report shows this name only when a template, not user defined, is selected.
     */
    String getSelectionName();

    /** Marks the selection when no template is chosen, so that validate fails. */
    void setElementFailureStatus();

    void loadConfiguration(String path);

    void loadConfigurationBySelection();

    /** @return selection to "display name,resource path" */
    Map<Integer, String> getResources();
}
