/*
 * Exposes the localised message texts used by the report script as static getters, each looking up
 * one key from the message bundle that NetBeans' NbBundle associates with this class's package.
 * Every getter resolves its key when it is called rather than caching it, so the text follows the
 * bundle and locale in effect at that moment. The getters are grouped by key prefix: plain titles,
 * report section headings, event table columns, heatmap labels, legends, pass/fail words, report
 * types and template labels. One getter takes arguments that are substituted into its message
 * pattern.
 */
package de.com.ixnovel.core;

import org.openide.util.NbBundle;

/**
 * Provides access to internationalised messages.
 */
class Bundle {
	/**
	 * The private constructor keeps the class from being instantiated, since all access goes
	 * through the static getters.
	 */
	private Bundle() {
	}
	/**
	 * Each method name is its bundle key with the dots replaced by underscores, so "Let.Desc"
	 * becomes Let_Desc. A key missing from the bundle makes NbBundle throw a
	 * MissingResourceException at call time, not at class load.
	 */
	static String Let_Desc() {
		return NbBundle.getMessage(Bundle.class, "Let.Desc");
	}
	/**
	 * Getters from here on share the "Let.LetReport." prefix, which holds the texts of the
	 * generated report itself.
	 */
	static String Let_LetReport_Anomalies() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Anomalies");
	}
	static String Let_LetReport_AnomaliesTotal() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.AnomaliesTotal");
	}
	static String Let_LetReport_Categories() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Categories");
	}
	static String Let_LetReport_CurrentHigher() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.CurrentHigher");
	}
	static String Let_LetReport_CurrentLower() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.CurrentLower");
	}
	static String Let_LetReport_Device() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Device");
	}
	static String Let_LetReport_DevicesTotal() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.DevicesTotal");
	}
	/**
	 * The "Events." keys form one family and look like labels for the detail table of recorded
	 * events: device, date, times, duration, value and similar fields.
	 */
	static String Let_LetReport_Events_Current() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Current");
	}
	static String Let_LetReport_Events_DataType() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.DataType");
	}
	static String Let_LetReport_Events_Date() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Date");
	}
	static String Let_LetReport_Events_DetailedOverview() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.DetailedOverview");
	}
	static String Let_LetReport_Events_Device() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Device");
	}
	static String Let_LetReport_Events_Duration() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Duration");
	}
	static String Let_LetReport_Events_EndTime() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.EndTime");
	}
	static String Let_LetReport_Events_Input() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Input");
	}
	static String Let_LetReport_Events_MinMax() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.MinMax");
	}
	static String Let_LetReport_Events_StartTime() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.StartTime");
	}
	static String Let_LetReport_Events_Type() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Type");
	}
	static String Let_LetReport_Events_Value() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Value");
	}
	static String Let_LetReport_Events_Voltage() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Voltage");
	}
	static String Let_LetReport_Events_Week() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Events.Week");
	}
	/**
	 * Kept apart from the other headline texts; which report layout uses it is decided by the code
	 * that calls it, not here.
	 */
	static String Let_LetReport_HeadlineIncomplete() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.HeadlineIncomplete");
	}
	/**
	 * The "Heatmap." keys belong to one section, while this getter returns that section's own
	 * heading.
	 */
	static String Let_LetReport_Heatmap() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap");
	}
	static String Let_LetReport_Heatmap_CycleDay() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.CycleDay");
	}
	static String Let_LetReport_Heatmap_CycleWeek() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.CycleWeek");
	}
	/**
	 * This is the only getter with parameters. NbBundle formats the message with
	 * java.text.MessageFormat, so hour_from fills placeholder {0} and hour_to fills {1}. For
	 * example, the pattern "{0}–{1} h" with arguments 6 and 12 gives "6–12 h". Both arguments are
	 * Objects and are formatted by MessageFormat's own rules, so numbers may be grouped by locale.
	 */
	static String Let_LetReport_Heatmap_DurationHours(Object hour_from, Object hour_to) {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.DurationHours", hour_from, hour_to);
	}
	static String Let_LetReport_Heatmap_Events() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.Events");
	}
	static String Let_LetReport_Heatmap_Limits() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.Limits");
	}
	static String Let_LetReport_Heatmap_Total() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.Total");
	}
	static String Let_LetReport_Heatmap_Transients() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.Transients");
	}
	static String Let_LetReport_Heatmap_Type() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Heatmap.Type");
	}
	static String Let_LetReport_Information() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Information");
	}
	/**
	 * The legend texts each pair with one report section (details, details tabs, heatmap,
	 * histogram, overview). The "Histogramm" spelling is part of the key and must match the bundle
	 * exactly.
	 */
	static String Let_LetReport_LegendDetails() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.LegendDetails");
	}
	static String Let_LetReport_LegendDetailsTabs() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.LegendDetailsTabs");
	}
	static String Let_LetReport_LegendHeatmap() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.LegendHeatmap");
	}
	static String Let_LetReport_LegendHistogramm() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.LegendHistogramm");
	}
	static String Let_LetReport_LegendOverview() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.LegendOverview");
	}
	static String Let_LetReport_Limits() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Limits");
	}
	static String Let_LetReport_Others() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Others");
	}
	static String Let_LetReport_Overview() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Overview");
	}
	static String Let_LetReport_Page() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Page");
	}
	/**
	 * The heading and its two answer texts are separate keys, so the caller picks Yes or No from
	 * its own result and the bundle only supplies the wording.
	 */
	static String Let_LetReport_Passed() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Passed");
	}
	static String Let_LetReport_Passed_No() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Passed.No");
	}
	static String Let_LetReport_Passed_Yes() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Passed.Yes");
	}
	static String Let_LetReport_Period() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Period");
	}
	static String Let_LetReport_Phases() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Phases");
	}
	static String Let_LetReport_Ranking() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Ranking");
	}
	/**
	 * One heading plus one key per reporting period (daily, weekly, monthly, quarterly, yearly).
	 * The caller maps its chosen period onto the matching getter.
	 */
	static String Let_LetReport_ReportType() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType");
	}
	static String Let_LetReport_ReportType_Daily() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType.Daily");
	}
	static String Let_LetReport_ReportType_Monthly() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType.Monthly");
	}
	static String Let_LetReport_ReportType_Quarterly() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType.Quarterly");
	}
	static String Let_LetReport_ReportType_Weekly() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType.Weekly");
	}
	static String Let_LetReport_ReportType_Yearly() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.ReportType.Yearly");
	}
	/**
	 * These texts label which threshold template is in use: a chosen, named one or a user-defined
	 * set.
	 */
	static String Let_LetReport_Template_Selected() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Template.Selected");
	}
	static String Let_LetReport_Template_UserDefined() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Template.UserDefined");
	}
	static String Let_LetReport_Transients() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Transients");
	}
	static String Let_LetReport_Type_Main() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.Type.Main");
	}
	/**
	 * These pair with CurrentHigher and CurrentLower above. Together they give four
	 * direction-and-quantity labels that callers choose between.
	 */
	static String Let_LetReport_VoltageHigher() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.VoltageHigher");
	}
	static String Let_LetReport_VoltageLower() {
		return NbBundle.getMessage(Bundle.class, "Let.LetReport.VoltageLower");
	}
	/**
	 * Unlike the report texts, the title and the description sit directly under "Let." and feed
	 * the script's name shown in the host application.
	 */
	static String Let_Title() {
		return NbBundle.getMessage(Bundle.class, "Let.Title");
	}
}
