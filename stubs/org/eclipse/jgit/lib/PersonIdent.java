// Stand-in for the old (pre-0.9) JGit API, written for NorteRex from its callers.
package org.eclipse.jgit.lib;

import java.util.Date;

/**
 * The author or committer of a commit.
 */
public class PersonIdent {
    private final String name;
    private final String emailAddress;
    private final long when;

    public PersonIdent(String name, String emailAddress, Date when) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.when = when.getTime();
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Date getWhen() {
        return new Date(when);
    }

    public String toString() {
        return "PersonIdent[" + name + ", " + emailAddress + ", " + new Date(when) + "]";
    }
}
