/*
 * Names the "let-core" plugin, which the base class resolves as de.com/let-core.nbm.
 */
package de.com.ixnovel.provider;

public class CoreProvider extends AbstractPluginProvider {

	private static final String UNIQUE_NAME = "let-core";

	@Override
	protected String getUniqueProviderName() {
		return UNIQUE_NAME;
	}
}
