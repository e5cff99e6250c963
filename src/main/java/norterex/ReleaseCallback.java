/*
 * Callback whose run simply refreshes the given merge editor.
 */
package norterex;

class ReleaseCallback implements Callback {

    final MergeEditor target;

    ReleaseCallback( MergeEditor target ) {
        this.target = target;
    }

    public void run() {
        target.refresh();
    }
}
