/*
 * Declares no members, so it has only the behaviour inherited from Object, such as identity
 * equality.
 */
package norterex;

class Marker
{
}
