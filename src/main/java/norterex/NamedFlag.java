package norterex;

/**
 * A text with a flag, e.g. a line and whether a newline ended it.
 */
public final class NamedFlag {
    final String name;
    final boolean flag;

    NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
