package norterex;

/**
 * Turns a value into a string.
 */
public interface StringTransform<T> {
    String transform(T in);
}
