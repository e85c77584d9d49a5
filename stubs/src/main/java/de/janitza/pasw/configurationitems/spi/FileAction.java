// Stand-in for the host's API: what happens to an existing output file.
package de.janitza.pasw.configurationitems.spi;

public enum FileAction {
    AppendDate, Override
}
