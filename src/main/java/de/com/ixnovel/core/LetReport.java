/*
 * Gathers, for each selected device, the threshold checks of its measured values over the
 * configured period together with its events and transients, and turns them into a layout that
 * does not depend on the output format. execute first evaluates every device into a Result. The
 * build methods then append Parts to m_Parts in a fixed order: the overview, the optional heatmap,
 * then the optional details. Finally one writer renders all parts to a file whose extension picks
 * the format. The information item's Show flags are read both while rows are built and inside
 * Result when anomalies are counted, so columns and totals follow the same switches. Overview
 * links point to anchors that are set later in the details, so the writers resolve links only once
 * every part exists.
 */
package de.com.ixnovel.core;

import de.com.ixnovel.core.conf.HeatmapConfigurationItemImpl;
import de.com.ixnovel.core.conf.InformationConfigurationItemImpl;
import de.com.ixnovel.core.conf.LoadTemplateConfigurationItemImpl;
import de.com.ixnovel.core.conf.ValueExportConfigItem;
import de.com.ixnovel.core.conf.ValueExportConfigItem.Threshold;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.historical.api.HistoricalEvent;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalEventsProvider;
import de.janitza.pasw.device.core.historical.api.provider.IHistoricalTransientsProvider;
import de.janitza.pasw.time.configuration.api.TimeRange;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.netbeans.api.project.Project;

/**
 * The report: checks the measured values of the selected devices against the thresholds, counts
 * events and transients; built once as parts of rows of fields, then written as xlsx, xls or pdf.
 */
public class LetReport {

	/**
	 * Used for dates in the file name, the period line, the heatmap rows and the event rows.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
	/** Event types with a category of their own; every other type counts under Others. */
	private static final List<String> CATEGORIES = Arrays.asList("VoltageHigher", "VoltageLower", "CurrentHigher", "CurrentLower");
	/** Heatmap fills of the levels 1 to 3; level 0 stays unfilled. */
	private static final IndexedColors[] LEVELS = { null, IndexedColors.LIGHT_YELLOW, IndexedColors.ORANGE, IndexedColors.RED };
	/** Ranges that contain today, so that their report is incomplete. */
	private static final Set<TimeRange> CURRENT = EnumSet.of(TimeRange.Today, TimeRange.ThisWeek, TimeRange.ThisMonth, TimeRange.ThisQuarter, TimeRange.ThisYear);

	private final IHistoricalMeasuresProvider	m_Measures;
	private final IHistoricalEventsProvider		m_Events;
	private final IHistoricalTransientsProvider	m_Transients;
	private final Project						m_Project;
	private final IDeviceListConfigSubItem		m_DeviceList;
	private final InformationConfigurationItemImpl	m_Information;
	private final LoadTemplateConfigurationItemImpl	m_LoadTemplate;
	private final ValueExportConfigItem			m_ValueExport;
	private final HeatmapConfigurationItemImpl	m_Heatmap;
	private final TimePeriodConfigItem			m_Timerange;
	private final String						m_Filename;
	private final FileAction					m_FileAction;
	/**
	 * Parts in the order they are added; this order becomes the sheet order and the pdf section
	 * order, and the overview, always added first, is the part the pdf writer keeps on the first
	 * page.
	 */
	private final List<Part>					m_Parts = new ArrayList<>();

	/**
	 * Only stores the collaborators and settings; nothing is queried until execute.
	 */
	public LetReport(final IHistoricalMeasuresProvider measures, final IHistoricalEventsProvider events, final IHistoricalTransientsProvider transients, final Project project, final IDeviceListConfigSubItem deviceList, final InformationConfigurationItemImpl information, final LoadTemplateConfigurationItemImpl loadTemplate, final ValueExportConfigItem valueExport, final HeatmapConfigurationItemImpl heatmap, final TimePeriodConfigItem timerange, final String filename, final FileAction fileAction) {
		m_Measures = measures;
		m_Events = events;
		m_Transients = transients;
		m_Project = project;
		m_DeviceList = deviceList;
		m_Information = information;
		m_LoadTemplate = loadTemplate;
		m_ValueExport = valueExport;
		m_Heatmap = heatmap;
		m_Timerange = timerange;
		m_Filename = filename;
		m_FileAction = fileAction;
	}

