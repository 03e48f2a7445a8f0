/*
 * Stand-in for the host's request of a reconciliation bank call.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BankReconciliationRequest {

    private String requestStr;
    private LocalDate transDate;
}
