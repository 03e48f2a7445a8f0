/*
 * Handles reconciliation tasks in the DOWNLOADING state by returning the ReconciliationDetail list
 * already carried in the request, without calling the bank. The fetch handler in this document
 * builds detail lists of that type, with PDF paths, in the PROCESSING state. This stage only
 * passes such a list on. match also checks that the bank login in the current context supports
 * reconciliation before looking at the status.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.download;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.business.receipt.atom.reconciliation.AbstractBankReconciliationDownloadHandleImpl;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;

/**
 * 下载阶段直接返回请求中的对账明细
 */
public class BankReconciliationDownloadImpl extends AbstractBankReconciliationDownloadHandleImpl implements IBankReconciliationHandle {

    @Override
    public boolean match(BankReconciliationHandleRequest request) {
        // An unsupported bank login is an error, not a non-match. The task fails with a
        // ReceiptException instead of returning false.
        if (!RequestContextUtils.isSupportReconciliation(EBContext.getContext().getBankLoginID())) {
            throw
                new ReceiptException(ResManager.loadKDString("该银行不支持对账单。", "BankReconciliationDownloadImpl_0", "ebg-receipt-banks-abc-dc", new Object[0]));
        }
        Integer status = request.getTaskStatus();
        // Only the DOWNLOADING id matches, so tasks in any other state, such as PROCESSING, are
        // left to another handler.
        return status == TaskStatus.DOWNLOADING.getId();
    }

    @Override
    public BankReconciliationHandleResponseEB doBiz(BankReconciliationHandleRequest request) {
        // The request's list goes to success unchanged, whether it is empty, null or filled.
        List<ReconciliationDetail> reconciliationDetails = request.getDetails();
        return BankReconciliationHandleResponseEB.success(reconciliationDetails);
    }


    @Override
    public String getDeveloper() {
        return "lw";
    }

    /**
     * No bank transaction is tied to this stage, so the code is empty and the description null.
     */
    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
