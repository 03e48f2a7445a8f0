/*
 * Stand-in for the host's file transfer settings of a bank login, filled by EBConfigBuilder:
 * the bank's folder, the way receipts are fetched ("sftp" or "bank_login") and the SFTP server.
 */
package kd.ebg.receipt.common.framework.receipt.bank;

import lombok.Getter;

@Getter
public class BankFtpProperties {

    private String ftpPath;
    private String receiptAchieveWay;
    private String ftpIp;
    private String ftpPort;
    private String ftpUserName;
    private String ftpPassword;
}
