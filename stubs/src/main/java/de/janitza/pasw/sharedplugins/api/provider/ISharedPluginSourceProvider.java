// Stand-in for the host's API: offers a module file as a shared plug-in.
package de.janitza.pasw.sharedplugins.api.provider;

import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;

public interface ISharedPluginSourceProvider {
    INbmFileDescription getPlugin();
}
