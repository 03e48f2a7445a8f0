/*
 * Stand-in for the host's bank parameter declaration: the parameters a plug-in asks the user for,
 * each as a login option with its default.
 */
package kd.ebg.receipt.common.framework.properties;

import java.util.List;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public interface BankPropertyConfig {

    List<BankLoginConfig> getPropertyConfigItems();
}
