package norterex;

import java.util.List;

public final class ParserService
  implements DiffService
{
  public SimilarityMeasure createMeasure()
  {
    return new SimilarityCalculator();
  }

  /**
   * Parses the fragments, then links them in place. The same context fills both linker arguments.
   */
  public List parse(String oursText, String theirsText, DiffOptions options) throws AlignmentException
  {
    DiffContext diffContext = new DiffContext();
    diffContext.init(oursText, theirsText, options);
    List fragments = new FragmentParser(diffContext, new FragmentMatcher(diffContext)).parse();
    new FragmentLinker(diffContext, diffContext).link(fragments);
    return fragments;
  }
}
