// Stand-in for the host's API: which measured values a value list offers.
package de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist;

public enum EValuesMode {
    HIST_ALL_HARMONICS
}
