/*
 * Example host: does the receipt framework's part and no more. It loads a settings file, creates
 * AbcDcMetaDataImpl, calls baseConfigInit and metaDataInit, sets the context with the bank login's
 * settings (every declared option's default, overridden by the file), and runs the service classes
 * of getBizImplClasses() chosen by their type and match.
 * Usage: ExampleHost <settings.properties> meta
 *                                          receipt <account> <yyyyMMdd>
 *                                          reconciliation <account> <yyyyMMdd>
 *                                          feedback <billSerial> <Y|N> <yyyyMM>
 */
package kd.ebg.receipt.example;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.abc.dc.AbcDcMetaDataImpl;
import kd.ebg.receipt.banks.abc.dc.service.receipt.ABCDCFileParser;
import kd.ebg.receipt.business.receipt.atom.receipt.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankBalanceReconciliation;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationRequestEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.receipt.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.reconciliation.BankReconciliationHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;

public class ExampleHost {

    private final AbcDcMetaDataImpl metaData = new AbcDcMetaDataImpl();

    public ExampleHost(Properties settingsFile) {
        metaData.baseConfigInit();
        metaData.metaDataInit();
        Map<String, String> settings = new HashMap<>();
        for (BankLoginConfig option : options()) {
            settings.put(option.getKey(), option.getDefaultValue());
        }
        for (String key : settingsFile.stringPropertyNames()) {
            settings.put(key, settingsFile.getProperty(key));
        }
        EBContext.setContext(new EBContext(settings.get("bankLoginID"), settings.get("customID"), metaData, settings));
    }

