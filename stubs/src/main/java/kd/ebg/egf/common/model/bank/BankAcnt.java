/*
 * Stand-in for the host's bank account record.
 */
package kd.ebg.egf.common.model.bank;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankAcnt {

    private final String accNo;
    private final String areaCode;
}
