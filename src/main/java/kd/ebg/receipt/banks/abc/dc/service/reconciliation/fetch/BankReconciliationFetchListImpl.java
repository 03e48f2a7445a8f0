/*
 * Turns the bank's open reconciliation statements into PDF files during the PROCESSING stage of a
 * reconciliation task. doBiz calls DQLT02 through GetBalanceReconciliationList to list unfinished
 * statements for the transaction date. For each statement number it then calls DQLT07 through
 * GetBalanceReconciliationInfo to get that statement's account lines. Each non-empty set of lines
 * is rendered into a PDF named after the statement number in the backup folder for this bank
 * version, account and date. Each PDF is described by a ReconciliationDetail, the same type that
 * BankReconciliationDownloadImpl returns from its request.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.fetch;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.api.GetBalanceReconciliationInfo;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.api.GetBalanceReconciliationList;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.AdvancedTextToPdfConverter;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.BalanceReconciliationInfo;
import kd.ebg.receipt.business.receipt.atom.reconciliation.AbstractBankReconciliationDownloadHandleImpl;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;

/**
 * 生成对账单pdf文件
 */
public class BankReconciliationFetchListImpl extends AbstractBankReconciliationDownloadHandleImpl implements IBankReconciliationHandle {

    @Override
    public boolean match(BankReconciliationHandleRequest request) {
        // An unsupported bank login throws instead of returning false, so the task fails rather
        // than trying another handler.
        if (!RequestContextUtils.isSupportReconciliation(EBContext.getContext().getBankLoginID())) {
            throw
                    new ReceiptException(ResManager.loadKDString("该银行不支持对账单。", "BankReconciliationFetchListImpl_0", "ebg-receipt-banks-abc-dc", new Object[0]));
        }
        Integer status = request.getTaskStatus();
        // Only PROCESSING tasks match here; DOWNLOADING tasks are matched by
        // BankReconciliationDownloadImpl.
        return status == TaskStatus.PROCESSING.getId();
    }

    @Override
    public BankReconciliationHandleResponseEB doBiz(BankReconciliationHandleRequest request) {
        LocalDate transDate = request.getTransDate();
        //核心户号
        String accNo = request.getAccNo();
        String bankVersionId = request.getBankVersionId();
        // The path is built from bank version, account number and the date formatted by
        // LocalDateUtil. Every PDF from this call is written under this one path.
        String bakFilePath = FileStorageUtil.getReconciliationFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        List<ReconciliationDetail> result = new ArrayList<>(1);

        GetBalanceReconciliationList getBalanceReconciliationList = new GetBalanceReconciliationList();
        // Only the transaction date is set. The same request object is reused below for every
        // DQLT07 call, with requestStr overwritten for each statement.
        BankReconciliationRequest bankReconciliationRequest = BankReconciliationRequest.builder().transDate(transDate).build();
        BankReconciliationResponseEB bankReconciliationResponseEB = getBalanceReconciliationList.doBiz(bankReconciliationRequest);
        // This is an unchecked cast of the list set by GetBalanceReconciliationList.parse. An
        // empty list skips the loop and yields an empty result.
        List<BalanceReconciliationInfo> balanceReconciliationOfDQLT02 = (List<BalanceReconciliationInfo>) bankReconciliationResponseEB.getData();
        //1.先查询出该客户所有未完成的对账单信息
        for (BalanceReconciliationInfo balanceReconciliationInfo : balanceReconciliationOfDQLT02) {
            GetBalanceReconciliationInfo getBalanceReconciliationInfo = new GetBalanceReconciliationInfo();
            //2.查询账单对账信息
            String reconciliationNo = balanceReconciliationInfo.getReconciliationNo();
            // Overwriting requestStr is what makes each DQLT07 call target the current statement,
            // because GetBalanceReconciliationInfo.pack reads the number from there.
            bankReconciliationRequest.setRequestStr(reconciliationNo);
            BankReconciliationResponseEB reconciliationResponseEB = getBalanceReconciliationInfo.doBiz(bankReconciliationRequest);
            List<BalanceReconciliationInfo> balanceReconciliationListOfDQLT07 = (List<BalanceReconciliationInfo>) reconciliationResponseEB.getData();

            // Statements with no account lines produce neither a PDF nor a detail entry.
            if (balanceReconciliationListOfDQLT07.size() > 0) {
                // The statement number becomes the file name, so statement R1 gives R1.pdf. Two
                // entries with the same number write to the same file.
                String fileName = reconciliationNo + ".pdf";
                try {
                    //3.把对账信息生成pdf存入 bankFilePath
                    AdvancedTextToPdfConverter.getInstance().convertTextToPdf(bakFilePath + File.separator + fileName,
                            balanceReconciliationListOfDQLT07);
                    ReconciliationDetail reconciliationDetail = new ReconciliationDetail();
                    reconciliationDetail.setFileName(fileName);
                    //文件链接中存放批量文件名
                    reconciliationDetail.setFileLink(balanceReconciliationListOfDQLT07.get(0).getBatchFileName());
                    // Records the same full path the converter just wrote to, joined with the
                    // platform file separator.
                    reconciliationDetail.setBankFilePath(bakFilePath + File.separator + fileName);
                    reconciliationDetail.setReconciliationNo(reconciliationNo);
                    result.add(reconciliationDetail);
                } catch (Exception e) {
                    // Any failure, in rendering or in building the detail, aborts the whole call.
                    // Details already collected for earlier statements are dropped rather than
                    // returned.
                    throw new ReceiptException(e);
                }
            }
        }
        // An empty list is still returned as a success response.
        return BankReconciliationHandleResponseEB.success(result);
    }

    @Override
    public String getDeveloper() {
        return "lw";
    }

    @Override
    public String getBizCode() {
        // No bank transaction is tied to this stage; the bank calls go through the two wrapper
        // classes instead.
        return "";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
