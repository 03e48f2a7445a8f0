/*
 * Stand-in for the host's error texts: the message of a failed SFTP exchange.
 */
package kd.ebg.receipt.common.core.utils;

public class ErrorMsgUtil {

    public static String getSFTPErrorMSG(String path, String reason) {
        return String.format("SFTP连接或下载失败%s：%s", path, reason);
    }
}
