/*
 * Saves settings objects as XML through SettingsStore and checks that the file parses and that a
 * new store reads back equal values. One shared type registry, combining the workspace and proxy
 * descriptors, describes both the save and the load. A file that cannot be parsed must be renamed
 * aside and replaced by the defaults passed in.
 */
package norterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class SettingsPersistenceTest {

    /**
     * Holds XML-special characters, a literal backslash-u sequence (the doubled backslash stops
     * Java from reading it as an escape), a newline, a tab and a trailing space, so escaping and
     * whitespace must both survive.
     */
    private static final String PASSWORD = "a<b>&\"c' \\u0041\n\tend ";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The same registry has to be used for save and load so that the type names written can be
     * resolved again.
     */
    private static ValueMaps types() {
        SettingsRegistry types = new SettingsRegistry();
        types.include(WorkspaceSettings.createRegistry());
        types.include(ProxySettings.createDescriptor());
        return types;
    }

    private static ProxySettings proxy() {
        ProxySettings proxy = new ProxySettings();
        proxy.setHost("proxy.example");
        proxy.setPort(8080);
        proxy.setPassword(PASSWORD);
        return proxy;
    }

    @Test
    public void savedSettingsAreWellFormedXml() throws Exception {
        new SettingsStore(tmp.getRoot()).save("proxy.xml", "proxy", proxy(), types());

        // A standard DOM parser throws on markup that is not well formed, so a parse that succeeds
        // shows the special characters were escaped.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(tmp.getRoot(), "proxy.xml")).getDocumentElement();
        assertEquals("@HttpProxySettings", root.getAttribute("type"));
        // Exactly four value elements are expected in the saved proxy.
        assertEquals(4, root.getElementsByTagName("value").getLength());
    }

    @Test
    public void savedSettingsAreReadBackEqualAfterRestart() throws Exception {
        WorkspaceSettings project = new WorkspaceSettings();
        // The second path contains <, > and & to check escaping in list values.
        project.setRootPaths(new RootPathList(Arrays.asList(new File("/repo/one"), new File("/repo/t<w>o & more"))));
        project.getLogSettings().setShowAllNotCurrent(true);
        SettingsStore store = new SettingsStore(tmp.getRoot());
        store.save("project.xml", "project", project, types());
        store.save("proxy.xml", "proxy", proxy(), types());

        // A fresh store reads from the files on disk and not from anything the first store holds.
        SettingsStore restarted = new SettingsStore(tmp.getRoot());
        WorkspaceSettings readProject = (WorkspaceSettings) restarted.load("project.xml", types(), new WorkspaceSettings());
        ProxySettings readProxy = (ProxySettings) restarted.load("proxy.xml", types(), new ProxySettings());

        List roots = new ArrayList();
        for (File root : readProject.getRootPaths()) {
            roots.add(root);
        }
        assertEquals(Arrays.asList(new File("/repo/one"), new File("/repo/t<w>o & more")), roots);
        assertTrue(readProject.getLogSettings().isShowAllNotCurrent());
        assertEquals("proxy.example", readProxy.getHost());
        assertEquals(8080, readProxy.getPort());
        // The user was never set and must still be null after reading.
        assertNull(readProxy.getUser());
        assertEquals(PASSWORD, readProxy.getPassword());
        assertTrue(restarted.getCorruptFiles().isEmpty());
    }

    @Test
    public void corruptFileIsRenamedAsideAndDefaultsUsed() throws Exception {
        File file = new File(tmp.getRoot(), "proxy.xml");
        FileWriter writer = new FileWriter(file);
        // The element is never closed, so parsing this file fails.
        writer.write("<?xml version=\"1.0\"?><object name=\"proxy\" type=\"@HttpProxySettings\"");
        writer.close();
        ProxySettings defaults = new ProxySettings();

        SettingsStore store = new SettingsStore(tmp.getRoot());
        // assertSame: the caller's own defaults object is returned, not a copy of it.
        assertSame(defaults, store.load("proxy.xml", types(), defaults));
        assertFalse(file.exists());
        // The unreadable file is moved to "<name>.corrupt", keeping it out of the next load while
        // its contents are preserved.
        assertTrue(new File(tmp.getRoot(), "proxy.xml.corrupt").exists());
        assertEquals(1, store.getCorruptFiles().size());
    }
}
