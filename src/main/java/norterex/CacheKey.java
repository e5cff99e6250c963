package norterex;

/**
 * Key made of two parts.
 */
public interface CacheKey {
	Object getFirst();

	Object getSecond();
}
