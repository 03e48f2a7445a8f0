/*
 * Stand-in for the host's error tips: the text shown for a bank's failing reply.
 */
package kd.ebg.receipt.business.receipt.utils;

public class ShowTipUtil {

    public static String getResponseErrorTips(String code, String info) {
        return String.format("银行返回错误，错误码：%s，错误信息：%s", code, info);
    }
}
