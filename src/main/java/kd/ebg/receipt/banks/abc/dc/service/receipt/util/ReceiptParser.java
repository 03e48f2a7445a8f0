/*
 * Handles bank responses that carry a leading seven-character header before the XML.
 * detailResponseParser checks the response, downloads the named batch summary file by SFTP or
 * front proxy into a temporary folder, then parses it line by line into FileInfo objects.
 * todayReceiptResponseParse only extracts the batch file name, and returns null when the bank
 * signals the end of the master connection. Failures surface as ReceiptException. The downloaded
 * summary file is deleted after every read attempt, whether or not parsing succeeded.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.util;

import com.jcraft.jsch.ChannelSftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.abc.dc.constants.Constants;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.core.utils.ErrorMsgUtil;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.PropertiesConstantsUtils;

import org.jdom2.Element;

public class ReceiptParser {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptParser.class);

    /**
     * 去掉报文头后解析为根节点
     *
     * @param rspStr
     * @param encoding
     * @return
     */
    public static Element parseString2Root(String rspStr, String encoding) {
        // Input shorter than seven characters throws StringIndexOutOfBoundsException.
        rspStr = rspStr.substring(7);
        return JDomUtils.str2Doc(rspStr, encoding).getRootElement();
    }

    /**
     * 获取每一条记录的明细始终响应报文
     * @param task
     * @param response
     * @return
     */
    public static List<FileInfo> detailResponseParser(DownloadListTask task, String response) {
        List<FileInfo> fileInfos = new ArrayList<>(16);

        // Checked before the header is cut, so empty input fails with a clear message instead of
        // an index error.
        if (StringUtils.isEmpty(response)) {
            throw new ReceiptException(ResManager.loadKDString("响应报文为空","ReceiptParser_0", "ebg-receipt-banks-abc-dc",
                    new Object[0]));
        }
        response = response.substring(7);
        // This path always decodes as GBK; no encoding parameter is taken.
        Element root = JDomExtUtils.str2DocGBK(response).getRootElement();

        String respCode = root.getChildTextTrim("RespCode");
        String respInfo = root.getChildTextTrim("RespInfo");
        String rxtInfo = root.getChildTextTrim("RxtInfo");

        // Success is accepted on code "0000" or on a RespInfo equal to the configured
        // TRANS_SUCCESS text. Unlike todayReceiptResponseParse, there is no "9999" branch here, so
        // that code becomes an error.
        if ("0000".equals(respCode) || PropertiesConstantsUtils.getValue("TRANS_SUCCESS").equals(respInfo)) {
            //清算结果代码 解析 无文件或文件名
            String fileFlag = JDomUtils.getUnNullChildTextTrim(root, "FileFlag");
            // FileFlag "0" means no file and no records, reported as an exception rather than an
            // empty list.
            if("0".equals(fileFlag)) {//文件标识

                throw new ReceiptException(ResManager.loadKDString("银行返回：无文件，无记录。","ReceiptParser_2", "ebg-receipt-banks-abc-dc",
                        new Object[0]));
            }
            // If Cmp is missing, getChild returns null.
            Element cmp = root.getChild("Cmp");
            String batchFileName = JDomUtils.getUnNullChildTextTrim(cmp, "BatchFileName");


            fileInfos = fileDownloadAndParse(task,batchFileName);

        }
        else
        {
            throw new ReceiptException(String.format(
                    ResManager.loadKDString("银行返回错误：RespInfo:%1$s ,RespCode: %2$s, RxtInfo:%3$s","ReceiptParser_9",
                            "ebg-receipt-banks-abc-dc",new Object[0]),
                    respInfo,
                    respCode,
                    rxtInfo
            ));
        }

        return fileInfos;
    }

    /**
     * 下载概要文件并解析
     *
     * @param task
     * @param batchFileName
     * @return
     */
    public static List<FileInfo> fileDownloadAndParse(DownloadListTask task,String batchFileName)
    {
        List<FileInfo> fileInfos = new ArrayList<>();
        boolean downloadFlag = false;

        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, task.getBankLoginId());
        String ftpPath = bankFtpProperties.getFtpPath();
        // The temporary folder is keyed by bank version, account and transaction date, and the
        // parser later reads the file from it.
        String tempPath = FileStorageUtil.getFileBakPathByAccNoAndDate(Constants.bankVersionId,
                task.getAccNo(), LocalDateUtil.formatDate(task.getTransDate()));//临时文件路径

        logger.info("农业银行准备去服务器下载概要文件:" + batchFileName);//实际文件名称

        // Only "sftp" and "bank_login" are handled. Any other value leaves downloadFlag false, so
        // an empty list is returned without an error.
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            //准备进行SFTP下载
            downloadFlag = ftpDownload(task.getBankLoginId(),//认证码
                    EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath,
                    batchFileName,//源文件名，包含扩展名
                    tempPath);//本地临时路径

        } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
            downloadFlag = frontProxyDownload(batchFileName,//包含扩展名
                    task.getAccNo(),//账号
                    task.getTransDate());//获取日期
        }
        // A failed download also gives an empty list rather than an exception.
        if (downloadFlag) {

            logger.info("下载文件" + batchFileName + "成功..");
            // The file is looked up in tempPath whichever download way was used.
            File sourceFile = FileCommonUtils.getFileByPath(tempPath + File.separator + batchFileName);

            fileInfos = parseFileContent(sourceFile);

        }


        return fileInfos;

    }

    private static List<FileInfo> parseFileContent(File sourceFile) {
        List<FileInfo> fileInfos = new ArrayList<>(16);
        if (sourceFile.exists()) {

            try (InputStream totalFileStream = new FileInputStream(sourceFile)) {
                // Summary lines are decoded as GBK.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(totalFileStream, "GBK"));
                String fileContent = "";
                while ((fileContent = bufferedReader.readLine()) != null) { //遍历每一行的数据
                    // The pipe is escaped because split takes a regex. Fields 0, 2, 5, 10, 11, 12
                    // and 18 are read, so every line needs at least 19 fields. split also drops
                    // trailing empty fields, which can shorten a line below that. A short line
                    // throws ArrayIndexOutOfBoundsException, which the catch below turns into a
                    // ReceiptException, and the whole file fails.
                    String[] fields =fileContent.split("\\|");
                    String prov =fields[0];
                    String cur =fields[2];
                    String trJrn =fields[5];
                    String oppProv =fields[10];
                    String oppAccNo =fields[11];
                    String oppCur =fields[12];
                    String amt =fields[18];

                    FileInfo info = new FileInfo();
                    info.setProv(prov);
                    info.setCur(cur);
                    info.setTrJrn(trJrn);
                    info.setOppProv(oppProv);
                    info.setOppAccNo(oppAccNo);
                    info.setOppCur(oppCur);
                    info.setAmt(amt);

                    fileInfos.add(info);

                }
                logger.info("读取概要文件" + sourceFile + "完成");
            } catch (Exception e) {
                String msg = String.format(ResManager.loadKDString("读取概要文件：%1$s;异常:%2$s", "ReceiptParser_15",
                        "ebg-receipt-banks-abc-dc", new Object[0]), sourceFile.getName(),
                        e.getMessage());
                // All read and parse errors, including bad lines, are rethrown with the file name
                // attached.
                throw new ReceiptException(msg, e);
            } finally {
                // The file is deleted even after a failure, so a retry must download it again.
                if (sourceFile.delete()) {
                    logger.info("概要文件" + sourceFile + "删除成功");
                }
            }
        } else {

            // A missing file is an error here, even though the download reported success.
            throw new ReceiptException(String.format(ResManager.loadKDString("概要文件%s不存在。请和银行确认推送路径，和银行是否推送文件。", "ReceiptParser_14", "ebg-receipt-banks-abc-dc", new Object[0]), sourceFile.getName()));//文件名称
        }

        return fileInfos;
    }

    /**
     * 前置机代理方式下载
     *
     * @param orgFileName 下载的回单压缩包名称
     * @param accNo       账号
     * @param transDate   获取日期
     * @return
     */
    public static boolean frontProxyDownload(String orgFileName, String accNo, LocalDate transDate) {
        BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
        // Success is judged solely by the boolean returned from BankReceiptApiUtil.
        return bankReceiptApiUtil.downloadReceiptFile(orgFileName);
    }

    /**
     * 通过sftp方式下载文件
     *
     * @param bankLogin  认证码
     * @param ftpPath
     * @param orgFileName 需要下载的文件名称
     * @param destFolder  文件下载到本地的文件夹
     * @return
     */
    public static boolean ftpDownload(String bankLogin, String ftpPath, String orgFileName, String destFolder) {
        ChannelSftp sftp = null;
        boolean downloadFlag = false;
        try {
            // sftp is still null at this point; a connection is opened only when isAbort reports
            // true. If sftp stays null, nothing is listed and false is returned.
            if (SFTPUtils.getInstance().isAbort(sftp)) {
                sftp = SFTPUtils.getInstance().getSftp(bankLogin);
            }
            if (sftp != null) {
                Vector vector = sftp.ls(ftpPath);
                if (Objects.nonNull(vector) && vector.size() > 0) {

                    for (Object o : vector) { //遍历回单文件目录下的所有文件
                        ChannelSftp.LsEntry file = (ChannelSftp.LsEntry) o;
                        // The match is on the exact file name. A missing file is not an error:
                        // downloadFlag simply stays false.
                        if (file.getFilename().equals(orgFileName)) {//和ftp地址下的文件名一致，表示文件已经上传
                            downloadFlag = SFTPUtils.getInstance().downloadSingleFile(ftpPath, orgFileName, destFolder, sftp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // SFTP failures are rethrown as ReceiptException with an SFTP-specific message.
            String msg = ErrorMsgUtil.getSFTPErrorMSG("", e.getMessage());
            throw new ReceiptException(msg, e);
        } finally {
            // The channel is closed on every path, including after an exception.
            SFTPUtils.getInstance().close(sftp);
        }
        return downloadFlag;
    }

    /**
     * 若响应码为0000，解析响应报文并返回远程文件名称；结束主站连接时返回null，否则抛出异常。
     *
     * @param response 响应报文
     * @return 远程文件名称
     */
    public static String todayReceiptResponseParse(String response, String encoding) {
        // Same seven-character header cut as parseString2Root, but with the caller's encoding
        // instead of fixed GBK.
        response = response.substring(7);
        Element root = JDomUtils.str2Doc(response, encoding).getRootElement();
        String respCode = root.getChildTextTrim("RespCode");
        String respInfo = root.getChildTextTrim("RespInfo");
        String rxtInfo = root.getChildTextTrim("RxtInfo");


        // Only code "0000" counts as success here; RespInfo alone is not accepted as it is in
        // detailResponseParser.
        if ("0000".equals(respCode)) {

            //清算结果代码 解析 无文件或文件名
            String fileFlag = JDomUtils.getUnNullChildTextTrim(root, "FileFlag");
            if("0".equals(fileFlag)) {//文件标识

                throw new ReceiptException(ResManager.loadKDString("银行返回：无文件，无记录。","ReceiptParser_2", "ebg-receipt-banks-abc-dc",
                        new Object[0]));
            }
            //获取批量回单名称
            Element cmp = root.getChild("Cmp");
            String batchFileName = JDomUtils.getUnNullChildTextTrim(cmp, "BatchFileName");

            return batchFileName;
        }

        else if("9999".equals(respCode) || respInfo.contains(PropertiesConstantsUtils.getValue("END_MASTER_CONNECT")))
        {
            return null;
        }
        else
        {
            throw new ReceiptException(String.format(
                    ResManager.loadKDString("银行返回错误：RespInfo: %1$s ,RespCode:%2$s , RxtInfo: %3$s","ReceiptParser_13",
                            "ebg-receipt-banks-abc-dc",new Object[0]),
                    respInfo,
                    respCode,
                    rxtInfo
            ));
        }

    }

}
