// Stand-in for the bundled player library's missing class PathTree.
package kr.co.tellalio.axissupportlibrary.lib.utils;

import java.util.ArrayList;

import kr.co.tellalio.axissupportlibrary.lib.AxLog;

/**
 * Folder tree of a package index: each added element path ("a/b/c.mp4") becomes a chain of nodes
 * under the root, one node per segment.
 */
public class PathTree {
    private final PathNode root;

    public PathTree(PathNode root) {
        this.root = root;
    }

    public void addElement(String elementPath) {
        PathNode node = root;
        for (String segment : elementPath.split("/")) {
            if (segment.isEmpty()) continue;
            PathNode child = null;
            for (PathNode c : node.children) {
                if (c.name.equals(segment)) {
                    child = c;
                    break;
                }
            }
            if (child == null) {
                child = new PathNode(node.path + "/" + segment, segment);
                node.children.add(child);
            }
            node = child;
        }
    }

    /**
     * Direct children of the node at startPath; empty when no node has that path.
     */
    public ArrayList<PathNode> getChilds(String startPath) {
        PathNode node = find(root, trim(startPath));
        return node == null ? new ArrayList<PathNode>() : new ArrayList<>(node.children);
    }

    /**
     * Every node without children below the node at startPath, in insertion order.
     */
    public ArrayList<PathNode> getLeafs(String startPath) {
        ArrayList<PathNode> leafs = new ArrayList<>();
        PathNode node = find(root, trim(startPath));
        if (node != null) collectLeafs(node, leafs);
        return leafs;
    }

    public void printTree() {
        print(root, "");
    }

    private void print(PathNode node, String indent) {
        AxLog.d(true, "PathTree", indent + node.name);
        for (PathNode c : node.children) print(c, indent + "  ");
    }

    private static void collectLeafs(PathNode node, ArrayList<PathNode> out) {
        for (PathNode c : node.children) {
            if (c.children.isEmpty()) out.add(c);
            else collectLeafs(c, out);
        }
    }

    private static PathNode find(PathNode node, String path) {
        if (trim(node.path).equals(path)) return node;
        for (PathNode c : node.children) {
            PathNode found = find(c, path);
            if (found != null) return found;
        }
        return null;
    }

    private static String trim(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
