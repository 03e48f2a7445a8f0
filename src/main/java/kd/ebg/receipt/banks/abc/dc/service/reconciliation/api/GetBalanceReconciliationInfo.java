/*
 * Wraps the DQLT07 bank transaction, which returns the account lines of one reconciliation
 * statement. pack turns the statement number carried in the request string into a request message.
 * parse converts the bank's reply into a list of BalanceReconciliationInfo and wraps it in a
 * success response. The feedback and fetch classes in this document create this class, call its
 * inherited doBiz, and cast getData back to that list.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.api;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.BalanceReconciliationInfo;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationPacker;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationParser;
import kd.ebg.receipt.business.receipt.atom.reconciliation.AbstractBankReconciliationImpl;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankReconciliation;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationResponseEB;

/**
 * 查询账单对账信息。
 */
public class GetBalanceReconciliationInfo extends AbstractBankReconciliationImpl implements IBankReconciliation {

    @Override
    public String getDeveloper() {
        return "LV";
    }

    @Override
    public String getBizCode() {
        return "DQLT07";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询账单对账信息。", "GetBalanceReconciliationInfo_0", "ebg-receipt-banks-abc-dc", new Object[0]);
    }

    @Override
    public String pack(BankReconciliationRequest bankReconciliationRequest) {
        // The request string must already hold the reconciliation number, and the biz code goes to
        // the packer with it.
        return ReconciliationPacker.dQLT07RequestPack(this.getBizCode(), bankReconciliationRequest.getRequestStr());
    }
    @Override
    public BankReconciliationResponseEB parse(BankReconciliationRequest bankReconciliationRequest, String responseStr) {
        // parse never builds a failure response itself; whatever list the parser yields is
        // reported as success.
        List<BalanceReconciliationInfo> balanceReconciliationInfos = ReconciliationParser.dQLT07RequestParser(responseStr);
        return BankReconciliationResponseEB.success(balanceReconciliationInfos);
    }
}
