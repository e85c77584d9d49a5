package de.com.ixnovel.provider;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;

/**
 * Class provides nbm as input stream. In netbeans nbm is in subfolder "de.com". If
 * it changes everything in this class must be changed.
 *
 */
public abstract class AbstractPluginProvider implements ISharedPluginSourceProvider {

	/**
	 * Returns the file name stem of the nbm below "de.com" and the suffix of the plugin's unique
	 * name, so it must be distinct per provider.
	 */
	protected abstract String getUniqueProviderName();

	@Override
	public INbmFileDescription getPlugin() {

		// Lookup happens once per getPlugin call; a missing file (null) fails when the stream is
		// opened.
		final String nbmPath = "de.com/" + getUniqueProviderName() + ".nbm";
		final File nbmFile = InstalledFileLocator.getDefault().locate(nbmPath, "", false);
		final ModuleInfo owner = Modules.getDefault().ownerOf(AbstractPluginProvider.class);

		return new INbmFileDescription() {

			@Override
			public String getUniqueName() {

				// Unique name is the owning module's code name plus the provider name, so all
				// providers in this module share the prefix.
				return owner.getCodeName() + "-" + getUniqueProviderName();
			}

			@Override
			public String getVersion() {

				String versionWhenNoBuildVersionDefined = owner.getSpecificationVersion().toString();

				// Equal versions give the plain specification version; otherwise the build version
				// is appended, e.g. "1.2-42".
				if (owner.getImplementationVersion().equals(versionWhenNoBuildVersionDefined)) {
					return versionWhenNoBuildVersionDefined;
				}

				return String.format("%s-%s", versionWhenNoBuildVersionDefined, owner.getBuildVersion());

			}

			@Override
			public InputStream getPlugin() throws PluginException {
				try {
					if (nbmFile == null) {
						throw new FileNotFoundException(nbmPath);
					}
					return new FileInputStream(nbmFile);
				}
				catch (FileNotFoundException ex) {
					throw new PluginException("Load of nbm", ex);

				}
			}

			@Override
			public byte[] getMd5() throws PluginException {
				// No checksum is supplied.
				return null;
			}
		};
	}

}
