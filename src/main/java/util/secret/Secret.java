package util.secret;

import util.io2.Wipeable;

/**
 * A token secret that can be wiped from memory.
 */
public interface Secret extends Wipeable {
}