	/** Builds the report and writes the file. */
	public void execute() throws IOException {
		// One Result per selected device, in the order the device list returns them; the overview
		// keeps this order unless ranking is chosen.
		final List<Result> results = new ArrayList<>();
		for (final DeviceInformation device : m_DeviceList.getSelectedDevices()) {
			results.add(evaluate(device));
		}
		buildOverview(results);
		if (m_Information.getShowHeatmap().getValue()) {
			buildHeatmap(results);
		}
		if (m_Information.getShowDetails().getValue()) {
			buildDetails(results);
		}
		// The date used by AppendDate is today's date, not a date of the reported period.
		final File file = getFile(m_Filename, m_FileAction, LocalDate.now());
		// The text after the last dot, lower-cased, picks the writer, so "Report.PDF" gives "pdf";
		// "xls" selects the binary HSSF workbook, and any other extension, xlsx included, gets an
		// XSSF workbook.
		final String extension = m_Filename.substring(m_Filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		if ("pdf".equals(extension)) {
			writePdf(file);
		}
		else {
			writeWorkbook("xls".equals(extension) ? new HSSFWorkbook() : new XSSFWorkbook(), file);
		}
		Logger.getLogger(LetReport.class.getName()).log(Level.INFO, "Report written to {0}", file.getPath());
	}

	/** AppendDate inserts _yyyy-MM-dd before the extension; Override keeps the name. */
	static File getFile(final String filename, final FileAction action, final LocalDate date) {
		// Any action other than AppendDate, Override included, uses the name exactly as given.
		if (action != FileAction.AppendDate) {
			return new File(filename);
		}
		final int dot = filename.lastIndexOf('.');
		// The date goes before the last dot: "out/report.xlsx" becomes
		// "out/report_yyyy-MM-dd.xlsx" with the given date filled in, and "a.b.pdf" becomes
		// "a.b_yyyy-MM-dd.pdf".
		return new File(filename.substring(0, dot) + "_" + DATE.format(date) + filename.substring(dot));
	}

	/**
	 * Queries events and transients once per device and measured values once per threshold, all
	 * over the same start and end of the configured period.
	 */
	private Result evaluate(final DeviceInformation device) {
		final long from = m_Timerange.getStart();
		final long to = m_Timerange.getEnd();
		final Result result = new Result(device, m_Events.getEvents(device, from, to), m_Transients.getTransients(device, from, to));
		for (final Threshold threshold : m_ValueExport.getThresholds()) {
			final SortedMap<Long, Double> values = m_Measures.getValues(device, threshold.getValue(), threshold.getPhase(), from, to);
			int outside = 0;
			// Each sample outside its threshold adds its timestamp to the device-wide m_Outside
			// list, so one time is counted once for every threshold it breaks; outside is the
			// per-threshold count kept in the Check.
			for (final Map.Entry<Long, Double> value : values.entrySet()) {
				if (!threshold.contains(value.getValue())) {
					result.m_Outside.add(value.getKey());
					outside++;
				}
			}
			// values.size() is the sample count behind the share; with no samples the share is
			// 100, so the check passes whenever the required percent is at most 100.
			result.m_Checks.add(new Check(threshold, values.size(), outside));
		}
		return result;
	}

	/**
	 * Builds the first part: an optional logo block, the headline, the report data, a summary
	 * table per device and an optional category histogram.
	 */
	private void buildOverview(final List<Result> results) {
		final Part part = addPart(Bundle.Let_LetReport_Overview());
		if (m_Information.getShowLogo().getValue()) {
			part.m_Picture = m_Information.getLogo().getValue();
			// room for the picture
			for (int i = 0; i < 4; i++) {
				part.row();
			}
			part.row(text(m_Information.getLogoInfo().getValue()));
		}
		// A range that still contains today gets the incomplete suffix on the headline.
		final boolean incomplete = CURRENT.contains(m_Timerange.getSelectedTimeRange());
		part.row(text(m_Information.getHeadline().getValue() + (incomplete ? " " + Bundle.Let_LetReport_HeadlineIncomplete() : "")));
		if (m_Information.getShowDate().getValue()) {
			part.row(text(DATE.format(LocalDate.now())));
		}
		part.row();
		part.row(text(Bundle.Let_LetReport_Information()), text(m_Project.getProjectDirectory().getName()));
		// One millisecond is taken off the end so that an end at midnight shows the last included
		// day, not the following one.
		part.row(text(Bundle.Let_LetReport_Period()), text(DATE.format(toLocal(m_Timerange.getStart())) + " - " + DATE.format(toLocal(m_Timerange.getEnd() - 1))));
		part.row(text(Bundle.Let_LetReport_ReportType()), text(getReportType()));
		// Compares the selected index with the user-defined index; the template's name is shown
		// only when they differ.
		final boolean userDefined = m_LoadTemplate.getSelection().getValue() == m_LoadTemplate.getUserDefinedSelection();
		part.row(text(Bundle.Let_LetReport_Template_Selected()), text(userDefined ? Bundle.Let_LetReport_Template_UserDefined() : m_LoadTemplate.getSelectionName()));
		part.row(text(Bundle.Let_LetReport_Phases()), text(String.join(", ", m_ValueExport.getSelectedPhases())));
		// The anomaly total sums each device's anomalies, which already depend on the Show flags.
		part.row(text(Bundle.Let_LetReport_DevicesTotal()), number(results.size()));
		part.row(text(Bundle.Let_LetReport_AnomaliesTotal()), number(results.stream().mapToInt(Result::getAnomalies).sum()));

		// Device order 1 ranks devices by anomalies, highest first; List.sort is stable, so equal
		// counts keep their selection order. Ranks are plain positions 1, 2, 3 in the sorted list,
		// so equal counts still get different ranks.
		final boolean ranking = m_Information.getDeviceOrder().getValue() == 1;
		final List<Result> ordered = new ArrayList<>(results);
		if (ranking) {
			ordered.sort(Comparator.comparingInt(Result::getAnomalies).reversed());
		}
		part.row();
		// The header goes through the same addCounts as the data rows, so both drop the same
		// columns when a Show flag is off.
		final List<Field> header = ranking ? texts(Bundle.Let_LetReport_Ranking(), Bundle.Let_LetReport_Device()) : texts(Bundle.Let_LetReport_Device());
		addCounts(header, text(Bundle.Let_LetReport_Limits()), text(Bundle.Let_LetReport_Heatmap_Events()), text(Bundle.Let_LetReport_Transients()));
		header.addAll(texts(Bundle.Let_LetReport_Anomalies(), Bundle.Let_LetReport_Passed()));
		part.row(header);
		for (int i = 0; i < ordered.size(); i++) {
			final Result result = ordered.get(i);
			final List<Field> row = new ArrayList<>();
			if (ranking) {
				row.add(number(i + 1));
			}
			row.add(getDeviceField(result));
			// The limits column counts outside samples over all thresholds, not the number of
			// failed thresholds.
			addCounts(row, number(result.m_Outside.size()), number(result.m_EventList.size()), number(result.m_TransientList.size()));
			row.add(number(result.getAnomalies()));
			// Passed reflects only the threshold checks; events and transients do not affect it.
			row.add(text(result.isPassed() ? Bundle.Let_LetReport_Passed_Yes() : Bundle.Let_LetReport_Passed_No()));
			part.row(row);
		}
		addLegend(part, Bundle.Let_LetReport_LegendOverview());

		if (m_Information.getShowHistogram().getValue()) {
			part.row();
			part.row(text(Bundle.Let_LetReport_Categories()));
			final List<Field> categories = texts(Bundle.Let_LetReport_Device());
			categories.addAll(texts(Bundle.Let_LetReport_VoltageHigher(), Bundle.Let_LetReport_VoltageLower(), Bundle.Let_LetReport_CurrentHigher(), Bundle.Let_LetReport_CurrentLower(), Bundle.Let_LetReport_Others()));
			categories.addAll(texts(Bundle.Let_LetReport_Transients(), Bundle.Let_LetReport_Limits()));
			part.row(categories);
			for (final Result result : ordered) {
				// One slot for each named category plus a last slot for every other type.
				final int[] counts = new int[CATEGORIES.size() + 1];
				for (final HistoricalEvent event : result.m_EventList) {
					final int category = CATEGORIES.indexOf(event.getType());
					// indexOf gives -1 for any type not in CATEGORIES, which lands in the last
					// slot: a "VoltageLower" event increments slot 1, and an unlisted type
					// increments slot 4.
					counts[category < 0 ? CATEGORIES.size() : category]++;
				}
				// Histogram rows use the plain device name without a link and follow the ranked
				// order; their columns (device, four categories, others, transients, limits) match
				// the header above.
				final List<Field> row = texts(result.m_Device.getName());
				Arrays.stream(counts).forEach(count -> row.add(number(count)));
				row.add(number(result.m_TransientList.size()));
				row.add(number(result.m_Outside.size()));
				part.row(row);
			}
			addLegend(part, Bundle.Let_LetReport_LegendHistogramm());
		}
	}

	/** Adds the limit, event and transient fields while their Show flag is on. */
	private void addCounts(final List<Field> row, final Field limits, final Field events, final Field transients) {
		if (m_Information.getShowLimits().getValue()) {
			row.add(limits);
		}
		if (m_Information.getShowEvents().getValue()) {
			row.add(events);
		}
		if (m_Information.getShowTransients().getValue()) {
			row.add(transients);
		}
	}

	/** The device's name, linked to its details or to the global link where ShowLinks is on. */
	private Field getDeviceField(final Result result) {
		final Field field = text(result.m_Device.getName());
		// Links appear only with ShowLinks. Selection 1 gives every device the same global link;
		// otherwise a "#" link to the device's details anchor is set, and only when details are
		// built, so its target exists.
		if (m_Information.getShowLinks().getValue()) {
			if (m_Information.getLinkSelection().getValue() == 1) {
				field.m_Link = m_Information.getGlobalLink().getValue();
			}
			else if (m_Information.getShowDetails().getValue()) {
				field.m_Link = "#" + getAnchor(result);
			}
		}
		return field;
	}

	/**
	 * Both the overview link and the details title get their name from this method, so they always
	 * match.
	 */
	private static String getAnchor(final Result result) {
		return "device" + result.m_Device.getId();
	}

	/**
	 * A legend is a single-field row, added only with ShowLegend.
	 */
	private void addLegend(final Part part, final String legend) {
		if (m_Information.getShowLegend().getValue()) {
			part.row(text(legend));
		}
	}

	/**
	 * Maps the selected range to a report type label; the "this" and "last" ranges of the same
	 * unit share a label, and every other range, Today for instance, is reported as daily.
	 */
	private String getReportType() {
		switch (m_Timerange.getSelectedTimeRange()) {
			case ThisWeek: case LastWeek: return Bundle.Let_LetReport_ReportType_Weekly();
			case ThisMonth: case LastMonth: return Bundle.Let_LetReport_ReportType_Monthly();
			case ThisQuarter: case LastQuarter: return Bundle.Let_LetReport_ReportType_Quarterly();
			case ThisYear: case LastYear: return Bundle.Let_LetReport_ReportType_Yearly();
			default: return Bundle.Let_LetReport_ReportType_Daily();
		}
	}

	/** Counts of the heatmap's type per hour and day of the period or weekday. */
	private void buildHeatmap(final List<Result> results) {
		final Part part = addPart(Bundle.Let_LetReport_Heatmap());
		// The type value indexes types here and is passed to Result.getTimes, so it must be 0 to
		// 3.
		final int type = m_Heatmap.getType().getValue();
		final boolean week = m_Heatmap.getCycle().getValue() == 1;
		final String[] types = { Bundle.Let_LetReport_Heatmap_Total(), Bundle.Let_LetReport_Heatmap_Limits(), Bundle.Let_LetReport_Heatmap_Events(), Bundle.Let_LetReport_Heatmap_Transients() };
		part.row(text(Bundle.Let_LetReport_Heatmap_Type()), text(types[type]));
		final LocalDate first = toLocal(m_Timerange.getStart()).toLocalDate();
		// In the day cycle there is one row per calendar day, from the start's date up to but not
		// including the end's date, so a period from midnight to midnight seven days later gives
		// seven rows. The week cycle always has seven rows, Monday to Sunday. Every row has 24
		// hour columns.
		final int[][] counts = new int[week ? 7 : (int) ChronoUnit.DAYS.between(first, toLocal(m_Timerange.getEnd()).toLocalDate())][24];
		int max = 0;
		for (final Result result : results) {
			for (final long time : result.getTimes(type)) {
				// Each time increments its day-and-hour cell in local time, and max keeps the
				// largest cell, so fill levels are relative to the fullest hour across all
				// devices.
				max = Math.max(max, ++counts[getBucket(time, first, week)][toLocal(time).getHour()]);
			}
		}
		final List<Field> header = texts(week ? Bundle.Let_LetReport_Heatmap_CycleWeek() : Bundle.Let_LetReport_Heatmap_CycleDay());
		for (int hour = 0; hour < 24; hour++) {
			// Hour columns are labelled from hour to hour + 1, running from 0-1 to 23-24.
			header.add(text(Bundle.Let_LetReport_Heatmap_DurationHours(hour, hour + 1)));
		}
		part.row(header);
		for (int day = 0; day < counts.length; day++) {
			// Week rows show the short weekday name in the default locale; day rows show the date
			// of that day.
			final List<Field> row = texts(week ? DayOfWeek.of(day + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault()) : DATE.format(first.plusDays(day)));
			for (final int count : counts[day]) {
				final Field field = number(count);
				field.m_Fill = LEVELS[getLevel(count, max)];
				row.add(field);
			}
			part.row(row);
		}
		addLegend(part, Bundle.Let_LetReport_LegendHeatmap());
	}

	/** @return the heatmap row of a time: its weekday (Monday 0), or its day since the first */
	static int getBucket(final long time, final LocalDate first, final boolean week) {
		// Uses the same system zone as the hour column, so day and hour of a time always agree.
		final LocalDateTime local = toLocal(time);
		return week ? local.getDayOfWeek().getValue() - 1 : (int) ChronoUnit.DAYS.between(first, local.toLocalDate());
	}

	/** @return 0 for no count, else 1 to 3 by thirds of the largest count */
	static int getLevel(final int count, final int max) {
		// Integer ceiling of 3 * count / max. With max 9, counts 1 to 3 give level 1, 4 to 6 give
		// level 2 and 7 to 9 give level 3. A zero count returns before the division, so a heatmap
		// where every count is 0 and max is 0 never divides.
		return count == 0 ? 0 : (3 * count + max - 1) / max;
	}

	/** Threshold results, events and transients, on one part or one per device. */
	private void buildDetails(final List<Result> results) {
		// With detail tabs each device gets its own part named after it; otherwise part is set
		// once before the loop and all devices share it.
		final boolean tabs = m_Information.getShowDetailTabs().getValue();
		Part part = tabs ? null : addPart(Bundle.Let_LetReport_Events_DetailedOverview());
		for (final Result result : results) {
			if (tabs) {
				part = addPart(result.m_Device.getName());
			}
			final Field title = text(result.m_Device.getName());
			// The title carries the anchor that the overview's "#" links jump to.
			title.m_Anchor = getAnchor(result);
			part.row(title);
			if (m_Information.getShowLimits().getValue()) {
				part.row(texts(Bundle.Let_LetReport_Events_DataType(), Bundle.Let_LetReport_Phases(), Bundle.Let_LetReport_Limits(), Bundle.Let_LetReport_Anomalies(), Bundle.Let_LetReport_Events_Value(), Bundle.Let_LetReport_Passed()));
				for (final Check check : result.m_Checks) {
					final Threshold threshold = check.m_Threshold;
					// A null phase prints as empty. The limits print through format as "min .. max
					// (percent %)", so 230.0, 253.0 and 95.0 read "230 .. 253 (95 %)". The value
					// column shows the share from getShare.
					part.row(text(threshold.getValue()), text(threshold.getPhase() == null ? "" : threshold.getPhase()), text(format(threshold.getMin()) + " .. " + format(threshold.getMax()) + " (" + format(threshold.getPercent()) + " %)"), number(check.m_Outside), number(check.getShare()), text(check.isPassed() ? Bundle.Let_LetReport_Passed_Yes() : Bundle.Let_LetReport_Passed_No()));
				}
			}
			// Events and transients are merged into one table, events first, each list only while
			// its flag is on.
			final List<HistoricalEvent> events = new ArrayList<>();
			if (m_Information.getShowEvents().getValue()) {
				events.addAll(result.m_EventList);
			}
			if (m_Information.getShowTransients().getValue()) {
				events.addAll(result.m_TransientList);
			}
			if (!events.isEmpty()) {
				// The transient list is passed along so that addEvents can label its entries.
				addEvents(part, events, result.m_TransientList);
			}
			part.row();
			// With tabs every device part ends with its own legend; without tabs a single legend
			// closes the shared part after all devices.
			if (tabs) {
				addLegend(part, Bundle.Let_LetReport_LegendDetailsTabs());
			}
		}
		if (!tabs) {
			addLegend(part, Bundle.Let_LetReport_LegendDetails());
		}
	}

	private void addEvents(final Part part, final List<HistoricalEvent> events, final List<HistoricalEvent> transients) {
		// ShowCalendarWeek adds an ISO week column after the date, in the header and in every row
		// alike.
		final boolean week = m_Information.getShowCalendarWeek().getValue();
		part.row(text(Bundle.Let_LetReport_Events_DetailedOverview()));
		final List<Field> header = week ? texts(Bundle.Let_LetReport_Events_Date(), Bundle.Let_LetReport_Events_Week()) : texts(Bundle.Let_LetReport_Events_Date());
		header.addAll(texts(Bundle.Let_LetReport_Events_StartTime(), Bundle.Let_LetReport_Events_EndTime(), Bundle.Let_LetReport_Events_Duration(), Bundle.Let_LetReport_Events_Type(), Bundle.Let_LetReport_Events_Input(), Bundle.Let_LetReport_Events_Value(), Bundle.Let_LetReport_Events_MinMax()));
		part.row(header);
		for (final HistoricalEvent event : events) {
			final LocalDateTime start = toLocal(event.getStart());
			final List<Field> row = texts(DATE.format(start));
			if (week) {
				row.add(number(start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)));
			}
			row.add(text(TIME.format(start)));
			row.add(text(TIME.format(toLocal(event.getEnd()))));
			// Duration in seconds from the millisecond start and end; 1500 ms shows as 1.5.
			row.add(number((event.getEnd() - event.getStart()) / 1000.0));
			// An entry contained in the transient list is labelled as a transient; other entries
			// show their own type.
			row.add(text(transients.contains(event) ? Bundle.Let_LetReport_Transients() : event.getType()));
			row.add(text(event.getInput()));
			row.add(number(event.getValue()));
			row.add(number(event.getMinMax()));
			part.row(row);
		}
	}

