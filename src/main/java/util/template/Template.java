package util.template;

import java.util.List;

import util.entry.EntryTypes;

/**
 * A dynamic-signature template: its id and the primitives whose values a signature covers, in
 * order.
 */
public interface Template {

    int getId();

    List<EntryTypes> getPrimitives();
}
