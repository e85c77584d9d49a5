/*
 * Names the "let-richclient" plugin, which the base class resolves as de.com/let-richclient.nbm.
 */
package de.com.ixnovel.provider;

public class RichClientProvider extends AbstractPluginProvider {

	private static final String UNIQUE_NAME = "let-richclient";

	@Override
	protected String getUniqueProviderName() {
		return UNIQUE_NAME;
	}
}
