/*
 * Stand-in for the host's metadata template: holds what a plug-in's baseConfigInit and
 * metaDataInit set, for the host to read.
 */
package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class FBEMetaDataTemplate {

    private String exchangeProtocol;
    /** Seconds that an exchange with the bank front may wait for the reply. */
    private int timeOut;
    private String charSet;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;
    private boolean supportReconciliation;
    private boolean reconciliationOfAccNo;
}
