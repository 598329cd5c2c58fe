/*
 * Builder-side contract whose single method produces the finished Source.
 */
package util.visit;

import util.mpm.Source;

public interface Provider2 {
    Source buildSource();
}
