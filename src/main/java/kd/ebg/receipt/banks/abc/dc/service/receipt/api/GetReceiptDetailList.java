/*
 * Wraps the CQRA10 bank transaction, which writes a summary file of one account's transactions on
 * one date. parse fetches and reads that file through ReceiptParser.detailResponseParser, giving
 * one FileInfo per transaction.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptPacker;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptParser;
import kd.ebg.receipt.business.receipt.atom.receipt.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptResponseEB;

/**
 * 查询回单明细概要。
 */
public class GetReceiptDetailList extends AbstractBankReceiptImpl implements IBankReceipt {

    @Override
    public String getDeveloper() {
        return "LV";
    }

    /**
     * The same code also names the transaction in the packed message, because pack asks getBizCode
     * for it.
     */
    @Override
    public String getBizCode() {
        return "CQRA10";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询回单明细概要。", "GetReceiptDetailList_0", "ebg-receipt-banks-abc-dc", new Object[0]);
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // Passing null leaves TrJrn out, so the summary covers the whole day of the account and no
        // serial is sent.
        return ReceiptPacker.receiptRequestPack(this.getBizCode(), bankReceiptRequest.getTask().getAccNo(),
                bankReceiptRequest.getTask().getTransDate(), null);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // The task goes to the parser along with the reply, and the data is the FileInfo list
        // whose serials BankReceiptFetchListImpl feeds to CMRA76 one at a time; an empty list
        // means no CMRA76 call.
        return BankReceiptResponseEB.success(ReceiptParser.detailResponseParser(bankReceiptRequest.getTask(), responseStr));
    }
}
