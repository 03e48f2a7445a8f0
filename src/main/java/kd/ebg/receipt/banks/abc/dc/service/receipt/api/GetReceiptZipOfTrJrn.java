/*
 * Wraps the CMRA76 bank transaction, which packs the receipt of one transaction serial (the
 * request string) into a zip in the bank's folder; its reply reads as CMRA25's.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.api;

import kd.bos.dataentity.resource.ResManager;

/**
 * 按交易流水号下载回单压缩包。
 */
public class GetReceiptZipOfTrJrn extends GetReceiptZipOfDay {

    @Override
    public String getBizCode() {
        return "CMRA76";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("按交易流水号下载回单压缩包。", "GetReceiptZipOfTrJrn_0", "ebg-receipt-banks-abc-dc", new Object[0]);
    }
}
