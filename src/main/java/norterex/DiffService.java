package norterex;

import java.util.List;

/**
 * Compares two texts line by line.
 */
public interface DiffService {
    SimilarityMeasure createMeasure();

    /** The ranges of lines that differ, in order (LineRange). */
    List parse(String oursText, String theirsText, DiffOptions options) throws AlignmentException;
}
