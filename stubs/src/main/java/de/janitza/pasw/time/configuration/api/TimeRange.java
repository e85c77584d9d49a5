// Stand-in for the host's API: the predefined report periods.
package de.janitza.pasw.time.configuration.api;

public enum TimeRange {
    Today, Yesterday, ThisWeek, LastWeek, ThisMonth, LastMonth, ThisQuarter, LastQuarter, ThisYear, LastYear, IndividualTimerange
}
