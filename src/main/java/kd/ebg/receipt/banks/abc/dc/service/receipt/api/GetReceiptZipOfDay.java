/*
 * Wraps the CMRA25 bank transaction, which packs the receipts of one account and date into a zip
 * in the bank's folder. parse gives the zip's name, or null when the bank has ended the master
 * connection; a day without receipts is an error of ReceiptParser.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.api;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptPacker;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptParser;
import kd.ebg.receipt.business.receipt.atom.receipt.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.receipt.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * 按账号和日期下载回单压缩包。
 */
public class GetReceiptZipOfDay extends AbstractBankReceiptImpl implements IBankReceipt {

    @Override
    public String getDeveloper() {
        return "LV";
    }

    @Override
    public String getBizCode() {
        return "CMRA25";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("按账号和日期下载回单压缩包。", "GetReceiptZipOfDay_0", "ebg-receipt-banks-abc-dc", new Object[0]);
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // requestStr carries the transaction serial, which only CMRA76 sends.
        return ReceiptPacker.receiptRequestPack(this.getBizCode(), bankReceiptRequest.getTask().getAccNo(),
                bankReceiptRequest.getTask().getTransDate(), bankReceiptRequest.getRequestStr());
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        return BankReceiptResponseEB.success(ReceiptParser.todayReceiptResponseParse(responseStr, RequestContextUtils.getCharset()));
    }
}
