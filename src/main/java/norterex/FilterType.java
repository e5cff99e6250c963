package norterex;

/**
 * What a choice of the log shows: all branches (OWN), the current commit (FALLBACK) or the
 * history of one ref, by its name.
 */
final class FilterType {
    static final FilterType OWN = new FilterType("All Branches", false);
    static final FilterType FALLBACK = new FilterType("HEAD", false);

    private final String name;
    private final boolean ref;

    private FilterType(String name, boolean ref) {
        this.name = name;
        this.ref = ref;
    }

    static FilterType of(RefName ref) {
        return new FilterType(ref.getName(), true);
    }

    String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof FilterType && ((FilterType) o).ref == ref && ((FilterType) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }
}
