package norterex;

/**
 * Three text forms of a Persistable. XmlValueWriter uses the tertiary form as the element type.
 */
public abstract interface ValueFormatter
{
  public abstract String formatPrimary(Persistable paramWritable);

  public abstract String formatSecondary(Persistable paramWritable)
    throws FormatException;

  public abstract String formatTertiary(Persistable paramWritable)
    throws SettingsException;
}
