package de.com.ixnovel.core.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** A threshold template: the limits of measured values, one entry per line. */
@XmlRootElement(name = "thresholdConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class ThresholdConfiguration {

    /**
     * Each entry is its own thresholdValue element directly under the root, with no wrapper
     * element.
     */
    @XmlElement(name = "thresholdValue")
    protected List<ThresholdValue> thresholdValue;

    /** @return the live list of entries */
    public List<ThresholdValue> getThresholdValue() {
        // Created lazily, so a template without entries still yields an empty list. Callers edit
        // this list in place.
        if (thresholdValue == null) {
            thresholdValue = new ArrayList<>();
        }
        return thresholdValue;
    }

    /** One limit: value id, bounds (either may be absent), share of samples in % within. */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ThresholdValue {

        @XmlAttribute(name = "value", required = true)
        protected String value;
        @XmlAttribute(name = "min")
        protected Double min;
        @XmlAttribute(name = "max")
        protected Double max;
        /**
         * When absent this reads as null, which the threshold item treats as 100.
         */
        @XmlAttribute(name = "percent")
        protected Double percent;

        public String getValue() {
            return value;
        }

        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }

        public Double getPercent() {
            return percent;
        }
    }
}
