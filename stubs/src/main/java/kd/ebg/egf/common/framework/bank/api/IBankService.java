/*
 * Stand-in for the host's service contract: every service class a bank plug-in registers names its
 * developer, bank transaction code and description.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
