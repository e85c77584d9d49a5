package de.com.ixnovel.core.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes in this package.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of
     * {@link ThresholdConfiguration.ThresholdValue }
     *
     */
    public ThresholdConfiguration.ThresholdValue createThresholdConfigurationThresholdValue() {
        // ThresholdValue is a nested type, so its factory name is built from the outer class name
        // and the inner class name.
        return new ThresholdConfiguration.ThresholdValue();
    }

    /**
     * Create an instance of
     * {@link ThresholdConfiguration }
     *
     */
    public ThresholdConfiguration createThresholdConfiguration() {
        // The JAXB context can use this registry to create the root ThresholdConfiguration when it
        // unmarshals XML.
        return new ThresholdConfiguration();
    }

}
