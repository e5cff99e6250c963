package norterex;

import java.io.File;

/**
 * The files of a conflict as the Conflict Solver shows them: base, ours and theirs with their
 * labels, and the output file. The revisions are not shown: the labels name the sides.
 */
public final class ConflictFileSet {
    final File baseFile;
    final File oursFile;
    final File theirsFile;
    final String baseLabel;
    final File outputFile;
    final String oursLabel;
    final String theirsLabel;

    public ConflictFileSet(File baseFile, File oursFile, File theirsFile, String baseLabel, File outputFile, String oursLabel, String theirsLabel,
            Revision baseRevision, Revision oursRevision, Revision outputRevision, Revision theirsRevision) {
        this.baseFile = baseFile;
        this.oursFile = oursFile;
        this.theirsFile = theirsFile;
        this.baseLabel = baseLabel;
        this.outputFile = outputFile;
        this.oursLabel = oursLabel;
        this.theirsLabel = theirsLabel;
    }
}
