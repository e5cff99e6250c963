// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.errors;

/**
 * A config file that does not parse.
 */
public class ConfigInvalidException extends Exception {
    public ConfigInvalidException(String message) {
        super(message);
    }
}
