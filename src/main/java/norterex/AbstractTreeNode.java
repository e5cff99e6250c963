package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 * Generic base class for mutable tree nodes. Note that this class does not
 * track changes to its children and fires no events for them.
 *
 */
public class AbstractTreeNode implements TreeNode {
    /**
     * Stays null until the first insert, and becomes null again after removeAllChildren or
     * dispose; every reader treats null as having no children.
     */
    private List children;
    private AbstractTreeNode parent;
    /**
     * Built lazily by getTreePath and cleared for the whole subtree whenever this node or an
     * ancestor gets a new parent.
     */
    private TreePath cachedPath;
    
    public AbstractTreeNode() {
        super();
    }
    
    /* 
     * @see javax.swing.tree.TreeNode#children()
     */
    public Enumeration children() {               
        return new IteratorEnumeration(getChildList().iterator());
    }
    /* 
     * @see javax.swing.tree.TreeNode#getAllowsChildren()
     */
    public boolean getAllowsChildren() {
        return true;
    }
    /* 
     * @see javax.swing.tree.TreeNode#getChildAt(int)
     */
    public TreeNode getChildAt(int childIndex) {
        if (children == null) {
            return null;
        }
        // With no children this returns null instead of throwing; with children, an out-of-range
        // index throws from the list.
        return (TreeNode)children.get(childIndex);
    }
    /* 
     * @see javax.swing.tree.TreeNode#getChildCount()
     */
    public int getChildCount() {
        if (children == null) {            
            return 0;
        }
        return children.size();
    }
    /* 
     * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
     */
    public int getIndex(TreeNode node) {
        if (node == null) {
            return -1;
        }
        if (children == null) {
            return -1;
        }
        return children.indexOf(node);
    }
    /* 
     * @see javax.swing.tree.TreeNode#getParent()
     */
    public AbstractTreeNode getParent() {
        return parent;
    }
    /* 
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    public boolean isLeaf() {
        return getChildCount() == 0;
    }

    /**
     * Returns an unmodifiable list of the child nodes.
     * @return the child nodes, cannot be null
     */
    public final List getChildList() {
        if (children == null) {
            // Callers get a read-only view and cannot change the children through it.
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(children);
    }
    
    /**
     * Lazily computes the entire tree path. If this 
     * method is called more than one time, the same path is returned again and
     * again until the parent changes.
     * @return the entire tree path, cannot be null
     */
    public final TreePath getTreePath() {
        if (cachedPath == null) {
            // The first pass counts this node and all its ancestors. The second pass fills the
            // array from the end, so the root lands at index 0. Example: root > a > this gives
            // level 3 and the path [root, a, this].
            int level = 0;
            AbstractTreeNode current = this;
            while (current != null) {
                level++;
                current = current.parent;
            }
            Object[] path = new Object[level];
            current = this;
            while (current != null) {
                path[--level] = current;
                current = current.parent;
            }
            cachedPath = new TreePath(path); 
        }
        return cachedPath;
    }
    
    /**
     * Releases the whole subtree, if a node is no longer needed to be used. After this 
     * method is invoked, the properties of the node are null.
     */
    public void dispose() {
        // Children are disposed first, then the links are dropped. This node is not removed from
        // its parent's child list.
        if (children != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {                
                AbstractTreeNode current = (AbstractTreeNode)it.next();
                current.dispose();
            }
            children = null;
        }
        parent = null;
        cachedPath = null;
    }
    
    protected final void insertChild(int index, AbstractTreeNode node) {
        Preconditions.checkNotNull(node);
        // A node must be detached before it is inserted, so inserting it again under the same
        // parent also fails.
        Preconditions.checkArgument(node.getParent() == null, "A node must not be added to different parents.");
        if (children == null) {
            children = new ArrayList();
        }
        // Setting the parent clears the cached paths of the node's whole subtree. The index must
        // lie between 0 and getChildCount().
        node.setParent(this);
        children.add(index, node);
    }

    protected final boolean removeChild(AbstractTreeNode node) {       
        if (children == null) {            
            return false;
        }
        
        // Only a node that was actually removed gets detached.
        boolean removed = children.remove(node);
        if (removed) {
            node.setParent(null);
        }
        return removed;
    }

    protected final void removeAllChildren() {
        if (children == null) {
            return;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {                
            AbstractTreeNode current = (AbstractTreeNode)it.next();
            current.setParent(null);
        }
        // The detached children keep their own subtrees. getChildList returns the empty list again
        // afterwards.
        children = null;    
    }

    /** 
     * Appends the node as last child.
     */
    protected void add(AbstractTreeNode node) {
        // Goes through insertChild, so the same single-parent check applies.
        insertChild(getChildCount(), node);
    }
    
    /**
     * Will be invoked each time a node is added to or removed from a parent.
     * The cached paths of this subtree become invalid.
     * @param newParent the new parent or null, if the node has become a root
     */
    private void setParent(AbstractTreeNode newParent) {    
        this.parent = newParent;
        invalidatePath();
    }
    
    /**
     * Every descendant's path contains this node's ancestors, so the whole subtree must be
     * cleared.
     */
    private void invalidatePath() {
        cachedPath = null;
        if (children == null) {
            return;
        }
        Iterator it = children.iterator();
        while (it.hasNext()) {
            AbstractTreeNode child = (AbstractTreeNode)it.next();
            child.invalidatePath();
        }
    }
}
