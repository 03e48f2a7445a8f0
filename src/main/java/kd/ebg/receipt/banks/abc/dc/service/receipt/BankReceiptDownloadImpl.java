/*
 * Handles receipt tasks in the DOWNLOADING state by returning the DownloadListDetail list already
 * carried in the request, without calling the bank, as BankReconciliationDownloadImpl does for
 * statements.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt;

import java.util.List;

import kd.ebg.receipt.business.receipt.atom.receipt.AbstractBankReceiptDownloadHandleImpl;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 下载阶段直接返回请求中的回单明细
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptDownloadHandleImpl implements IBankReceiptHandle {

    /**
     * Takes only tasks whose status id is DOWNLOADING, while BankReceiptFetchListImpl takes
     * PROCESSING, so at each stage a task goes to one of the two; MetaDataTest checks this both
     * ways.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        Integer status = request.getTaskStatus();
        return status == TaskStatus.DOWNLOADING.getId();
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // No bank call and no file work happen here: the details listed in the PROCESSING stage
        // come back as the very same list object, which MetaDataTest checks with assertSame.
        List<DownloadListDetail> downloadListDetails = request.getDetails();
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    @Override
    public String getDeveloper() {
        return "lw";
    }

    /**
     * This handler gives no bank code and no description: the code is empty and the description
     * null.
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
