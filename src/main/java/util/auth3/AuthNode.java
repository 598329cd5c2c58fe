/*
 * Represents one node of a tree of codes and names, whose children sit in a map sorted by integer
 * key. Equality and hashing are structural: code, name and the whole child subtree are compared
 * recursively, while the parent link is ignored.
 */
package util.auth3;

import java.util.Map;
import java.util.SortedMap;

public class AuthNode {

    protected final String name;
    protected final AuthNode parent;
    /**
     * Left null until setChildren is called; a null map and an empty map make nodes unequal.
     */
    protected SortedMap<Integer, AuthNode> children;
    protected final byte code;

    public AuthNode(byte code, AuthNode parent, String name) {
        this.code = code;
        this.parent = parent;
        this.name = name;
    }

    public String getName() {

        return name;
    }

    public void setChildren(SortedMap<Integer, AuthNode> children) {
        this.children = children;
    }

    public SortedMap<Integer, AuthNode> getChildren() {
        return children;
    }

    public byte getCode() {

        return code;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof AuthNode)) {
            return false;
        }
        return nodesEqual(this, (AuthNode) object);
    }

    private boolean nodesEqual(AuthNode o1, AuthNode o2) {
        if (o1 == null || o2 == null) {
            return false;
        }
        // Code and name are checked before any recursion, so mismatched nodes fail without walking
        // their subtrees.
        if (o1.getCode() != o2.getCode() || !o1.getName().equals(o2.getName())) {
            return false;
        }
        if (o1.getChildren() == null && o2.getChildren() == null) {
            return true;
        } else if (o1.getChildren() == null) {
            return false;
        } else if (o2.getChildren() == null) {
            return false;
        }
        if (o1.getChildren().size() != o2.getChildren().size()) {
            return false;
        }
        // Sizes are already equal, so a key of o1 that is missing in o2 yields a null node2, and
        // nodesEqual then returns false.
        for (Map.Entry<Integer, AuthNode> entry : o1.getChildren().entrySet()) {
            Integer key = entry.getKey();
            AuthNode node1 = entry.getValue();
            AuthNode node2 = o2.getChildren().get(key);
            if (!nodesEqual(node1, node2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hashOf(this);
    }

    private int hashOf(AuthNode node) {
        int result = 17;
        // The byte code is added as its signed value, so codes above 127 count as negative.
        result = 31 * result + node.getCode();
        result = 31 * result + node.getName().hashCode();
        if (node.getChildren() != null) {
            for (Map.Entry<Integer, AuthNode> entry : node.getChildren().entrySet()) {
                // Children are mixed in ascending key order, but the keys themselves are not
                // hashed.
                result = 31 * result + hashOf(entry.getValue());
            }
        }
        return result;
    }
}
