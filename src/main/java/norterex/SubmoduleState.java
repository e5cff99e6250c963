package norterex;

/**
 * Whether a submodule is initialized: cloned into its directory in the superproject.
 */
public enum SubmoduleState {
    INITIALIZED, UNINITIALIZED
}
