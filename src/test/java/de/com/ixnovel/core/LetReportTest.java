/*
 * Runs the report script on the example data through the example runner with a template selection
 * of 1 and extra settings. It then reads the written workbook or PDF back as text and checks the
 * overview, details, heatmap and file naming. Spreadsheets are flattened to one line per row with
 * "|" after each cell, so the assertions match on row text.
 */
package de.com.ixnovel.core;

import de.com.ixnovel.LetExample;
import de.janitza.pasw.configurationitems.spi.FileAction;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Reports of the example data (week of 2026-12-07) run from the example host and read back. */
public class LetReportTest {

    @BeforeClass
    public static void setToday() {
        // Set once, before any report in this class runs.
        System.setProperty("stubs.today", "2026-12-09");
    }

    /** @return the written file of the example data with the template EN 50160 and the settings */
    private static File run(final String type, final String thresholds, final String... settings) throws Exception {
        // A fresh directory each run, so the Override action never meets an earlier report.
        final Path file = Files.createTempDirectory("let").resolve("report");
        final Path properties = Files.createTempFile("let", ".properties");
        // Properties.load keeps the last duplicate key, so an extra "TimeRange=LastMonth" replaces
        // ThisWeek.
        Files.writeString(properties, "TimeRange=ThisWeek\nLet.Selection=1\nOutputFile.Action=Override\nOutputFile.Type=" + type + "\nOutputFile=" + file + "\n" + String.join("\n", settings));
        // Null means every item validated and the script ran.
        assertNull(LetExample.run(Paths.get("src/test/resources/example.csv"), properties, thresholds));
        // The report is expected at the configured path with the type appended as extension.
        return new File(file + "." + type);
    }

    /** @return the sheets' names and then each sheet, a line per row and each cell followed by | */
    private static String read(final File file) throws Exception {
        final StringBuilder text = new StringBuilder();
        try (Workbook workbook = WorkbookFactory.create(file)) {
            // All sheet names come first on one line; each row then starts with "\n", which is why
            // assertions begin with it.
            workbook.forEach(sheet -> text.append(sheet.getSheetName()).append('|'));
            for (final org.apache.poi.ss.usermodel.Sheet sheet : workbook) {
                for (final Row row : sheet) {
                    text.append('\n');
                    for (final Cell cell : row) {
                        // Cells are rendered as displayed; the row iterator skips undefined cells.
                        text.append(new DataFormatter().formatCellValue(cell)).append('|');
                    }
                }
            }
        }
        return text.toString();
    }

    @Test
    public void testWeeklyReportInEachFormat() throws Exception {
        // Both spreadsheet formats must yield the same text.
        for (final String type : new String[] { "xlsx", "xls" }) {
            final String text = read(run(type, null));
            assertTrue(text.startsWith("Overview|Heatmap|Details|"));
            assertTrue(text.contains("\nLET Report (incomplete)|\n"));
            assertTrue(text.contains("\nPeriod|2026-12-07 - 2026-12-13|\nReport type|Weekly|\nTemplate|EN 50160:2020 low voltage|\nPhases|L1, L2, L3|\nDevices total|2|\nAnomalies total|9|"));
            assertTrue(text.contains("\nFeeder|0|1|1|2|Yes|\nWorkshop|2|4|1|7|No|"));
            assertTrue(text.contains("\nWorkshop|1|0|1|1|1|1|2|"));
        }
        // Only page 1 is extracted, and there the cells are separated by spaces instead of "|".
        final String pdf = new PdfTextExtractor(new PdfReader(run("pdf", null, "Let.ShowLegend=true").getPath())).getTextFromPage(1);
        assertTrue(pdf, pdf.contains("Feeder 0 1 1 2 Yes") && pdf.contains("Workshop 2 4 1 7 No") && pdf.contains("Page 1"));
    }

