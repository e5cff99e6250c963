/*
 * Boxes each primitive boolean, int or long argument and forwards it, under the same name, to the
 * matching boxed overload, so subclasses handle one boxed form per type.
 */
package norterex;

public abstract class AbstractTypedWriter extends WriterBase
  implements SettingsWriter
{
  protected AbstractTypedWriter(SerializationContext writer)
  {
    super(writer);
  }

  public final void writeBoolean(String name, boolean value) {
    Boolean obj = value ? Boolean.TRUE : Boolean.FALSE;
    writeBoolean(name, obj);
  }

  public final void writeInt(String name, int value) {
    writeInt(name, new Integer(value));
  }

  public final void writeLong(String name, long value) {
    writeLong(name, new Long(value));
  }
}
