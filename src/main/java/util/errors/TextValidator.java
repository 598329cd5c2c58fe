/*
 * Checks that text uses only the letters A to Z, Ä, Ö and Å in either case, digits, space and
 * hyphen.
 */
package util.errors;

public final class TextValidator {

    public static boolean isValidText(String v){
        for (int i=0; i< v.length(); i++) {
            boolean bool = false;
            // 70 is the exact length of the allowed-character string below; an empty input passes,
            // and a null one throws.
            for (int k=0; k<70; k++) {
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÅabcdefghijklmnopqrstuvwxyzäöå0123456789 -".charAt(k) == v.charAt(i))
                    bool = true;
            }
            if (!bool) return false;
        }

        return true;
    }

}
