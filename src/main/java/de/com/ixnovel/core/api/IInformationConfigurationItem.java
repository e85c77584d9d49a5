package de.com.ixnovel.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/** The report's layout, phase and nominal-value settings. */
public interface IInformationConfigurationItem extends IConfigurationItem {

    Element<String> getHeadline();

    Element<Boolean> getShowLogo();

    /**
     * This is a picture path; a .png name is read as PNG and anything else as JPEG.
     */
    Element<String> getLogo();

    Element<String> getLogoInfo();

    Element<Boolean> getShowDate();

    Element<Boolean> getShowPageNumber();

    Element<Boolean> getShowLegend();

    Element<Boolean> getShowLinks();

    /**
     * 1 links every device to the global link; any other value links to the device details.
     */
    Element<Integer> getLinkSelection();

    Element<String> getGlobalLink();

    Element<Boolean> getPhaseL1();

    Element<Boolean> getPhaseL2();

    Element<Boolean> getPhaseL3();

    Element<Boolean> getPhaseL4();

    Element<Boolean> getPhaseL5();

    Element<Boolean> getPhaseL6();

    Element<Float> getVoltageLN();

    Element<Float> getVoltageLL();

    Element<Float> getFrequency();

    /**
     * The Show flags also decide which counts go into the anomaly totals.
     */
    Element<Boolean> getShowLimits();

    Element<Boolean> getShowEvents();

    Element<Boolean> getShowTransients();

    Element<Boolean> getShowHistogram();

    Element<Boolean> getShowHeatmap();

    Element<Boolean> getShowDetails();

    Element<Boolean> getShowCalendarWeek();

    Element<Boolean> getShowDetailTabs();

    /**
     * 1 ranks devices by anomalies; other values keep the selection order.
     */
    Element<Integer> getDeviceOrder();

    /** Marks the elements whose input is missing, so that validate fails. */
    void setElementFailureStatus();

    /** Applies a changed phase selection to the thresholds. */
    void updateThresholds();

    /** Applies changed nominal values to the thresholds. */
    void updateNominalValues();
}
