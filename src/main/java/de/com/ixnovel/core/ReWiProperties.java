/*
 * Holds the script object passed at construction and returns it from getScript, the only value
 * this data export properties type supplies.
 */
package de.com.ixnovel.core;

import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

/** Hands the script to the host's data export. */
public class ReWiProperties implements IDataExportProperties {

	private final Let m_Script;

	public ReWiProperties(final Let script) {
		m_Script = script;
	}

	@Override
	public IGridVisScript getScript() {
		return m_Script;
	}
}
