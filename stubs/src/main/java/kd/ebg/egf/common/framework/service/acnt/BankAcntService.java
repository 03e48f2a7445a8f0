/*
 * Stand-in for the host's account service: the accounts of the settings file, each a key
 * "account.<accNo>" whose value is its area code; null for an account not there.
 */
package kd.ebg.egf.common.framework.service.acnt;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankAcntService {

    private static final BankAcntService INSTANCE = new BankAcntService();

    public static BankAcntService getInstance() {
        return INSTANCE;
    }

    public BankAcnt selectByCustomIDAndAccNo(String accNo, String customId) {
        EBContext context = EBContext.getContext();
        String areaCode = context.getSetting("account." + accNo);
        if (areaCode == null || !context.getCustomID().equals(customId)) {
            return null;
        }
        return new BankAcnt(accNo, areaCode);
    }
}
