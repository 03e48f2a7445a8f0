/*
 * Stand-in for the host's request context helper: the bank's charset and the settings of the
 * current bank login.
 */
package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {

    public static String getCharset() {
        return EBContext.getContext().getMetaData().getCharSet();
    }

    public static String getBankParameterValue(String key) {
        return EBContext.getContext().getSetting(key);
    }

    public static boolean isSupportReconciliation(String bankLoginId) {
        EBContext context = EBContext.getContext();
        return context.getBankLoginID().equals(bankLoginId) && "true".equals(context.getSetting("isSupportReconciliation"));
    }
}
