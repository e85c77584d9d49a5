// Stand-in for the host's API: an output file type offered by the dialog.
package de.janitza.pasw.configurationitems.spi;

public final class FileExtensionDescription {
    private final String m_Extension;

    private FileExtensionDescription(final String extension) {
        m_Extension = extension;
    }

    public static FileExtensionDescription createExcel2007() {
        return new FileExtensionDescription("xlsx");
    }

    public static FileExtensionDescription createExcel97_2003() {
        return new FileExtensionDescription("xls");
    }

    public static FileExtensionDescription createPDF() {
        return new FileExtensionDescription("pdf");
    }

    public String getExtension() {
        return m_Extension;
    }
}
