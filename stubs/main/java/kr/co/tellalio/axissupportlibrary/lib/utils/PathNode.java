// Stand-in for the bundled player library's missing class PathNode.
package kr.co.tellalio.axissupportlibrary.lib.utils;

import java.util.ArrayList;

/**
 * A node of a PathTree: its full path, its last segment and its child nodes.
 */
public class PathNode {
    public final String path;
    public final String name;
    public final ArrayList<PathNode> children = new ArrayList<>();

    public PathNode(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
