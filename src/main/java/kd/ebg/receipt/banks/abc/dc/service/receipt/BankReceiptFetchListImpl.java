/*
 * Lists a receipt task's files in the PROCESSING stage. In push mode the bank has already put them
 * in the ftpPath folder. In pull mode they are asked of the bank: by CMRA25 for the account and
 * date, or by CQRA10 and then one CMRA76 per summary line. Each answer names a zip, which is
 * fetched the receiptAchieveWay way into the receipt folder, unzipped there and deleted. Either way
 * the files of the account and date are moved into the receipt folder and listed.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.abc.dc.AbcDcMetaDataImpl;
import kd.ebg.receipt.banks.abc.dc.constants.Constants;
import kd.ebg.receipt.banks.abc.dc.service.receipt.api.GetReceiptDetailList;
import kd.ebg.receipt.banks.abc.dc.service.receipt.api.GetReceiptZipOfDay;
import kd.ebg.receipt.banks.abc.dc.service.receipt.api.GetReceiptZipOfTrJrn;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.FileInfo;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptFileConvertUtils;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptParser;
import kd.ebg.receipt.business.receipt.atom.receipt.AbstractBankReceiptDownloadHandleImpl;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;

/**
 * 获取回单文件列表
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptDownloadHandleImpl implements IBankReceiptHandle {

    /**
     * Takes only tasks in the PROCESSING state, the stage that comes before
     * BankReceiptDownloadImpl.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        Integer status = request.getTaskStatus();
        return status == TaskStatus.PROCESSING.getId();
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        DownloadListTask task = request.getTask();
        String accNo = task.getAccNo();
        // The date text, for example "20241215" for 2024-12-15, names the receipt folder
        // (files/ABC_DC/receipt/<account>/20241215 in ReceiptJobTest) and is passed on to pick out
        // the files of that day.
        String transDateStr = LocalDateUtil.formatDate(task.getTransDate());
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, task.getBankLoginId());
        BankFtpProperties bankFtpProperties = (BankFtpProperties) EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, task.getBankLoginId());
        //回单文件存放路径
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(Constants.bankVersionId, accNo, transDateStr);
        // Both branches end with this list: push mode reads it from ftpPath, and pull mode reads
        // it from the receipt folder the zips were unpacked into.
        List<File> receiptFiles;
        // Only the exact text "true" selects push mode, and any other abcPushMode value, such as
        // the "false" the test fixture sets, asks the bank.
        if (config.getPushWay().equals("true")) {
            //银行主动推送
            receiptFiles = ReceiptFileConvertUtils.getReceiptFileByAccNoAndAreaCode(accNo, transDateStr,
                    bankFtpProperties.getFtpPath(), config.getReceiptFileType(), true);
        } else {
            // One request object serves every bank call of this task, and the CMRA76 loop
            // overwrites its request string before each call.
            BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().task(task).build();
            // The constant stands on the left, so a login with no historychoose value falls to the
            // CMRA25 branch.
            if (AbcDcMetaDataImpl.CQRA10_CMRA76.equals(config.getHistorychoose())) {
                // One CMRA76 per transaction of the CQRA10 summary; the request string carries its serial.
                List<FileInfo> fileInfos = (List<FileInfo>) new GetReceiptDetailList().doBiz(bankReceiptRequest).getData();
                // An empty summary downloads nothing, and the listing below then finds only what
                // the receipt folder already holds.
                for (FileInfo fileInfo : fileInfos) {
                    bankReceiptRequest.setRequestStr(fileInfo.getTrJrn());
                    // Every zip unpacks into the same folder, so receipts from successive serials
                    // add up there, and an entry named like an earlier file replaces it.
                    fetchReceiptZip(task, bankFtpProperties, bakPath, new GetReceiptZipOfTrJrn().doBiz(bankReceiptRequest));
                }
            } else {
                // The request holds only the task here, so CMRA25 asks for the whole day of the
                // account.
                fetchReceiptZip(task, bankFtpProperties, bakPath, new GetReceiptZipOfDay().doBiz(bankReceiptRequest));
            }
            receiptFiles = ReceiptFileConvertUtils.getReceiptFileByAccNoAndAreaCode(accNo, transDateStr, bakPath,
                    config.getReceiptFileType(), false);
        }
        // The files that were found, together with the folder they now sit in, become the task's
        // detail list.
        return BankReceiptHandleResponseEB.success(ReceiptFileConvertUtils.handReceiptList(receiptFiles, bakPath));
    }

    /**
     * 下载回单压缩包到回单文件路径并解压；银行结束主站连接时无压缩包
     */
    private void fetchReceiptZip(DownloadListTask task, BankFtpProperties bankFtpProperties, String bakPath,
            BankReceiptResponseEB response) {
        String zipName = (String) response.getData();
        // A null name returns without error, so the caller still goes on to list whatever the
        // folder holds.
        if (zipName == null) {
            return;
        }
        boolean downloadFlag = false;
        // An empty ftpPath becomes "/" for the SFTP download only, and the zip is saved into
        // bakPath, where the code below opens it.
        String ftpPath = bankFtpProperties.getFtpPath();
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            downloadFlag = ReceiptParser.ftpDownload(task.getBankLoginId(), EBGStringUtils.isEmpty(ftpPath) ? "/" : ftpPath,
                    zipName, bakPath);
        } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
            downloadFlag = ReceiptParser.frontProxyDownload(zipName, task.getAccNo(), task.getTransDate());
        }
        // Any receiptAchieveWay other than "sftp" or "bank_login" leaves the flag false and ends
        // in this exception.
        if (!downloadFlag) {
            throw new ReceiptException(String.format(ResManager.loadKDString("回单压缩包%s下载失败。", "BankReceiptFetchListImpl_0",
                    "ebg-receipt-banks-abc-dc", new Object[0]), zipName));
        }
        // The zip is read from bakPath, and each entry is written next to it under its own name;
        // Files.copy reads the ZipInputStream only up to the end of the current entry, so the loop
        // moves through the zip one entry at a time.
        File zipFile = new File(bakPath, zipName);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // REPLACE_EXISTING lets a rerun over an existing folder overwrite the receipts
                // instead of failing with FileAlreadyExistsException.
                Files.copy(zip, Paths.get(bakPath, entry.getName()), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // On a read or write failure the zip stays on disk, because the delete below is never
            // reached.
            throw new ReceiptException(e);
        }
        // The zip is removed only after every entry is out, so the folder lists only receipts, and
        // ReceiptJobTest checks that only the two PDFs remain.
        zipFile.delete();
    }

    @Override
    public String getDeveloper() {
        return "lw";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
