/*
 * Holds one element of a settings tree: a fixed tag, attributes in insertion order, child nodes in
 * the order they were added, and optional text. The "name" and "type" attributes have their own
 * accessors; subclasses such as ObjectNode add more.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a stored settings tree. Its name is the element's tag; the key it is stored under
 * (setName), its type and its id are attributes.
 */
public class Node {
    private final String name;
    /**
     * A LinkedHashMap makes getAttributeNames follow insertion order. Setting an existing
     * attribute again keeps its first position.
     */
    private final Map attributes = new LinkedHashMap();
    private final List children = new ArrayList();
    private String text;

    protected Node(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Collection getAttributeNames() {
        return attributes.keySet();
    }

    public String getAttribute(String attribute) {
        return (String) attributes.get(attribute);
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * The iterator comes straight from the child list, so removing through it changes this node's
     * children.
     */
    public Iterator getChildren() {
        return children.iterator();
    }

    public void addChild(Node child) {
        children.add(child);
    }

    /**
     * Writes the "name" attribute, not the tag, which is final; getName still returns the tag.
     */
    public void setName(String key) {
        setAttribute("name", key);
    }

    public String getType() {
        return getAttribute("type");
    }

    public void setType(String type) {
        setAttribute("type", type);
    }

    /**
     * Gives the tag and the "name" attribute, e.g. object 'x', or object 'null' when no name is
     * set.
     */
    public String toString() {
        return name + " '" + getAttribute("name") + "'";
    }
}
