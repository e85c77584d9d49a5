// Stand-in for the host's API: base of the configuration items.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/** Keeps the registered elements, listens to them and rebuilds the summary on every change. */
public abstract class AbstractConfigurationItem implements IConfigurationItem, PropertyChangeListener {
    private final List<Element<Object>> m_Elements = new ArrayList<>();
    private boolean m_Visible = true;

    @SuppressWarnings("unchecked")
    protected void putElementAndAddPCListener(final Element<?> element) {
        m_Elements.add((Element<Object>) element);
        element.addPropertyChangeListener(this);
    }

    /** Every registered element's value and initial value become its default. */
    protected void initWithDefaults() {
        for (final Element<Object> element : m_Elements) {
            element.setInitialValue(element.getDefaultValue());
            element.setValue(element.getDefaultValue());
        }
    }

    protected abstract void buildSummary();

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        buildSummary();
    }

    public void setVisible(final boolean visible) {
        m_Visible = visible;
    }

    @Override
    public boolean isVisible() {
        return m_Visible;
    }

    @Override
    public boolean isValid() {
        return validate();
    }
}
