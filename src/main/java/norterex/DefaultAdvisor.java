package norterex;

/**
 * The advisor used when no other is given.
 */
class DefaultAdvisor implements Advisor {
}
