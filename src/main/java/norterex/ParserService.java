/*
 * Diff service: parse builds one context from both texts and the options, parses fragments with a
 * matcher over that context, links them and returns the linked list; createMeasure returns a new
 * similarity calculator.
 */
package norterex;

import java.util.List;

public final class ParserService
  implements DiffService
{
  public SimilarityMeasure createMeasure()
  {
    return new SimilarityCalculator();
  }

  public List parse(String oursText, String theirsText, DiffOptions options) throws AlignmentException
  {
    DiffContext diffContext = new DiffContext();
    diffContext.init(oursText, theirsText, options);
    FragmentParser fragmentParser = new FragmentParser(diffContext, new FragmentMatcher(diffContext));
    List fragments = fragmentParser.parse();
    FragmentLinker builder = new FragmentLinker(diffContext, diffContext);
    builder.link(fragments);
    return fragments;
  }
}
