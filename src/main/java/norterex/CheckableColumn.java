package norterex;

/**
 * A table column whose cells show a check box.
 */
public interface CheckableColumn {
}
