// Stand-in for the host's API: the dialog's report period.
package de.janitza.pasw.configuration.impl;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.time.configuration.api.TimeRange;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Set;

/**
 * The range selected under the key TimeRange; start (inclusive) and end (exclusive) in ms are
 * computed from today, which is the system property stubs.today (yyyy-MM-dd) where set.
 */
public class TimePeriodConfigItem extends AbstractConfigurationItem {
    public static final String TIME_RANGE = "TimeRange";
    private final Set<TimeRange> m_Selectable;
    private TimeRange m_Selected;

    public TimePeriodConfigItem(final Set<TimeRange> selectable) {
        m_Selectable = selectable;
        m_Selected = selectable.iterator().next();
    }

    public TimeRange getSelectedTimeRange() {
        return m_Selected;
    }

    public long getStart() {
        return toMillis(getStartDate());
    }

    public long getEnd() {
        return toMillis(getStartDate().plus(getLength()));
    }

    private Period getLength() {
        switch (m_Selected) {
            case ThisWeek: case LastWeek: return Period.ofWeeks(1);
            case ThisMonth: case LastMonth: return Period.ofMonths(1);
            case ThisQuarter: case LastQuarter: return Period.ofMonths(3);
            case ThisYear: case LastYear: return Period.ofYears(1);
            default: return Period.ofDays(1);
        }
    }

    private LocalDate getStartDate() {
        final String fixed = System.getProperty("stubs.today");
        final LocalDate today = fixed == null ? LocalDate.now() : LocalDate.parse(fixed);
        LocalDate start = today;
        switch (m_Selected) {
            case ThisWeek: case LastWeek: start = today.with(DayOfWeek.MONDAY); break;
            case ThisMonth: case LastMonth: start = today.withDayOfMonth(1); break;
            case ThisQuarter: case LastQuarter: start = today.withDayOfMonth(1).minusMonths((today.getMonthValue() - 1) % 3); break;
            case ThisYear: case LastYear: start = today.withDayOfYear(1); break;
            default: break;
        }
        return m_Selected.name().startsWith("Last") || m_Selected == TimeRange.Yesterday ? start.minus(getLength()) : start;
    }

    private static long toMillis(final LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Override
    public String getName() {
        return TIME_RANGE;
    }

    @Override
    public String getDisplayName() {
        return "Time range";
    }

    @Override
    public void load(final IConfigLoader loader) {
        final String range = loader.getValue(TIME_RANGE, m_Selected.name());
        m_Selectable.stream().filter(r -> r.name().equals(range)).forEach(r -> m_Selected = r);
    }

    @Override
    public void save(final IConfigSaver saver) {
        saver.putValue(TIME_RANGE, m_Selected.name());
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    protected void buildSummary() {
    }
}
