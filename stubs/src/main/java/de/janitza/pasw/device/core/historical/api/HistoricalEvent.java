// Stand-in for the host's API: a recorded event or transient of a device.
package de.janitza.pasw.device.core.historical.api;

public class HistoricalEvent {
    private final String m_Type;
    private final String m_Input;
    private final long m_Start;
    private final long m_End;
    private final double m_Value;
    private final double m_MinMax;

    public HistoricalEvent(final String type, final String input, final long start, final long end, final double value, final double minMax) {
        m_Type = type;
        m_Input = input;
        m_Start = start;
        m_End = end;
        m_Value = value;
        m_MinMax = minMax;
    }

    public String getType() {
        return m_Type;
    }

    public String getInput() {
        return m_Input;
    }

    public long getStart() {
        return m_Start;
    }

    public long getEnd() {
        return m_End;
    }

    public double getValue() {
        return m_Value;
    }

    public double getMinMax() {
        return m_MinMax;
    }
}
