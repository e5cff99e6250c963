package norterex;

import java.util.List;
import java.util.Map;

/**
 * Receives lists for a target, optionally with a map.
 */
public abstract interface ListSink
{
  public abstract void add(List paramList, SinkTarget paramTarget);

  public abstract void addWithMap(List paramList, Map paramMap, SinkTarget paramTarget);
}
