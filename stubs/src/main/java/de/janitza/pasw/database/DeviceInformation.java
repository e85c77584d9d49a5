// Stand-in for the host's API: a device of the project.
package de.janitza.pasw.database;

public class DeviceInformation {
    private final int m_Id;
    private final String m_Name;

    public DeviceInformation(final int id, final String name) {
        m_Id = id;
        m_Name = name;
    }

    public int getId() {
        return m_Id;
    }

    public String getName() {
        return m_Name;
    }
}
