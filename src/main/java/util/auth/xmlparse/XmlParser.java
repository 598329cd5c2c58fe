/*
 * Turns a string into a DOM Document, reporting failures as AuthException.
 */
package util.auth.xmlparse;

import org.w3c.dom.Document;

import util.auth4.AuthException;

public interface XmlParser {
    Document parse(String d) throws AuthException;
}