	private Part addPart(final String name) {
		// WorkbookUtil.createSafeSheetName turns the name into a valid sheet name; the adjusted
		// name is also what anchor references use, so sheets and links agree.
		final Part part = new Part(WorkbookUtil.createSafeSheetName(name));
		m_Parts.add(part);
		return part;
	}

	private static Field text(final String text) {
		return new Field(text);
	}

	/** @return a row of texts that more fields can be added to */
	private static List<Field> texts(final String... texts) {
		// Collects into an ArrayList because callers append more fields; a fixed-size list would
		// reject them.
		return Arrays.stream(texts).map(LetReport::text).collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * Ints passed here are widened to double, so every number field holds a Double, which is what
	 * both writers test for.
	 */
	private static Field number(final double number) {
		return new Field(number);
	}

	private static String format(final Double number) {
		// Rounds half up to two places, drops trailing zeros and avoids exponent notation: 2.5
		// stays "2.5", 1.005 becomes "1.01" and 100.0 becomes "100"; null prints as empty.
		return number == null ? "" : BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static LocalDateTime toLocal(final long time) {
		// Epoch milliseconds in the system default zone; every date, hour and weekday in the
		// report uses this zone.
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
	}

	/**
	 * Renders each part as one sheet, with numbers as numeric cells and texts as string cells.
	 */
	private void writeWorkbook(final Workbook workbook, final File file) throws IOException {
		// cell reference of each anchor, for the links to it
		final Map<String, String> anchors = new HashMap<>();
		// Anchors are collected in a first pass over all parts, because overview links come before
		// the details rows they point to.
		for (final Part part : m_Parts) {
			for (int r = 0; r < part.m_Rows.size(); r++) {
				for (final Field field : part.m_Rows.get(r)) {
					if (field.m_Anchor != null) {
						// Rows are 0-based but references are 1-based, so a title in list row 0 of
						// part X becomes 'X'!A1; the quotes allow spaces in sheet names.
						anchors.put(field.m_Anchor, "'" + part.m_Name + "'!A" + (r + 1));
					}
				}
			}
		}
		final CreationHelper helper = workbook.getCreationHelper();
		// One style per fill colour, created on first use and then reused, so cells of the same
		// level do not each create a style.
		final Map<IndexedColors, CellStyle> fills = new HashMap<>();
		for (final Part part : m_Parts) {
			final Sheet sheet = workbook.createSheet(part.m_Name);
			sheet.setDefaultColumnWidth(14);
			if (m_Information.getShowPageNumber().getValue()) {
				// &P is the footer code for the current page number.
				sheet.getFooter().setCenter(Bundle.Let_LetReport_Page() + " &P");
			}
			if (part.m_Picture != null) {
				// A file ending in .png is embedded as PNG; any other file is embedded as JPEG.
				final int type = part.m_Picture.toLowerCase(Locale.ROOT).endsWith(".png") ? Workbook.PICTURE_TYPE_PNG : Workbook.PICTURE_TYPE_JPEG;
				final ClientAnchor anchor = helper.createClientAnchor();
				// The anchor runs from the first cell to column 2, row 4, covering the four empty
				// rows left by buildOverview.
				anchor.setCol2(2);
				anchor.setRow2(4);
				// Reads the whole picture file, so an unreadable path makes the write fail with an
				// IOException.
				sheet.createDrawingPatriarch().createPicture(anchor, workbook.addPicture(Files.readAllBytes(Paths.get(part.m_Picture)), type));
			}
			for (int r = 0; r < part.m_Rows.size(); r++) {
				final Row row = sheet.createRow(r);
				final List<Field> fields = part.m_Rows.get(r);
				for (int c = 0; c < fields.size(); c++) {
					final Field field = fields.get(c);
					final org.apache.poi.ss.usermodel.Cell cell = row.createCell(c);
					if (field.m_Value instanceof Double) {
						cell.setCellValue((Double) field.m_Value);
					}
					else {
						cell.setCellValue((String) field.m_Value);
					}
					if (field.m_Fill != null) {
						cell.setCellStyle(fills.computeIfAbsent(field.m_Fill, fill -> {
							final CellStyle style = workbook.createCellStyle();
							style.setFillForegroundColor(fill.getIndex());
							style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
							return style;
						}));
					}
					if (field.m_Link != null) {
						final boolean local = field.m_Link.startsWith("#");
						final Hyperlink link = helper.createHyperlink(local ? HyperlinkType.DOCUMENT : HyperlinkType.URL);
						// A "#" link becomes a document link to the cell reference found in
						// anchors; any other link is used as a URL.
						link.setAddress(local ? anchors.get(field.m_Link.substring(1)) : field.m_Link);
						cell.setHyperlink(link);
					}
				}
			}
		}
		// Closes both the workbook and the stream after writing, also when writing fails.
		try (workbook; OutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
	}

	/**
	 * Renders the parts into a landscape A4 pdf, starting each part after the first on a new page.
	 */
	private void writePdf(final File file) throws IOException {
		final Document document = new Document(PageSize.A4.rotate());
		try (OutputStream out = new FileOutputStream(file)) {
			PdfWriter.getInstance(document, out);
			if (m_Information.getShowPageNumber().getValue()) {
				// The true argument makes the footer append the page number after the text.
				final HeaderFooter footer = new HeaderFooter(new Phrase(Bundle.Let_LetReport_Page() + " "), true);
				footer.setBorder(Rectangle.NO_BORDER);
				document.setFooter(footer);
			}
			// The footer is set before open so that it appears on the first page as well.
			document.open();
			final Font font = new Font(Font.HELVETICA, 7);
			for (final Part part : m_Parts) {
				// a new page on the empty first one would drop its footer
				if (part != m_Parts.get(0)) {
					document.newPage();
				}
				if (part.m_Picture != null) {
					final Image image = Image.getInstance(part.m_Picture);
					// Scaled to fit within 120 by 60 points, keeping its aspect ratio.
					image.scaleToFit(120, 60);
					document.add(image);
				}
				for (final List<Field> row : part.m_Rows) {
					// Rows with fewer than two fields become paragraphs, so titles and legends run
					// across the page and empty rows leave a blank line. Wider rows each become
					// their own full-width table, which lets every row have its own column count.
					if (row.size() < 2) {
						document.add(row.isEmpty() ? new Paragraph(" ") : new Paragraph(getPhrase(row.get(0), font)));
						continue;
					}
					final PdfPTable table = new PdfPTable(row.size());
					table.setWidthPercentage(100);
					for (final Field field : row) {
						final PdfPCell cell = new PdfPCell(getPhrase(field, font));
						if (field.m_Fill != null) {
							// The IndexedColors index is looked up in the HSSF palette to get the
							// RGB triplet for the pdf background.
							final short[] rgb = HSSFColor.getIndexHash().get((int) field.m_Fill.getIndex()).getTriplet();
							cell.setBackgroundColor(new Color(rgb[0], rgb[1], rgb[2]));
						}
						table.addCell(cell);
					}
					document.add(table);
				}
			}
			document.close();
		}
	}

	private static Phrase getPhrase(final Field field, final Font font) {
		// Numbers use the same format as the limits, so 95.0 prints as "95".
		final Chunk chunk = new Chunk(field.m_Value instanceof Double ? format((Double) field.m_Value) : (String) field.m_Value, font);
		if (field.m_Anchor != null) {
			// An anchor becomes a named destination and a "#" link a jump to it, so device names
			// in the overview open their details in the pdf too; any other link opens as a URL.
			chunk.setLocalDestination(field.m_Anchor);
		}
		if (field.m_Link != null && field.m_Link.startsWith("#")) {
			chunk.setLocalGoto(field.m_Link.substring(1));
		}
		else if (field.m_Link != null) {
			chunk.setAnchor(field.m_Link);
		}
		return new Phrase(chunk);
	}

	/** A sheet of the workbook, a section of the pdf. */
	private static final class Part {
		private final String			m_Name;
		/**
		 * Each row is a list of fields and may be empty as a spacer; the writers use the list
		 * position as the row index.
		 */
		private final List<List<Field>>	m_Rows = new ArrayList<>();
		/** Path of a picture at the part's top, or null. */
		private String					m_Picture;

		Part(final String name) {
			m_Name = name;
		}

		void row(final Field... fields) {
			row(Arrays.asList(fields));
		}

		void row(final List<Field> fields) {
			m_Rows.add(fields);
		}
	}

	/** A cell: text or number; optional fill, link (URL or # and anchor) and anchor. */
	private static final class Field {
		/**
		 * Either a String or a Double; the writers cast to String whenever the value is not a
		 * Double.
		 */
		private final Object	m_Value;
		private IndexedColors	m_Fill;
		/**
		 * A link starting with "#" names an anchor in this report; any other value is used as a
		 * URL.
		 */
		private String			m_Link;
		private String			m_Anchor;

		Field(final Object value) {
			m_Value = value;
		}
	}

	/** A threshold checked on the samples of the period. */
	static final class Check {
		private final Threshold	m_Threshold;
		private final int		m_Samples;
		private final int		m_Outside;

		Check(final Threshold threshold, final int samples, final int outside) {
			m_Threshold = threshold;
			m_Samples = samples;
			m_Outside = outside;
		}

		/** @return the share of samples within the limits in %, 100 without samples */
		double getShare() {
			// 200 samples with 10 outside give 95.0.
			return m_Samples == 0 ? 100 : 100.0 * (m_Samples - m_Outside) / m_Samples;
		}

		boolean isPassed() {
			// Passes at exactly the required percent, so a share of 95.0 against 95 passes.
			return getShare() >= m_Threshold.getPercent();
		}
	}

	/** What the period holds for one device. */
	private final class Result {
		private final DeviceInformation			m_Device;
		private final List<HistoricalEvent>		m_EventList;
		private final List<HistoricalEvent>		m_TransientList;
		private final List<Check>				m_Checks = new ArrayList<>();
		/** Times of the samples outside their limits. */
		private final List<Long>				m_Outside = new ArrayList<>();

		Result(final DeviceInformation device, final List<HistoricalEvent> events, final List<HistoricalEvent> transients) {
			m_Device = device;
			m_EventList = events;
			m_TransientList = transients;
		}

		boolean isPassed() {
			// A device without checks passes, since allMatch on an empty stream is true.
			return m_Checks.stream().allMatch(Check::isPassed);
		}

		/** @return limit anomalies, events and transients, each while its Show flag is on */
		int getAnomalies() {
			// Uses type 0, so the total follows the Show flags and counts every outside sample,
			// event and transient.
			return getTimes(0).size();
		}

		/**
		 * @param type 0 total (the anomalies), 1 limits, 2 events, 3 transients
		 * @return the times of that type
		 */
		List<Long> getTimes(final int type) {
			final List<Long> times = new ArrayList<>();
			// && binds tighter than ||, so type 0 adds each list only while its flag is on, while
			// types 1 to 3 take their own list regardless of the flags.
			if (type == 1 || type == 0 && m_Information.getShowLimits().getValue()) {
				times.addAll(m_Outside);
			}
			if (type == 2 || type == 0 && m_Information.getShowEvents().getValue()) {
				// Events and transients are placed at their start times.
				m_EventList.forEach(event -> times.add(event.getStart()));
			}
			if (type == 3 || type == 0 && m_Information.getShowTransients().getValue()) {
				m_TransientList.forEach(event -> times.add(event.getStart()));
			}
			return times;
		}
	}
}
