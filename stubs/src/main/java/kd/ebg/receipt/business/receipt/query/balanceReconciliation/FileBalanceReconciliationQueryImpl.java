/*
 * Stand-in for the host's own reconciliation file query service, which a plug-in names among its
 * services; plain, it takes no task.
 */
package kd.ebg.receipt.business.receipt.query.balanceReconciliation;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileBalanceReconciliationQueryImpl implements IBankService {

    @Override
    public String getDeveloper() {
        return "host";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "对账单文件查询";
    }
}
