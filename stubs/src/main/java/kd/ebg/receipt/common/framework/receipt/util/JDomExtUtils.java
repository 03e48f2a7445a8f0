/*
 * Stand-in for the host's JDOM helper for GBK replies.
 */
package kd.ebg.receipt.common.framework.receipt.util;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Document;

public class JDomExtUtils {

    public static Document str2DocGBK(String xml) {
        return JDomUtils.str2Doc(xml, "GBK");
    }
}
