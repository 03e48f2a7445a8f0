/*
 * Wraps the DQLT02 bank transaction, which lists all of the customer's unfinished reconciliation
 * statements. pack needs nothing from the request except the fixed biz code. parse hands the reply
 * and the request's transaction date to the parser, which yields BalanceReconciliationInfo
 * entries. BankReconciliationFetchListImpl calls this first, then queries each returned statement
 * number through GetBalanceReconciliationInfo.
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
 * 查询出该客户所有未完成的对账单信息。
 */
public class GetBalanceReconciliationList extends AbstractBankReconciliationImpl implements IBankReconciliation {

    @Override
    public String getDeveloper() {
        return "LV";
    }

    @Override
    public String getBizCode() {
        return "DQLT02";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询出该客户所有未完成的对账单信息。", "GetBalanceReconciliationList_0", "ebg-receipt-banks-abc-dc", new Object[0]);
    }

    @Override
    public String pack(BankReconciliationRequest bankReconciliationRequest) {
        // The request argument is ignored, so the same message is sent on every call whatever the
        // account or date.
        return ReconciliationPacker.dQLT02RequestPack(this.getBizCode());
    }
    @Override
    public BankReconciliationResponseEB parse(BankReconciliationRequest bankReconciliationRequest, String responseStr) {
        // The transaction date reaches only the parser, so any date handling for DQLT02 happens
        // while the reply is read. The fetch caller sets the date through the builder.
        List<BalanceReconciliationInfo> balanceReconciliationInfos = ReconciliationParser.dQLT02RequestParser(responseStr,bankReconciliationRequest.getTransDate());
        return BankReconciliationResponseEB.success(balanceReconciliationInfos);
    }
}
