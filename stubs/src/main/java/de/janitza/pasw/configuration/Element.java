// Stand-in for the host's API: one named, observable setting of a configuration item.
package de.janitza.pasw.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A setting with default, initial and current value and a failure flag; setValue fires a property
 * change under the element's name.
 */
public class Element<T> {
    private final String m_Name;
    private final PropertyChangeSupport m_Support = new PropertyChangeSupport(this);
    private T m_DefaultValue;
    private T m_InitialValue;
    private T m_Value;
    private boolean m_Failure;

    public Element(final String name) {
        m_Name = name;
    }

    public T getDefaultValue() {
        return m_DefaultValue;
    }

    public void setDefaultValue(final T value) {
        m_DefaultValue = value;
    }

    public void setInitialValue(final T value) {
        m_InitialValue = value;
    }

    public T getValue() {
        return m_Value;
    }

    public void setValue(final T value) {
        final T old = m_Value;
        m_Value = value;
        m_Support.firePropertyChange(m_Name, old, value);
    }

    public boolean hasFailure() {
        return m_Failure;
    }

    /** Marks the element; the text is what the host's dialog shows beside it. */
    public void setFailure(final boolean failure, final String text) {
        m_Failure = failure;
    }

    public void resetFailure() {
        m_Failure = false;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        m_Support.addPropertyChangeListener(listener);
    }
}
