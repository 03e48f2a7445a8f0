/*
 * The receipt options of a bank login, filled by EBConfigBuilder from the options of the same
 * names: push mode ("true" or "false"), the history download interface and the receipt file type.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt;

public class AbcDcCommonConfig {
    private String abcPushMode; //是否银行主动推送回单
    private String historychoose; //历史回单下载接口
    private String receiptFileType; //回单文件格式

    public String getPushWay() {
        return abcPushMode;
    }

    public String getHistorychoose() {
        return historychoose;
    }

    public String getReceiptFileType() {
        return receiptFileType;
    }
}
