package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree shown as a flat list: its data, its depth (0 at the top), its parent, whether it
 * is expanded, and its children once they are loaded.
 */
public class TreeNode<T> extends ParentNode<T> {
    private final int level;
    private final TreeNode<T> parent;
    private boolean expanded;
    private boolean childrenLoaded;
    private List<TreeNode<T>> children = new ArrayList<>();

    public TreeNode(T data, int level, TreeNode<T> parent) {
        super(data);
        this.level = level;
        this.parent = parent;
    }

    public T getData() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    /** The top-level node of this node's branch (the node itself at level 0). */
    public TreeNode<T> getRoot() {
        TreeNode<T> node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChildrenLoaded() {
        return childrenLoaded;
    }

    public void setChildrenLoaded(boolean childrenLoaded) {
        this.childrenLoaded = childrenLoaded;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode<T>> children) {
        this.children = children != null ? children : new ArrayList<>();
    }
}
