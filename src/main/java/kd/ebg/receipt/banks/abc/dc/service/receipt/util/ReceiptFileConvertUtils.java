/*
 * Helpers that normalise account numbers, locate receipt files on disk and move them to a backup
 * folder. getReceiptFileByAccNoAndAreaCode chooses a folder by pull or push mode and filters it
 * through getReceiptFileByFilter. handReceiptList then moves what was found and reports each moved
 * file.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.abc.dc.constants.AccTypeEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;

public class ReceiptFileConvertUtils {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptFileConvertUtils.class);

    /**
     * A null input gives null. A trimmed length of 19 returns the trimmed input. A
     * trimmed length of 21 drops the first two characters. Any other length keeps the last 15; for
     * example, 17 characters become the final 15 and 12 characters stay as they are.
     */
    public static String fixAccNoTo15Or19(String accNo) {
        String retAccNo = null;
        if(null == accNo) {
            return retAccNo;
        }
        String trimmedAccNo = accNo.trim();
        if(trimmedAccNo.length() == 19) {
            retAccNo = trimmedAccNo;
        } else if(trimmedAccNo.length() == 21) {//去掉前两位
            retAccNo = trimmedAccNo.substring(2);
        } else {
            retAccNo = getLastNString(trimmedAccNo, 15);
        }
        return retAccNo;
    }

    /**
     * 取末尾count位字符
     * @param accNo
     * @param count
     * @return
     */
    private static String getLastNString(String accNo, int count) {
        String result = accNo;
        // Strings of count characters or fewer are returned whole.
        if (accNo.length() > count) {
            int startIndex = accNo.length() - count;
            result = accNo.substring(startIndex);
        }
        return result;
    }

    /**
     * 按照账号+查询日期查询回单文件
     * @param accNo 需要兼容带FTE 或 FTN的账号以及纯数字的账号
     * @param transDateStr
     * @param parentPath
     * @param fileType
     * @return
     */
    public static List<File> getReceiptFileByAccNoAndAreaCode(String accNo,String transDateStr,String parentPath,String fileType, boolean isPushedFromMaster) {
        // The lookup uses the number before any prefix is stripped, so a prefixed account is
        // matched as entered.
        BankAcnt mainAcnt = BankAcntService.getInstance().selectByCustomIDAndAccNo(accNo,EBContext.getContext().getCustomID());
        String areaCode = mainAcnt.getAreaCode();
        AccTypeEnum accTypeEnum = AccTypeEnum.getAccNoType(accNo);
        // The prefix is stripped only for FTE, FTN or NRA numbers; for example, "FTE1234" becomes
        // "1234" before it builds the filter and folder names.
        if (!Objects.equals(accTypeEnum.name(), AccTypeEnum.DEFAULT.name())) {
            accNo = AccTypeEnum.splitAccNo(accNo, accTypeEnum);
        }

        PDFFilter filter = new PDFFilter(accNo,transDateStr,fileType);
        List<File> files = new ArrayList<File>(1);

        // In pull mode the parent folder itself is searched; in push mode a per-account subfolder
        // is searched instead.
        if(!isPushedFromMaster)//被动拉取
        {
            //找到传入父路径的File对象
            File parentFile = FileCommonUtils.getFileByPath(parentPath);
            return getReceiptFileByFilter(parentFile,filter);
        }
        else{
            //A类型文件夹路径 【父路径】\\【accNo】
            File accNoPathFile = FileCommonUtils.getFileByPath(parentPath+File.separator+accNo);
            if(accNoPathFile.exists() && accNoPathFile.isDirectory()){
                logger.info("录入的账号包含地区码");
                return getReceiptFileByFilter(accNoPathFile,filter);
            }
            //B类型文件夹路径：【父路径】\\【areaCode】【accNo】
            else{
                File accNoAndAreaCodePathFile = FileCommonUtils.getFileByPath(parentPath+File.separator+areaCode+accNo);
                if(accNoAndAreaCodePathFile.exists() && accNoAndAreaCodePathFile.isDirectory()){
                    logger.info("录入的账号不包含地区码");
                    return getReceiptFileByFilter(accNoAndAreaCodePathFile,filter);
                }
            }

        }



        // Reached only in push mode when neither candidate folder exists; the caller then gets an
        // empty list.
        return files;
    }



    /**
     * 通过过滤器搜索回单文件列表
     * @param parentFile
     * @param filter
     * @return
     */

    public static List<File> getReceiptFileByFilter(File parentFile,PDFFilter filter)
    {
        List<File> files = new ArrayList<File>(1);
        // listFiles returns null when the path is not a readable directory; that case and an empty
        // match both give an empty list.
        File[] receiptFiles =parentFile.listFiles(filter);

        if(receiptFiles != null && receiptFiles.length>0)
        {
            // Arrays.asList gives a fixed-size list, so callers can't add to or remove from it.
            return Arrays.asList(receiptFiles);
        }
        else{//仍然为空
            return files;
        }


    }


    /**
     * 移动文件，并输出文件列表
     * @param receiptFiles 回单文件列表
     * @return
     */
    public static List<DownloadListDetail> handReceiptList(List<File> receiptFiles, String bakPath) {
        List<DownloadListDetail> result = new ArrayList<DownloadListDetail>(1);
        String parentPath = "";
        for(File file : receiptFiles) {
            if(EBGStringUtils.isEmpty(parentPath)) {
                parentPath = file.getParent();
            }
            if(FileCommonUtils.moveFile(file, bakPath, file.getName())){
                DownloadListDetail detail = new DownloadListDetail();
                detail.setFileName(file.getName());
                // The bare file name serves as both the name and the link.
                detail.setFileLink(file.getName());
                result.add(detail);
            }
        }
        if(result.size() > 0) {
            // This runs only after at least one move succeeded. File.delete removes a directory
            // only when it is empty, so leftover files keep it in place.
            FileCommonUtils.getFileByPath(parentPath).delete();
        }
        return result;
    }
}
