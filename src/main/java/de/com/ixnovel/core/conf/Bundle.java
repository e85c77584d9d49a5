/*
 * Supplies localized display strings for this package: each static method asks NbBundle.getMessage
 * for one fixed key in the resource bundle that belongs to the Bundle class's package, and returns
 * the text. The methods keep no state and can be called in any order.
 */
package de.com.ixnovel.core.conf;

import org.openide.util.NbBundle;

class Bundle {

    /**
     * Display-name keys put a dot after the prefix, as in Let.Heatmap.DisplayName, while the
     * method name replaces each dot with an underscore.
     */
    static String Let_Heatmap_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Let.Heatmap.DisplayName");
    }

    static String Let_Information_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Let.Information.DisplayName");
    }

    static String Let_LoadTemplate_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Let.LoadTemplate.DisplayName");
    }

    /**
     * Template keys begin with Let_LoadTemplate. and keep their hyphens, so each key must be
     * written out as shown rather than rebuilt from the method name, which turns hyphens into
     * underscores.
     */
    static String Let_LoadTemplate_EN50160_2011_HighVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2011-HighVoltage");
    }

    static String Let_LoadTemplate_EN50160_2011_LowVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2011-LowVoltage");
    }

    static String Let_LoadTemplate_EN50160_2011_MediumVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2011-MediumVoltage");
    }

    static String Let_LoadTemplate_EN50160_2019_HighVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2019-HighVoltage");
    }

    static String Let_LoadTemplate_EN50160_2019_LowVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2019-LowVoltage");
    }

    static String Let_LoadTemplate_EN50160_2019_MediumVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2019-MediumVoltage");
    }

    static String Let_LoadTemplate_EN50160_2020_HighVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2020-HighVoltage");
    }

    static String Let_LoadTemplate_EN50160_2020_LowVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2020-LowVoltage");
    }

    static String Let_LoadTemplate_EN50160_2020_MediumVoltage() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN50160-2020-MediumVoltage");
    }

    static String Let_LoadTemplate_EN61000_2_4_Class1() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN61000-2-4-Class1");
    }

    static String Let_LoadTemplate_EN61000_2_4_Class2() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN61000-2-4-Class2");
    }

    static String Let_LoadTemplate_EN61000_2_4_Class3() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.EN61000-2-4-Class3");
    }

    static String Let_LoadTemplate_SelectTemplate() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.SelectTemplate");
    }

    /**
     * LoadTemplateConfigurationItemImpl uses this text as the name of its user-defined entry,
     * selection 10.
     */
    static String Let_LoadTemplate_UserDefined() {
        return NbBundle.getMessage(Bundle.class, "Let_LoadTemplate.UserDefined");
    }

    static String Let_SaveTemplate_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Let.SaveTemplate.DisplayName");
    }

    static String Let_ThresholdValues_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "Let.ThresholdValues.DisplayName");
    }

    /**
     * The private constructor stops instances from being created outside the class, which leaves
     * only the static methods for callers.
     */
    private Bundle() {
    }
}
