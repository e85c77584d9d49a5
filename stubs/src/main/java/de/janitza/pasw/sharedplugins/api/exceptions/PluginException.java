// Stand-in for the host's API: a shared plug-in that cannot be handed on.
package de.janitza.pasw.sharedplugins.api.exceptions;

public class PluginException extends Exception {
    public PluginException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
