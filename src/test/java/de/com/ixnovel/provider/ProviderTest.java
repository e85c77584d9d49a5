/*
 * Checks the module's shared-plugin providers, found through the default Lookup, against a fake
 * module system in which Locator resolves file names under a temporary root and Module returns
 * attributes from ATTRIBUTES. Only de.com/let-core.nbm is written, and the implementation version
 * is changed between calls, so the first description must read it on each getVersion and the
 * second must fail.
 */
package de.com.ixnovel.provider;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;
import org.openide.modules.Dependency;
import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInfo;
import org.openide.modules.SpecificationVersion;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

/**
 * The providers as the host's module system finds them, with this module and its files registered
 * through META-INF/services.
 */
public class ProviderTest {

    /**
     * Static since the test never holds the Module instance; a property set here is what
     * Module.getAttribute returns next.
     */
    private static final Properties ATTRIBUTES = new Properties();
    /**
     * Locator resolves every name under it, so it must be set before any provider locates a file.
     */
    private static File s_Root;

    @Test
    public void testProvidersOfferTheModuleFiles() throws Exception {
        s_Root = Files.createTempDirectory("nbm").toFile();
        Files.createDirectory(s_Root.toPath().resolve("de.com"));
        Files.write(s_Root.toPath().resolve("de.com/let-core.nbm"), new byte[] { 1, 2 });
        final List<INbmFileDescription> plugins = new ArrayList<>();
        // The asserts below rely on lookup order, with the core provider first and the rich-client
        // one second.
        Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class).forEach(provider -> plugins.add(provider.getPlugin()));
        assertEquals("de.com.ixnovel.let-let-core", plugins.get(0).getUniqueName());
        assertEquals("de.com.ixnovel.let-let-richclient", plugins.get(1).getUniqueName());
        // Implementation version 1.0 equals the specification version 1.0, giving "1.0"; 42
        // differs, giving "1.0-42".
        ATTRIBUTES.setProperty("OpenIDE-Module-Implementation-Version", "1.0");
        assertEquals("1.0", plugins.get(0).getVersion());
        ATTRIBUTES.setProperty("OpenIDE-Module-Implementation-Version", "42");
        assertEquals("1.0-42", plugins.get(0).getVersion());
        try (InputStream in = plugins.get(0).getPlugin()) {
            assertArrayEquals(new byte[] { 1, 2 }, in.readAllBytes());
        }
        // Its file was never written, so Locator returns null and getPlugin throws.
        assertThrows(PluginException.class, plugins.get(1)::getPlugin);
    }

    /**
     * Ignores codeNameBase and localized; a missing file gives null.
     */
    public static final class Locator extends InstalledFileLocator {
        @Override
        public File locate(final String name, final String codeNameBase, final boolean localized) {
            final File file = new File(s_Root, name);
            return file.exists() ? file : null;
        }
    }

    /**
     * Its code name is the prefix of both expected unique names, and owns claims every class.
     */
    public static final class Module extends ModuleInfo {
        @Override
        public String getCodeNameBase() {
            return null;
        }

        @Override
        public int getCodeNameRelease() {
            return -1;
        }

        @Override
        public String getCodeName() {
            return "de.com.ixnovel.let";
        }

        @Override
        public SpecificationVersion getSpecificationVersion() {
            return new SpecificationVersion("1.0");
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public Object getAttribute(final String name) {
            return ATTRIBUTES.get(name);
        }

        @Override
        public Object getLocalizedAttribute(final String name) {
            return null;
        }

        @Override
        public Set<Dependency> getDependencies() {
            return Collections.emptySet();
        }

        @Override
        public boolean owns(final Class<?> type) {
            return true;
        }
    }
}
