package norterex;

/**
 * The adapter AdapterFactory creates; it holds no state.
 */
final class DefaultAdapter implements Adapter {
}
