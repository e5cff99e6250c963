/*
 * Receiver for lists sent to a target, with an optional accompanying map.
 */
package norterex;

import java.util.List;
import java.util.Map;

public abstract interface ListSink
{
  public abstract void add(List list, SinkTarget target);

  public abstract void addWithMap(List list, Map map, SinkTarget target);
}
