package norterex;

/**
 * Work the event thread does later.
 */
interface Callback extends Runnable {
}
