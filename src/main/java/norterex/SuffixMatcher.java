package norterex;

/**
 * Matches the end of a string.
 */
class SuffixMatcher
	extends WildcardPattern
{
	final PatternMatcher matcher;


	SuffixMatcher(PatternMatcher matcher, String pattern)
	{
		super(pattern);
		this.matcher = matcher;
	}


	@Override
	public int findMatch(String text, int start)
	{
		// An empty pattern matches right at the start position.
		if (this.pattern.length() == 0)
		{
			return start;
		}
		else
		{
			return this.matcher.findSuffix(this.pattern, text, start);
		}
	}


	@Override
	public boolean matchesSuffix(String text, int start)
	{
		// The suffix must lie at or after the start position.
		return text.length() - start >= this.pattern.length() && text.endsWith(this.pattern);
	}


	@Override
	public String toString()
	{
		return '*' + this.pattern;
	}
}
