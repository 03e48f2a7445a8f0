/*
 * Checks what the host sees of this bank without calling it: the version id, the charset, the
 * option keys with their defaults and choices, and the registered services. A second test checks
 * that each stage handler matches only its own task status. Each test builds an ExampleHost from a
 * property set, and the first test reads the bank metadata back through EBContext after building
 * it.
 */
package kd.ebg.receipt.banks.abc.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.abc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.abc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.download.BankReconciliationDownloadImpl;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.fetch.BankReconciliationFetchListImpl;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankBalanceReconciliation;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;
import kd.ebg.receipt.example.ExampleHost;

import org.junit.jupiter.api.Test;

class MetaDataTest {

    /**
     * Every host gets the login and customer ids first, then the given key, value pairs, which may
     * replace them.
     */
    private static ExampleHost host(String... keyValues) {
        Properties file = new Properties();
        file.setProperty("bankLoginID", "LOGIN");
        file.setProperty("customID", "CUSTOMER");
        for (int i = 0; i < keyValues.length; i += 2) {
            file.setProperty(keyValues[i], keyValues[i + 1]);
        }
        return new ExampleHost(file);
    }

    /**
     * Simple class names keep the order in which the host returned the services, so the assertions
     * below check that order too.
     */
    private static List<String> names(List<?> services) {
        return services.stream().map(service -> service.getClass().getSimpleName()).collect(Collectors.toList());
    }

    @Test
    void theHostSeesTheBankItsOptionsParametersAndServices() {
        ExampleHost host = host("receiptFileType", "OFD");
        EBContext context = EBContext.getContext();
        List<BankLoginConfig> options = host.options();

        assertEquals("ABC_DC", context.getMetaData().getBankVersionID());
        assertEquals("GBK", context.getMetaData().getCharSet());
        // The receipt options come first, and the three of BankBusinessConfig come last, in the
        // order of its list.
        assertEquals(Arrays.asList("abcPushMode", "historychoose", "receiptFileType", "is_support_today_receipt", "isCheckOFDSign",
                "isSupportReconciliation", "CorpNo", "OpNo", "waiting4Data"),
                options.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        // The defaults line up with the keys above: push mode is on unless a login turns it off,
        // history download uses CMRA25, CorpNo and OpNo are empty, and waiting4Data is the text
        // "500".
        assertEquals(Arrays.asList("true", "CMRA25", "PDF", "false", "true", "false", "", "", "500"),
                options.stream().map(BankLoginConfig::getDefaultValue).collect(Collectors.toList()));
        // historychoose, at index 1, offers the two values that BankReceiptFetchListImpl tells
        // apart.
        assertEquals(Arrays.asList("CMRA25", "CQRA10_CMRA76"), options.get(1).getValues());
        // Index 3 is is_support_today_receipt and index 4 is isCheckOFDSign, and each is tied to
        // its own file type value.
        assertEquals("PDF", options.get(3).getShowByFieldAndVal().getValue());
        assertEquals("OFD", options.get(4).getShowByFieldAndVal().getValue());
        assertEquals(Arrays.asList("BankReceiptFetchListImpl", "BankReceiptDownloadImpl"), names(host.services(IBankReceiptHandle.class)));
        assertEquals(Arrays.asList("BankReconciliationFetchListImpl", "BankReconciliationDownloadImpl"),
                names(host.services(IBankReconciliationHandle.class)));
        assertEquals(Collections.singletonList("BankBalanceReconciliationFeedBack"), names(host.services(IBankBalanceReconciliation.class)));
        // The five services named above account for five of the seven the host holds.
        assertEquals(7, host.services(Object.class).size());
    }

    @Test
    void eachStageMatchesItsStatusAndTheDownloadStageHandsTheDetailsOn() {
        // The host itself is never used, and the test builds it only for what building it sets up.
        host("isSupportReconciliation", "true");
        List<DownloadListDetail> receipts = Collections.singletonList(new DownloadListDetail());
        BankReceiptHandleRequest receiptsFetched = BankReceiptHandleRequest.builder().taskStatus(TaskStatus.DOWNLOADING.getId()).details(receipts).build();
        BankReceiptHandleRequest receiptsToFetch = BankReceiptHandleRequest.builder().taskStatus(TaskStatus.PROCESSING.getId()).build();
        List<ReconciliationDetail> statements = Collections.singletonList(new ReconciliationDetail());
        BankReconciliationHandleRequest statementsMade = BankReconciliationHandleRequest.builder().taskStatus(TaskStatus.DOWNLOADING.getId())
                .details(statements).build();
        BankReconciliationHandleRequest statementsToMake = BankReconciliationHandleRequest.builder().taskStatus(TaskStatus.PROCESSING.getId()).build();

        // Each handler is tried with both statuses, so a task in either state reaches just one of
        // the two receipt handlers and one of the two reconciliation handlers.
        assertTrue(new BankReceiptFetchListImpl().match(receiptsToFetch));
        assertFalse(new BankReceiptFetchListImpl().match(receiptsFetched));
        assertFalse(new BankReceiptDownloadImpl().match(receiptsToFetch));
        assertTrue(new BankReceiptDownloadImpl().match(receiptsFetched));
        // assertSame shows that the download stage returns the request's own list, not a copy.
        assertSame(receipts, new BankReceiptDownloadImpl().doBiz(receiptsFetched).getData());
        assertTrue(new BankReconciliationFetchListImpl().match(statementsToMake));
        assertFalse(new BankReconciliationFetchListImpl().match(statementsMade));
        assertTrue(new BankReconciliationDownloadImpl().match(statementsMade));
        assertFalse(new BankReconciliationDownloadImpl().match(statementsToMake));
        // The reconciliation download stage passes its statements on in the same way, as the same
        // object.
        assertSame(statements, new BankReconciliationDownloadImpl().doBiz(statementsMade).getData());
    }
}
