/*
 * Stand-in for the host's SFTP helper, on JSch, with the bank login's BankFtpProperties.
 */
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;

public class SFTPUtils {

    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    /** True when there is no open channel to use. */
    public boolean isAbort(ChannelSftp sftp) {
        return sftp == null || !sftp.isConnected();
    }

    public ChannelSftp getSftp(String bankLoginId) throws JSchException {
        BankFtpProperties properties = (BankFtpProperties) EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        Session session = new JSch().getSession(properties.getFtpUserName(), properties.getFtpIp(), Integer.parseInt(properties.getFtpPort()));
        session.setPassword(properties.getFtpPassword());
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect();
        ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
        sftp.connect();
        return sftp;
    }

    public boolean downloadSingleFile(String ftpPath, String fileName, String destFolder, ChannelSftp sftp) {
        try {
            sftp.get(ftpPath + "/" + fileName, destFolder + File.separator + fileName);
            return true;
        } catch (SftpException e) {
            return false;
        }
    }

    public void close(ChannelSftp sftp) {
        if (sftp != null) {
            sftp.disconnect();
            try {
                sftp.getSession().disconnect();
            } catch (JSchException e) {
                // no session left to close
            }
        }
    }
}
