package norterex;

/**
 * Declares no members, so its instances carry no state.
 */
class EmptyHolder {
}
