/*
 * One row of a reconciliation reply: a statement of DQLT02 (number, status, result, month) or an
 * account line of DQLT07 (province, account, currency, name, type, balance, result flag and the
 * batch file it was read from). Kept as text, as the bank sent it.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

public class BalanceReconciliationInfo {
    private String reconciliationNo; //对账单编号
    private String reconciliationStatus; //对账状态
    private String reconciliationResult; //对账结果
    private String date; //账单月份
    private String provinceCode; //省市代码
    private String accountNo; //账号
    private String currency; //币种
    private String accountName; //户名
    private String accountType; //账户类型
    private String balance; //余额
    private String resultFlag; //结果标志
    private String batchFileName; //批量文件名

    public String getReconciliationNo() {
        return reconciliationNo;
    }

    public void setReconciliationNo(String reconciliationNo) {
        this.reconciliationNo = reconciliationNo;
    }

    public void setReconciliationStatus(String reconciliationStatus) {
        this.reconciliationStatus = reconciliationStatus;
    }

    public void setReconciliationResult(String reconciliationResult) {
        this.reconciliationResult = reconciliationResult;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getBatchFileName() {
        return batchFileName;
    }

    public void setBatchFileName(String batchFileName) {
        this.batchFileName = batchFileName;
    }
}
