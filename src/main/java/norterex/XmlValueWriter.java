/*
 * Builds a tree of value, object, reference and collection nodes from write calls, with a single
 * holder for the root. A stack of open parents decides where each node goes: while the stack is
 * empty the first node becomes the root, and any further top-level node throws. Object and
 * collection writes push their node, write the children through object.writeTo(this) or once per
 * item, and pop in a finally block, so an exception still restores the previous parent. Null
 * values get the type _NULL_ and empty text.
 */
package norterex;

import java.util.Collection;

public class XmlValueWriter extends WriterBase
  implements SettingsWriter
{
  /**
   * Open parent nodes; the top one receives each new node, and an empty stack means the node goes
   * to the root.
   */
  private final ElementStack stack = new ElementStack();
  private final ReferenceHolder root = new ReferenceHolder();
  private final ValueFormatter formatter;

  public XmlValueWriter(ValueFormatter formatter, SerializationContext context)
  {
    super(context);
    // A null formatter fails here rather than at the first object write.
    this.formatter = Preconditions.checkNotNull(formatter);
  }

  public void writeStringCollection(String name, Collection collection)
    throws SettingsException
  {
    writeCollection(name, collection, CollectionTypes.STRING);
  }

  public void writeObjectCollection(String name, Collection collection) throws SettingsException
  {
    writeCollection(name, collection, CollectionTypes.OBJECT);
  }

  public void writeObject(String name, Persistable object) throws SettingsException
  {
    writeElementNode(name, object);
  }

  public void writeTextObject(String name, Persistable object) throws SettingsException
  {
    writeTextNode(name, object);
  }

  public void writeBoolean(String name, Boolean b)
  {
    // A null Boolean reaches writeElement as null and becomes a _NULL_ node.
    writeElement(name, b, "boolean");
  }

  public void writeBoolean(String name, boolean b)
  {
    // The primitive overload converts to text itself; for example, true gives "true", the same
    // text the boxed form's toString produces.
    writeElement(name, String.valueOf(b), "boolean");
  }

  public void writeByte(String name, Byte b)
  {
    writeElement(name, b, "byte");
  }

  public void writeChar(String name, Character c)
  {
    writeElement(name, c, "char");
  }

  public void writeDouble(String name, Double d)
  {
    writeElement(name, d, "double");
  }

  public void writeFloat(String name, Float f)
  {
    writeElement(name, f, "float");
  }

  public void writeInt(String name, Integer i)
  {
    writeElement(name, i, "int");
  }

  public void writeInt(String name, int i)
  {
    writeElement(name, Integer.toString(i), "int");
  }

  public void writeLong(String name, Long l)
  {
    writeElement(name, l, "long");
  }

  public void writeLong(String name, long l)
  {
    writeElement(name, Long.toString(l), "long");
  }

  public void writeShort(String name, Short s)
  {
    writeElement(name, s, "short");
  }

  public void writeString(String name, String str)
  {
    String value = str;
    if (value != null) {
      // Non-null text is escaped before it is stored; null passes through and becomes a _NULL_
      // node.
      value = TextEscaper.escape(value, false);
    }
    writeElement(name, value, "String");
  }

  public ReferenceHolder getRoot()
  {
    return root;
  }

  private void writeItem(Object item, CollectionType type)
    throws SettingsException
  {
    // Collection items are written with an empty name.
    String name = "";
    // Compares the collection type with each CollectionTypes constant by identity; for example,
    // INTEGER casts each item to Integer, so an item of another class throws ClassCastException.
    if (type == CollectionTypes.BOOLEAN) {
      writeBoolean(name, (Boolean)item);
    } else if (type == CollectionTypes.BYTE) {
      writeByte(name, (Byte)item);
    } else if (type == CollectionTypes.CHARACTER) {
      writeChar(name, (Character)item);
    } else if (type == CollectionTypes.DOUBLE) {
      writeDouble(name, (Double)item);
    } else if (type == CollectionTypes.FLOAT) {
      writeFloat(name, (Float)item);
    } else if (type == CollectionTypes.INTEGER) {
      writeInt(name, (Integer)item);
    } else if (type == CollectionTypes.LONG) {
      writeLong(name, (Long)item);
    } else if (type == CollectionTypes.OBJECT) {
      writeElementNode(name, (Persistable)item);
    } else if (type == CollectionTypes.REFERENCE) {
      writeTextNode(name, (Persistable)item);
    } else if (type == CollectionTypes.SHORT) {
      writeShort(name, (Short)item);
    } else if (type == CollectionTypes.STRING) {
      writeString(name, (String)item);
    }
    else {
      // Any type not matched above, including null, is rejected.
      throw new IllegalArgumentException("Don't know how to handle " + type + "!");
    }
  }

  private void writeElement(String name, Object data, String type)
  {
    String valueStr;
    // Null data is stored as empty text, and _NULL_ replaces the given type.
    if (data != null) {
      valueStr = data.toString();
    } else {
      valueStr = "";
      type = "_NULL_";
    }

    ValueNode element = new ValueNode();
    element.setName(name);
    element.setValue(valueStr);
    element.setType(type);
    addElement(element);
  }

  private void addElement(Node element)
  {
    Node parent = stack.peek();
    if (parent != null) {
      parent.addChild(element);
    } else {
      // Only one top-level node is allowed; a second write made outside any open object or
      // collection throws.
      if (root.getValue() != null) {
        throw new IllegalStateException("rootElement already set");
      }
      root.setValue(element);
    }
  }

  /**
   * A null object gets type _NULL_. Its reference and id texts are empty, while a null result
   * from the formatter becomes _NULL_.
   */
  private String typeText(Persistable object) throws SettingsException {
    return object == null ? "_NULL_" : formatter.formatType(object);
  }

  private String referenceText(Persistable object)
  {
    if (object == null) {
      return "";
    }
    String reference = formatter.formatReference(object);
    return reference != null ? reference : "_NULL_";
  }

  private String idText(Persistable object) throws FormatException
  {
    if (object == null) {
      return "";
    }
    String id = formatter.formatId(object);
    return id != null ? id : "_NULL_";
  }

  private void writeCollection(String name, Collection collection, CollectionType type)
    throws SettingsException
  {
    // A null collection still gets a wrapper node, typed _NULL_ and with no children.
    String typeName = "_NULL_";
    if (collection != null) {
      typeName = type.toString();
    }

    CollectionNode wrapper = new CollectionNode();
    wrapper.setName(name);
    wrapper.setType(typeName);
    // The wrapper is attached to its own parent first and is pushed only afterwards, so it doesn't
    // become its own child.
    addElement(wrapper);

    if (collection == null) {
      return;
    }

    // Pushing the wrapper makes each item its child; the finally block pops it even when an item
    // write fails.
    stack.push(wrapper);
    try {
      for (Object item : collection)
        writeItem(item, type);
    }
    finally
    {
      stack.pop();
    }
  }

  private void writeTextNode(String name, Persistable object) throws SettingsException
  {
    // Reference nodes store the formatter's reference text as their id, and no children are ever
    // written under them.
    String type = typeText(object);
    String reference = referenceText(object);

    ReferenceNode textNode = new ReferenceNode();
    textNode.setName(name);
    textNode.setType(type);
    textNode.setId(reference);
    addElement(textNode);
  }

  private void writeElementNode(String name, Persistable object) throws SettingsException
  {
    String type = typeText(object);
    // Object nodes take their id from formatId; a null object gets an empty id and type _NULL_ and
    // writes no children.
    String id = idText(object);

    ObjectNode elementNode = new ObjectNode();
    elementNode.setName(name);
    elementNode.setType(type);
    elementNode.setId(id);
    addElement(elementNode);

    if (object == null)
    {
      return;
    }

    stack.push(elementNode);
    try {
      // The object writes its own fields back through this writer, so they become children of
      // elementNode, and nested objects push further levels.
      object.writeTo(this);
    } finally {
      stack.pop();
    }
  }
}
