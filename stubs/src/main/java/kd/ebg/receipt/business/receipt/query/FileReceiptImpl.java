/*
 * Stand-in for the host's own receipt file query service, which a plug-in names among its
 * services; plain, it takes no task.
 */
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {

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
        return "回单文件查询";
    }
}
