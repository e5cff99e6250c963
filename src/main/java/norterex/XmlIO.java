/*
 * Moves settings objects between memory and XML files in two halves. To save, serialize builds a
 * node tree through XmlValueWriter, numbering objects with IdFormatter, and write puts that tree
 * into a file. To load, read parses the file with DOM, turns each element into a node through
 * toNode, and deserialize rebuilds the objects with ObjectPropertyReader and a ReferenceResolver.
 * Both halves pass a ReferenceHolder between their steps.
 */
package norterex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes settings objects into XML files and reads them back: serialize and write, read and
 * deserialize.
 */
public final class XmlIO {

    private static final Logger log = LogFactory.getLogger("norterex.settings");

    /**
     * Only property errors reach this listener; they are logged, and the default values stay.
     */
    private static final ErrorListener LOG_ERRORS = new ErrorListener() {
        public void handle(UserException e) {
            log.debug(e.getMessage());
        }

        public void onError(PropertyException e) {
            log.debug(e.getMessage());
        }
    };

    /**
     * A file that is not well-formed XML throws CommandException, an element of unknown kind
     * SettingsException.
     */
    public static ReferenceHolder read(File file) throws FileNotFoundException, CommandException, SettingsException {
        // Checked first, so a missing path or a directory gives FileNotFoundException rather than
        // a parse failure wrapped in CommandException.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        Element root;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // throws on fatal errors without printing them
            root = builder.parse(file).getDocumentElement();
        } catch (SAXException e) {
            throw new CommandException(e);
        } catch (IOException e) {
            throw new CommandException(e);
        } catch (ParserConfigurationException e) {
            throw new CommandException(e);
        }
        // The result has the same shape as the one serialize returns, so a tree that was read can
        // be written again unchanged.
        ReferenceHolder holder = new ReferenceHolder();
        holder.setValue(toNode(root));
        return holder;
    }

    public static Persistable deserialize(ReferenceHolder holder, Serializer serializer, SerializationContext context) throws SettingsException {
        // LOG_ERRORS only logs property errors, so a bad property keeps its default while loading
        // goes on; SettingsException still reaches the caller.
        ObjectPropertyReader reader = new ObjectPropertyReader(new ReferenceResolver(serializer), LOG_ERRORS, context);
        return reader.load(holder);
    }

    /**
     * The object becomes the root element, stored under the given key.
     */
    public static ReferenceHolder serialize(Persistable object, String key, Serializer serializer) throws SettingsException {
        // A new IdFormatter is made for each call, so numbering starts again at 1 for each
        // serialized tree.
        XmlValueWriter writer = new XmlValueWriter(new IdFormatter(serializer), SerializationContext.create());
        writer.writeObject(key, object);
        return writer.getRoot();
    }

    public static void write(ReferenceHolder holder, File file, String encoding) throws IOException {
        // Taking the absolute file means a bare name such as "a.xml" still has a parent directory;
        // mkdirs creates whatever parts of it are missing.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        XmlWriter writer = new XmlWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding)), "\t", false, encoding);
        try {
            writer.write(holder);
        } finally {
            writer.close();
        }
    }

    private static Node toNode(Element element) throws SettingsException {
        // Only four tag names map to node kinds; any other name stops the whole conversion with
        // SettingsException.
        String tag = element.getTagName();
        Node node;
        if (tag.equals("object")) {
            node = new ObjectNode();
        } else if (tag.equals("value")) {
            node = new ValueNode();
        } else if (tag.equals("collection")) {
            node = new CollectionNode();
        } else if (tag.equals("reference")) {
            node = new ReferenceNode();
        } else {
            throw new SettingsException("Unknown element '" + tag + "'!");
        }
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            org.w3c.dom.Node attribute = element.getAttributes().item(i);
            node.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        // Child elements are converted recursively in document order. Text and CDATA pieces are
        // joined and other node kinds are skipped, so <value>a<![CDATA[b]]></value> gives the text
        // "ab".
        for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                node.addChild(toNode((Element) child));
            } else if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE || child.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        // Only values carry text; around child elements it is the writer's indentation.
        if (node instanceof ValueNode) {
            node.setText(text.toString());
        }
        return node;
    }

    /**
     * Gives each object one number: "_ID_n" where it is written, "_REF_n" where it is referenced.
     */
    private static final class IdFormatter implements ValueFormatter {
        private final Serializer serializer;
        /**
         * Identity maps number objects by reference and not by equals, so two equal but distinct
         * objects get separate numbers.
         */
        private final Map ids = new IdentityHashMap();
        private final Map written = new IdentityHashMap();

        IdFormatter(Serializer serializer) {
            this.serializer = serializer;
        }

        public String formatReference(Persistable object) {
            return "_REF_" + idOf(object);
        }

        public String formatId(Persistable object) throws FormatException {
            // Records which objects already have their _ID_, so writing one object twice fails,
            // while referencing it any number of times is allowed.
            if (written.put(object, object) != null) {
                throw new FormatException("Object '" + object + "' is written twice!");
            }
            return "_ID_" + idOf(object);
        }

        public String formatType(Persistable object) throws SettingsException {
            return "@" + serializer.serialize(object);
        }

        private Object idOf(Persistable object) {
            Object id = ids.get(object);
            if (id == null) {
                // Numbers follow first use, whether that is a reference or the definition. If A is
                // referenced first it gets 1 and B, written next, gets 2. A's later definition
                // then reads "_ID_1", which matches "_REF_1".
                id = Integer.valueOf(ids.size() + 1);
                ids.put(object, id);
            }
            return id;
        }
    }

    private XmlIO() {
    }
}
