/*
 * Unit tests, with no window, for the rules behind the branch and tag commands. NameRegistry.check
 * must throw ValidationException for names git refuses and accept the rest.
 * RepositoryInputAction.toRefs turns listing lines into RefNode objects that carry kind, tracking
 * and checked-out state. TreeNodeRenderer chooses one of four icon pairs from a ref's two flags.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

/**
 * The rules that the branch and tag commands rest on: git's ref names, reading the refs, their
 * icons.
 */
public class RefRulesTest {
    @Test
    public void namesThatGitRefusesAreRefused() throws Exception {
        // An empty ref list means a name can only be refused for its form, never because it
        // already exists.
        NameRegistry names = new NameRegistry(new ArrayList(), "refs/tags/");
        String[] invalid = {"a..b", "a b", "-a", ".a", "a/.b", "a.lock", "a.lock/b", "a/", "a.", "a//b", "a@{b", "@", "a:b",
                "a~b", "a^b", "a?b", "a*b", "a[b", "a\\b", "/a", "a\tb"};
        // fail(invalid[i]) names the one name that was wrongly accepted; every other name must
        // throw.
        for (int i = 0; i < invalid.length; i++) {
            try {
                names.check(invalid[i], null);
                fail(invalid[i]);
            }
            catch (ValidationException expected) {
            }
        }
        names.check("feature/a-b_c.1", null);
        // "@" on its own and "@{" are refused, but "@" followed by other text is allowed.
        names.check("v1.0@x", null);
    }

    @Test
    public void refsAreReadWithTheirKindTrackingAndCheckedOutState() {
        // Each line reads as a "*" marker for the checked-out branch, a timestamp, the ref name
        // and an optional upstream.
        List refs = RepositoryInputAction.toRefs(Arrays.asList(new String[]{
                "* 30 refs/heads/main refs/remotes/origin/main",
                "  20 refs/heads/topic ",
                "  10 refs/remotes/origin/HEAD ",
                "  10 refs/remotes/origin/main ",
                "  5 refs/tags/v1 "}));
        // Five lines give four refs, because the refs/remotes/origin/HEAD line is dropped.
        assertEquals(4, refs.size());
        RefNode main = (RefNode) refs.get(0);
        RefNode topic = (RefNode) refs.get(1);
        RefNode remote = (RefNode) refs.get(2);
        RefNode tag = (RefNode) refs.get(3);
        assertEquals("main", main.getRef().getName());
        // main carries the "*" marker and an upstream, so it is both active and tracked; topic has
        // neither.
        assertTrue(main.isActive() && main.isTracked());
        assertEquals(30, main.getCommit().getTimestamp());
        assertFalse(topic.isActive() || topic.isTracked());
        assertEquals("refs/remotes/", remote.getNamespace());
        assertEquals("origin/main", remote.getLabel());
        // origin/main is marked tracked because the main line names it as upstream.
        assertTrue(remote.isTracked());
        assertEquals("refs/tags/", tag.getNamespace());
        assertTrue(new NameRegistry(refs, "refs/tags/").contains("v1"));
        // contains only matches names under the registry's own namespace, so the tag v1 is not
        // found among branches.
        assertFalse(new NameRegistry(refs, "refs/heads/").contains("v1"));
    }

    @Test
    public void theIconShowsWhetherARefIsCheckedOutAndTracked() {
        RefNode group = new RefNode("Local Branches");
        // Matched against the icon table, the fourth constructor argument gives the tracked icon
        // and the fifth gives the active one.
        RefNode[] refs = {new RefNode("refs/heads/", "a", null, false, false), new RefNode("refs/heads/", "b", null, false, true),
                new RefNode("refs/heads/", "c", null, true, false), new RefNode("refs/heads/", "d", null, true, true)};
        IconPair[] icons = {TreeIcons.plain(), TreeIcons.active(), TreeIcons.tracked(), TreeIcons.trackedActive()};
        TreeNodeRenderer renderer = new TreeNodeRenderer();
        JTree tree = new JTree();
        for (int i = 0; i < refs.length; i++) {
            group.add(refs[i]);
            // Only the last ref is rendered as selected, so the selected variant of trackedActive
            // is the one expected.
            JLabel label = (JLabel) renderer.getTreeCellRendererComponent(tree, refs[i], i == 3, false, true, i, false);
            // assertSame requires the exact icon instance that the pair hands out.
            assertSame(refs[i].getLabel(), icons[i].getIcon(i == 3), label.getIcon());
        }
    }
}
