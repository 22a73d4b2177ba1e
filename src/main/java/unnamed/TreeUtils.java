package unnamed;

import com.vallenix.android.business.ke.data.NodeWrapper;

import java.util.ArrayList;
import java.util.List;

/** Turns a tree as the server sends it into the flat list that a list view shows. */
public final class TreeUtils {
    private TreeUtils() {
    }

    /**
     * Depth first: each node, then, when the server sent its children, those children (the node
     * then counts as expanded and loaded).
     */
    public static <T> List<TreeNode<T>> flatten(List<NodeWrapper<T>> wrappers, int level, TreeNode<T> parent) {
        List<TreeNode<T>> flat = new ArrayList<>();
        if (wrappers == null) {
            return flat;
        }
        for (NodeWrapper<T> wrapper : wrappers) {
            TreeNode<T> node = new TreeNode<>(wrapper.getNode(), level, parent);
            flat.add(node);
            if (wrapper.getChildren() != null && !wrapper.getChildren().isEmpty()) {
                List<TreeNode<T>> below = flatten(wrapper.getChildren(), level + 1, node);
                List<TreeNode<T>> direct = new ArrayList<>();
                for (TreeNode<T> child : below) {
                    if (child.getParent() == node) {
                        direct.add(child);
                    }
                }
                node.setChildren(direct);
                node.setExpanded(true);
                node.setChildrenLoaded(true);
                flat.addAll(below);
            }
        }
        return flat;
    }

    /** Nodes of the given level under the parent, one a data item, with no children yet. */
    public static <T> List<TreeNode<T>> createChildNodes(List<T> data, int level, TreeNode<T> parent) {
        List<TreeNode<T>> nodes = new ArrayList<>();
        for (T item : data) {
            nodes.add(new TreeNode<>(item, level, parent));
        }
        return nodes;
    }
}
