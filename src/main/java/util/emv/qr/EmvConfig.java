/*
 * Declares no members of its own, so it behaves exactly like ConfigBase under an EMV-specific
 * type.
 */
package util.emv.qr;

import util.mpm.ConfigBase;

public class EmvConfig extends ConfigBase {

}
