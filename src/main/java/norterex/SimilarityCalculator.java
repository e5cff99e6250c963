package norterex;

/**
 * The similarity measure of ParserService.
 */
final class SimilarityCalculator implements SimilarityMeasure {
}
