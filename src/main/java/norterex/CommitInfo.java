/*
 * Holds one commit's identifiers, author and committer identities, message and parent list, and
 * derives display text from them. The constructor rejects null parts and exposes parents through a
 * read-only view. getShortMessage takes the first non-blank token of the message and trims it to a
 * limit read once from a system property. getKey joins message, id and identity fields with NUL
 * separators into a single string.
 */
package norterex;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jgit.lib.PersonIdent;

public final class CommitInfo {
	private static final Logger log = LogFactory
			.getLogger("norterex.log.commitInfo");
	/**
	 * Maximum short-message length: 100 unless the system property parses as an int; an unparsable
	 * value is logged at debug level and the default stays.
	 */
	private static final int shortMessageLimit;

	static {
		int limit = 100;
		String limitStr = System.getProperty("norterex.log.commitMessage.shortLimit");
		if (limitStr != null) {
			try {
				limit = Integer.parseInt(limitStr);
			} catch (NumberFormatException e) {
				log.debug("Could not parse " + limitStr);
			}
		}
		shortMessageLimit = limit;
	}

	private final String commitMessage;
	private final CommitId commitId;
	private final CommitId treeId;
	private final PersonIdent author;
	private final PersonIdent committer;
	private final List parents;

	public CommitInfo(
			CommitId commitId,
			CommitId treeId,
			PersonIdent author,
			PersonIdent committer,
			String message,
			List parents) {
		this.commitId = Preconditions.checkNotNull(commitId);
		this.treeId = Preconditions.checkNotNull(treeId);
		this.author = Preconditions.checkNotNull(author);
		this.committer = Preconditions.checkNotNull(committer);
		this.commitMessage = Preconditions.checkNotNull(message);
		// Unmodifiable view over the caller's list, so callers cannot change parents through this
		// object, though later changes to the original list still show through.
		this.parents = Collections.unmodifiableList(Preconditions.checkNotNull(parents));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("CgCommitInfo");

		sb.append("[");

		sb.append("parents=").append(parents);

		sb.append(", commitMessage='").append(commitMessage).append('\'');

		sb.append(", committer=").append(committer);
		sb.append(", author=").append(author);
		sb.append(", treeId=").append(treeId);
		sb.append(", commitId=").append(commitId);

		sb.append(']');
		return sb.toString();
	}

	public CommitId getCommitId() {
		return commitId;
	}

	public CommitId getTreeId() {
		return treeId;
	}

	public String getAuthorName() {
		return author != null ? author.getName() : null;
	}

	public String getAuthorEmail() {
		return author != null ? author.getEmailAddress() : null;
	}

	public Date getAuthorDate() {
		return author != null ? author.getWhen() : null;
	}

	public String getCommitterName() {
		return committer != null ? committer.getName() : null;
	}

	public String getCommitterEmail() {
		return committer != null ? committer.getEmailAddress() : null;
	}

	public Date getCommitterDate() {
		return committer != null ? committer.getWhen() : null;
	}

	public String getCommitMessage() {
		return commitMessage;
	}

	public String getShortMessage() {
		return shortenMessage(commitMessage);
	}

	public List getParents() {
		return parents;
	}

	/**
	 * NUL separators keep fields apart, so author "ab" with email "c" and author "a" with email
	 * "bc" give different keys.
	 */
	public String getKey() {
		StringBuilder sb = new StringBuilder();
		sb.append(commitMessage).append('\0');
		sb.append(commitId.getName()).append('\0');
		sb.append(getAuthorName()).append('\0');
		sb.append(getAuthorEmail()).append('\0');
		sb.append(getCommitterName()).append('\0');
		sb.append(getCommitterEmail());
		return sb.toString();
	}

	private static String shortenMessage(String commitMessage) {
		// CR, LF and tab are all delimiters and runs of them yield no empty tokens, so the first
		// token is the text of the first line up to any tab.
		StringTokenizer st = new StringTokenizer(commitMessage, "\n\r\t");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// Tokens judged blank, such as a line of spaces, are skipped so the short form starts
			// at real text.
			if (StringUtil.isBlank(token)) {
				continue;
			}
			if (token.length() > shortMessageLimit) {
				// With the default limit 100, a 150-character token becomes its first 97
				// characters plus "...", 100 characters in total.
				return token.substring(0, shortMessageLimit - 3) + "...";
			}
			return token;
		}
		// Reached when the message is empty or every token is blank.
		return "";
	}
}
