/*
 * Creates an object, or an alternate object, from a code, two indices and a record length.
 */
package norterex;

public interface ObjectFactory
{
   Object create(int code, int parentIdx, int endIdx, int reclen);

   Object createAlternate(int code, int parentIdx, int endIdx, int reclen);
}
