package norterex;

/**
 * An advisor as made by an {@link AdvisorFactory}.
 */
interface Advisor {
}
