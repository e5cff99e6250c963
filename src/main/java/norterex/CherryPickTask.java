/*
 * Cherry-picks the listed commits into a repository without committing and writes a combined
 * commit message to the message source. After each pick the index cache is checked for conflicts,
 * and the first conflict ends the run with an error. The finally block reports a refresh for the
 * repository however the run ends.
 */
package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class CherryPickTask extends CommitSetTask {

	private final List commitIds;
	private final CommitClient messageSource;

	public CherryPickTask(Set paths, List commitIds, CommitClient messageSource) {
		super(paths);
		this.commitIds = commitIds;
		this.messageSource = messageSource;
	}

	@Override
	protected void process(
		RepositoryPath repository,
		RepositoryContext context,
		Monitor prompt,
		ResultHandler handler,
		ProgressTarget target,
		Cancellable cancellable
	) throws GitException {
		LOG.info("Cherry-pick " + repository + " (commitIds=" + commitIds + ")");

		try {
			GitOperations operations = context.getGitOperations();
			StringBuilder message = new StringBuilder();
			String title = messageSource.getMessage();
			// An existing message is kept only when it already ends with a cherry-pick note, and
			// any other text is dropped.
			if (isCherryPickMessage(title)) {
				message.append(title);
				if (!title.endsWith("\n")) {
					message.append("\n");
				}
			}


			RepositoryHandle tracker = context.getTracker();
			for (Iterator it = commitIds.iterator(); it.hasNext();) {
				CommitId commitId = (CommitId)it.next();

				// Pick exceptions are ignored, and the conflict check below decides whether to
				// continue.
				try {
					operations.cherryPickNoCommit(commitId, prompt);
				}
				catch (CherryPickException ignore) {
				}

				boolean hasConflicts = tracker.getIndexCache().hasConflicts();
				if (hasConflicts) {
					// With three ids and a conflict on the second, hasNext is true, so the message
					// says not all commits were picked.
					String reason = it.hasNext() ? "Not all selected commits could be cherry-picked because of conflicts." : "Cherry-picking failed because of conflicts.";
					prompt.handleError("error:" + reason);
					return;
				}

				CommitNode node = tracker.readCommit(commitId);
				title = node.getMessage();
				if (title.endsWith("\n")) {
					title = title.substring(0, title.length() - 1);
				}

				message.append(title);
				message.append(" (");
				message.append("cherry picking from commit");
				message.append(" ");
				message.append(commitId.getName());
				message.append(")\n");

				// The message is set after every pick, so a later conflict leaves it covering the
				// picks done so far.
				messageSource.setMessage(message.toString().trim());
			}
		}
		finally {
			handler.handleResult(repository, UpdateMode.REFRESH);
		}
	}

	// True if the message ends with a "(cherry picking from commit <id>)" note.
	private static boolean isCherryPickMessage(String message) {
		if (message == null) {
			return false;
		}

		int pos = message.lastIndexOf("cherry picking from commit");
		// Checking pos == 0 first keeps charAt(pos - 1) in range.
		if ((pos == -1) || (pos == 0) || (message.charAt(pos - 1) != '(')) {
			return false;
		}

		if (!message.endsWith(")")) {
			return false;
		}

		String value = message.substring(pos + "cherry picking from commit".length());
		value = value.substring(0, value.length() - 1);

		// The text between the note and the closing parenthesis may hold only letters, digits and
		// whitespace: ' 1a2b' passes, while ' 1a-2b' leaves '-' and fails.
		String cleaned = value.replaceAll("[0-9a-zA-Z]*", "").trim();
		return cleaned.length() == 0;
	}
}
