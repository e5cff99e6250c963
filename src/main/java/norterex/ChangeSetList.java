/*
 * Keeps a lock-guarded, sorted list of change sets, each tied to a root directory. ensureChangeSet
 * creates or touches the set for a directory and re-sorts after each insertion. findChangeSets
 * matches a file against every root, while addFiles and removeChangeSet act only on sets whose
 * root is exactly the given directory. Every public method is synchronized on this object, so the
 * nested calls below reuse the monitor already held.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ChangeSetList implements Iterable {

    private static final Logger log = LogFactory.getLogger( "sc.filewatcher.changeset" );

    private final List changeSets;

    public ChangeSetList() {
        changeSets = new ArrayList();
    }

    /**
     * The lock covers only the creation of the iterator, not the iteration that follows.
     */
    public synchronized Iterator iterator() {
        return new ChangeSetIterator( changeSets );
    }

    /**
     * Relativizes the file against each root. Without deep match, only a root equal to the file
     * counts, and the first such set is returned at once. With deep match, every set whose root
     * contains the file is collected, in list order.
     */
    public synchronized List findChangeSets( File file, boolean includeDeepMatch ) {
        List result = new ArrayList();
        for( ChangeSet changeSet : ( List<ChangeSet> ) changeSets ) {
            FileNode relativePath = PathUtil.relativize( changeSet.getRoot(), file );
            if( !includeDeepMatch ) {
                if( FileNode.root.equals( relativePath ) ) {
                    result.add( changeSet );
                    return result;
                }
            } else {
                if( relativePath != null ) {
                    result.add( changeSet );
                }
            }
        }
        // Trace output appears only when nothing matched, and it lists the known sets to show why.
        if( result.isEmpty() ) {
            log.trace( "No change set found for " + file.getAbsolutePath() );
            log.trace( " Known change sets: " + changeSets );
        }
        return result;
    }

    public synchronized void ensureChangeSet( File dir ) {
        // This is a reentrant call under the same lock, so lookup and insertion form one step and
        // two callers cannot add duplicate sets for one directory.
        List changeSets = findChangeSets( dir, false );
        ChangeSet changeSet = changeSets.size() > 0
          ? ( ChangeSet ) changeSets.get( 0 )
          : null;
        if( changeSet == null ) {
            changeSet = new ChangeSet( dir );
            this.changeSets.add( changeSet );
            // Re-sorting after each insertion fixes the order in which deep matches are reported.
            Collections.sort( this.changeSets, new ChangeSetComparator( this ) );
        }
        // A new set and an existing set are both touched.
        changeSet.touch();
    }

    public synchronized void removeChangeSet( File dir ) {
        // Iterates over a copy so that removing from the live list does not disturb the loop. A
        // set whose isRemovable returns false stays even when its root matches.
        for( ChangeSet changeSet : new ArrayList<ChangeSet>( changeSets ) ) {
            if( changeSet.getRoot().equals( dir ) && changeSet.isRemovable() ) {
                changeSets.remove( changeSet );
            }
        }
    }

    public synchronized void addFiles( File dir, Set files ) {
        List changeSets = findChangeSets( dir, false );
        for( ChangeSet changeSet : ( List<ChangeSet> ) changeSets ) {
            changeSet.addFiles( files );
        }
    }
}
