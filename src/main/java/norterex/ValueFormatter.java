package norterex;

/**
 * Three text forms of a Writable. XmlValueWriter uses the tertiary form as the element type.
 */
public abstract interface ValueFormatter
{
  public abstract String formatPrimary(Writable paramWritable);

  public abstract String formatSecondary(Writable paramWritable)
    throws FormatException;

  public abstract String formatTertiary(Writable paramWritable)
    throws ActionException;
}
