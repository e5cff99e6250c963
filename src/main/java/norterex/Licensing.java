package norterex;

/**
 * The program's licence. No licence key is registered in this copy, so it runs as the
 * evaluation copy.
 */
public final class Licensing {
    private final Product license = new Product();

    public Product getLicense() {
        return license;
    }
}
