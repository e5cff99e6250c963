// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.errors;

import java.io.IOException;

/**
 * An object that a walk needs is not in the repository.
 */
public class MissingObjectException extends IOException {
    public MissingObjectException(String message) {
        super(message);
    }
}
