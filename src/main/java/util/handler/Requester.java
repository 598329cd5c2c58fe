package util.handler;

import util.auth3.AuthNode;
import util.dataregistry.DataObjectImpl;
import util.dataregistry.DataRegistry;

/**
 * Reads a template node into a {@link DataRegistry} holding its children as data objects.
 */
public final class Requester {

    private Requester() {
    }

    public static DataRegistry parse(AuthNode node) {
        DataRegistry.StepBuilder builder = DataRegistry.builder().id(node.getCode());
        if (node.getChildren() != null) {
            for (AuthNode child : node.getChildren().values()) {
                builder.add(new DataObjectImpl(child.getCode(), child.getName()));
            }
        }
        return builder.build();
    }
}
