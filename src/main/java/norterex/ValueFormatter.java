package norterex;

/**
 * Three text forms of a Persistable: its reference, its id and its type. XmlValueWriter uses the
 * type form as the element type.
 */
public abstract interface ValueFormatter
{
  public abstract String formatReference(Persistable object);

  public abstract String formatId(Persistable object)
    throws FormatException;

  public abstract String formatType(Persistable object)
    throws SettingsException;
}
