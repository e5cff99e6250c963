package norterex;

/**
 * Measures how alike two texts are; the compare asks a DiffService for one.
 */
public interface SimilarityMeasure {
}