    public static void main(String[] args) throws IOException {
        Properties settingsFile = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            settingsFile.load(reader);
        }
        ExampleHost host = new ExampleHost(settingsFile);
        try {
            switch (args[1]) {
                case "meta":
                    host.printMeta();
                    break;
                case "receipt":
                    for (DownloadListDetail detail : host.receipt(args[2], LocalDateUtil.parserDate(args[3]))) {
                        ABCDCFileParser parser = new ABCDCFileParser();
                        parser.setFileName(detail.getFileName());
                        System.out.printf("%s account %s date %s receipt %s counterparty %s amount %s cd %s%n", detail.getFileName(),
                                parser.getAccNo(), parser.getDate(), parser.getReceiptNo(), parser.getOppAccNo(), parser.getAmount(), parser.getCdFlag());
                    }
                    break;
                case "reconciliation":
                    for (ReconciliationDetail detail : host.reconciliation(args[2], LocalDateUtil.parserDate(args[3]))) {
                        System.out.printf("statement %s file %s path %s batch %s%n", detail.getReconciliationNo(), detail.getFileName(),
                                detail.getBankFilePath(), detail.getFileLink());
                    }
                    break;
                case "feedback":
                    BalanceReconciliationResponseEB response = host.feedback(args[2], args[3], args[4]);
                    System.out.printf("%s code %s info %s%n", response.isSuccess() ? "success" : "fail", response.getCode(), response.getInfo());
                    break;
                default:
                    throw new IllegalArgumentException("unknown command " + args[1]);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    /** Every option the plug-in declares: login options, reconciliation options, bank parameters. */
    public List<BankLoginConfig> options() {
        List<BankLoginConfig> options = new ArrayList<>(metaData.getBankLoginReceiptBaseConfig());
        options.addAll(metaData.getBankLoginExtraConfig());
        options.addAll(metaData.getReconciliationConfig());
        options.addAll(metaData.getPropertyConfig().getPropertyConfigItems());
        return options;
    }

    /** The plug-in's services of the given type, in the order the plug-in lists them. */
    public <T> List<T> services(Class<T> type) {
        List<T> services = new ArrayList<>();
        for (Class<? extends IBankService> cls : metaData.getBizImplClasses()) {
            if (type.isAssignableFrom(cls)) {
                try {
                    services.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return services;
    }

    /** A receipt task: PROCESSING, then DOWNLOADING with the details that came back. */
    public List<DownloadListDetail> receipt(String accNo, LocalDate transDate) {
        DownloadListTask task = new DownloadListTask(EBContext.getContext().getBankLoginID(), accNo, transDate);
        List<DownloadListDetail> details = null;
        for (TaskStatus status : new TaskStatus[]{TaskStatus.PROCESSING, TaskStatus.DOWNLOADING}) {
            BankReceiptHandleRequest request = BankReceiptHandleRequest.builder().task(task).taskStatus(status.getId()).details(details).build();
            for (IBankReceiptHandle handle : services(IBankReceiptHandle.class)) {
                if (handle.match(request)) {
                    details = handle.doBiz(request).getData();
                }
            }
        }
        return details;
    }

    /** A reconciliation task: PROCESSING, then DOWNLOADING with the details that came back. */
    public List<ReconciliationDetail> reconciliation(String accNo, LocalDate transDate) {
        List<ReconciliationDetail> details = null;
        for (TaskStatus status : new TaskStatus[]{TaskStatus.PROCESSING, TaskStatus.DOWNLOADING}) {
            BankReconciliationHandleRequest request = BankReconciliationHandleRequest.builder().taskStatus(status.getId()).details(details)
                    .transDate(transDate).accNo(accNo).bankVersionId(metaData.getBankVersionID()).build();
            for (IBankReconciliationHandle handle : services(IBankReconciliationHandle.class)) {
                if (handle.match(request)) {
                    details = handle.doBiz(request).getData();
                }
            }
        }
        return details;
    }

    public BalanceReconciliationResponseEB feedback(String billSerial, String balanceStatus, String yearMonth) {
        BalanceReconciliationRequestEB request = new BalanceReconciliationRequestEB(billSerial, balanceStatus, yearMonth);
        return services(IBankBalanceReconciliation.class).get(0).doBiz(request);
    }

    private void printMeta() {
        System.out.printf("%s (%s, %s, short name %s): %s%n", metaData.getBankName(), metaData.getBankVersionID(),
                metaData.getBankVersionName(), metaData.getBankShortName(), metaData.getDescription());
        System.out.printf("key names %s; %s, charset %s, timeout %d%n", metaData.getKeyNames(), metaData.getExchangeProtocol(),
                metaData.getCharSet(), metaData.getTimeOut());
        System.out.printf("reconciliation %s, of one account %s, today receipt %s, OFD sign option %s%n", metaData.isSupportReconciliation(),
                metaData.isReconciliationOfAccNo(), metaData.isSupportTodayReceipt(), metaData.isShowOFDSignConfig());
        System.out.println("login options:");
        metaData.getBankLoginReceiptBaseConfig().forEach(ExampleHost::printOption);
        metaData.getBankLoginExtraConfig().forEach(ExampleHost::printOption);
        System.out.println("reconciliation options:");
        metaData.getReconciliationConfig().forEach(ExampleHost::printOption);
        System.out.println("bank parameters:");
        metaData.getPropertyConfig().getPropertyConfigItems().forEach(ExampleHost::printOption);
        System.out.println("services:");
        metaData.getBizImplClasses().forEach(cls -> System.out.println("  " + cls.getName()));
        System.out.printf("sequence ID creators: %s %s%n", metaData.getBatchSeqIDClasses(), metaData.getDetailSeqIDClasses());
    }

    private static void printOption(BankLoginConfig option) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < option.getValues().size(); i++) {
            values.add(option.getOptionNames().get(i).getDescription() + "=" + option.getValues().get(i));
        }
        System.out.printf("  %s %s %s default \"%s\"%s%n", option.getKey(), option.getName().getDescription(), values, option.getDefaultValue(),
                option.getShowByFieldAndVal() == null ? "" : ", shown when " + option.getShowByFieldAndVal().getField() + " = "
                        + option.getShowByFieldAndVal().getValue());
        System.out.println("    " + option.getDescLines().stream().map(MultiLangEnumBridge::getDescription).collect(Collectors.joining(" ")));
    }
}