    @Test
    public void testDetailsRankingAndShowFlags() throws Exception {
        String text = read(run("xlsx", null, "Let.ShowDetailTabs=true", "Let.DeviceOrder=1", "Let.ShowEvents=false", "Let.ShowHeatmap=false"));
        assertTrue(text.startsWith("Overview|Feeder|Workshop|"));
        assertTrue(text.contains("\n1|Workshop|2|1|3|No|\n2|Feeder|0|1|1|Yes|"));
        assertTrue(text.contains("\nU_LN|L1|207 .. 253 (95 %)|1|75|No|"));
        assertFalse(text.contains("VoltageHigher|L2"));
        text = read(run("xlsx", null, "Let.ShowLimits=false", "Let.ShowTransients=false", "Let.ShowHistogram=false"));
        assertTrue(text.contains("\nFeeder|1|1|Yes|\nWorkshop|4|4|No|\n"));
        assertTrue(text.contains("|VoltageHigher|L2|262|265.3|"));
        assertFalse(text.contains("Categories"));
    }

    @Test
    public void testPassedAtThePercentBoundary() throws Exception {
        final Path thresholds = Files.createTempFile("thresholds", ".xml");
        for (final String percent : new String[] { "75", "75.1" }) {
            Files.writeString(thresholds, "<thresholdConfiguration><thresholdValue value=\"U_LN\" min=\"90\" max=\"110\" percent=\"" + percent + "\"/></thresholdConfiguration>");
            // Pins the outcome on either side of the percent boundary: 75 gives Yes and 75.1 gives
            // No.
            assertTrue(read(run("xlsx", thresholds.toString())).contains("\nWorkshop|1|4|1|6|" + ("75".equals(percent) ? "Yes" : "No")));
        }
    }

    /** @return a heatmap row's cells with the count at the hour */
    private static String hours(final int hour, final int count) {
        // Builds 24 cells: hour 13 with count 1 gives 13 zeros, then 1, then 10 zeros.
        return "|" + "0|".repeat(hour) + count + "|" + "0|".repeat(23 - hour) + "\n";
    }

    @Test
    public void testHeatmapByCycleAndType() throws Exception {
        String text = read(run("xlsx", null, "Let.HeatmapType=3"));
        assertTrue(text.contains("\nType|Transients|\nDay|0-1 h|"));
        assertTrue(text.contains("\n2026-12-08" + hours(13, 1) + "2026-12-09" + hours(14, 1)));
        text = read(run("xlsx", null, "Let.HeatmapCycle=1", "Let.HeatmapType=2"));
        assertTrue(text.contains("\nType|Events|\nWeekday|"));
        // Names come from the default locale, so the test holds in any locale; index 1 is Tuesday
        // since DayOfWeek starts at Monday.
        final String[] days = Arrays.stream(DayOfWeek.values()).map(day -> day.getDisplayName(TextStyle.SHORT, Locale.getDefault())).toArray(String[]::new);
        assertTrue(text.contains("\n" + days[1] + hours(13, 1) + days[2] + hours(14, 2) + days[3] + hours(8, 2)));
        assertArrayEquals(new int[] { 0, 1, 2, 3 }, new int[] { LetReport.getLevel(0, 4), LetReport.getLevel(1, 4), LetReport.getLevel(2, 4), LetReport.getLevel(4, 4) });
    }

    @Test
    public void testEmptyPeriodAndFileNames() throws Exception {
        final String text = read(run("xls", null, "TimeRange=LastMonth"));
        assertTrue(text.contains("\nFeeder|0|0|0|0|Yes|\nWorkshop|0|0|0|0|Yes|"));
        assertFalse(text.contains("(incomplete)"));
        final LocalDate date = LocalDate.of(2026, 12, 12);
        // AppendDate puts "_" and the ISO date before the extension; Override keeps the name.
        assertEquals(new File("out/r_2026-12-12.pdf"), LetReport.getFile("out/r.pdf", FileAction.AppendDate, date));
        assertEquals(new File("out/r.pdf"), LetReport.getFile("out/r.pdf", FileAction.Override, date));
    }
}
