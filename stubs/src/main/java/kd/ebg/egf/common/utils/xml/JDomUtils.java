/*
 * Stand-in for the host's JDOM helper, on jdom2: parse, add children, read child text, write an
 * element without the XML declaration.
 */
package kd.ebg.egf.common.utils.xml;

import java.io.IOException;
import java.io.StringReader;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    /** The text is already decoded, so the encoding only names what it was read in. */
    public static Document str2Doc(String xml, String encoding) {
        try {
            return new SAXBuilder().build(new StringReader(xml));
        } catch (JDOMException | IOException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    public static String getUnNullChildTextTrim(Element parent, String name) {
        String text = parent == null ? null : parent.getChildTextTrim(name);
        return text == null ? "" : text;
    }

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String root2StringWithoutXMLDeclaration(Element root, String charset) {
        return new XMLOutputter(Format.getRawFormat().setEncoding(charset).setOmitDeclaration(true)).outputString(root);
    }
}
