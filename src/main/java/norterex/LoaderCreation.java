package norterex;

import java.util.concurrent.Callable;

/**
 * Creates the owner's loader for the string with the owner's resources.
 */
class LoaderCreation implements Callable {
    final ResourceLoader owner;
    final String str;

    LoaderCreation(ResourceLoader owner, String str) {
        this.owner = owner;
        this.str = str;
    }

    public Object call() {
        return owner.createLoader(str, owner.resources);
    }
}
