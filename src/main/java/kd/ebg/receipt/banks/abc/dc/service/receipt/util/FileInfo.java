/*
 * Mutable holder for one line of a summary file, filled by ReceiptParser.parseFileContent with
 * province, currency, serial number, counterparty province, account, currency, and amount.
 * parseFileContent never calls setDcFlag, so dcFlag stays null on the objects it builds.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.util;

public class FileInfo {
    private String prov; //省
    private String cur ; //币种
    /**
     * Read from field 5 of a summary line.
     */
    private String trJrn ; //交易流水号
    private String oppProv ; //对方省
    /**
     * Taken as read from the file, without the 15/19 normalisation the file parser applies.
     */
    private String oppAccNo ; //对方账号
    private String oppCur ; //对方币种
    /**
     * Kept as text; no numeric parsing or validation happens here.
     */
    private String amt ; //交易金额
    private String dcFlag ; //借贷标志


    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public String getTrJrn() {
        return trJrn;
    }

    public void setTrJrn(String trJrn) {
        this.trJrn = trJrn;
    }

    public String getOppProv() {
        return oppProv;
    }

    public void setOppProv(String oppProv) {
        this.oppProv = oppProv;
    }

    public String getOppAccNo() {
        return oppAccNo;
    }

    public void setOppAccNo(String oppAccNo) {
        this.oppAccNo = oppAccNo;
    }

    public String getOppCur() {
        return oppCur;
    }

    public void setOppCur(String oppCur) {
        this.oppCur = oppCur;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getDcFlag() {
        return dcFlag;
    }

    public void setDcFlag(String dcFlag) {
        this.dcFlag = dcFlag;
    }



}
