/*
 * Describes this bank connection to the receipt framework through the FBEMetaDataTemplate setters
 * and getters: fixed transport settings, display names and search aliases, the login options a
 * user fills in, and the service classes that list and download receipts and balance
 * reconciliation statements. The string constants at the top are the keys and stored values these
 * options share, so one option's visibility can point at another option by key. Apart from what
 * the setters store, the class holds no state, and each getter builds a new list on every call.
 */
package kd.ebg.receipt.banks.abc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.abc.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.abc.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.download.BankReconciliationDownloadImpl;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.feedback.BankBalanceReconciliationFeedBack;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.fetch.BankReconciliationFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.business.receipt.query.balanceReconciliation.FileBalanceReconciliationQueryImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class AbcDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Key of the history-download interface option; CMRA25 and CQRA10_CMRA76 below are the only
     * values that option stores.
     */
    public static final String HISTORYCHOOSE = "historychoose";
    public static final String CMRA25 = "CMRA25";
    public static final String CQRA10_CMRA76 = "CQRA10_CMRA76";
    /**
     * The constant's name differs from its value: the stored key is "receiptFileType", and the two
     * ShowByFieldAndVal rules in getBankLoginReceiptBaseConfig match on that key.
     */
    public static final String RECEIPT_FORMAT = "receiptFileType";
    public static final String waiting4Data = "waiting4Data";

    /**
     * 基本配置信息
     */
    @Override
    public void baseConfigInit() {
        // Fixed connection settings: TCP transport, a timeout of 3, and GBK as the character set
        // for exchanged text.
        setExchangeProtocol("TCP");
        setTimeOut(3);
        setCharSet("GBK");
    }

    /**
     * 属性信息
     */
    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("中国农业银行", "AbcDcMetaDataImpl_0", "ebg-receipt-banks-abc-dc", new Object[0]));
        setBankVersionID("ABC_DC");
        setBankShortName("ABC");
        setBankVersionName(ResManager.loadKDString("中国农业银行公网版", "AbcDcMetaDataImpl_1", "ebg-receipt-banks-abc-dc", new Object[0]));
        setDescription(ResManager.loadKDString("中国农业银行", "AbcDcMetaDataImpl_0", "ebg-receipt-banks-abc-dc", new Object[0]));
        // Registers three localized forms of the bank name, the full name and two shorter ones,
        // all loaded from the same resource module as the bank name.
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("中国农业银行", "AbcDcMetaDataImpl_0", "ebg-receipt-banks-abc-dc", new Object[0]),
                ResManager.loadKDString("农业银行", "AbcDcMetaDataImpl_2", "ebg-receipt-banks-abc-dc", new Object[0]),
                ResManager.loadKDString("农行", "AbcDcMetaDataImpl_3", "ebg-receipt-banks-abc-dc", new Object[0])));
        // Reconciliation statements are declared supported, but not for one chosen account number,
        // since setReconciliationOfAccNo is given false.
        setSupportReconciliation(true);// 支持余额调节表对账单
        //是否支持查询指定银行账号的对账单
        setReconciliationOfAccNo(false);
    }

    @Override
    public boolean isSupportTodayReceipt() {
        // Always reports support for same-day receipts; the separate is_support_today_receipt
        // login option below still defaults to "false".
        return true;
    }

    /**
     * 银行登录配置
     */
    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Adds no login fields beyond those built in getBankLoginReceiptBaseConfig.
        return Lists.newArrayList();
    }

    /**
     * 银行登录配置
     */
    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // The same-day receipt option stores "true" or "false" with a default of "false", and the
        // following line shows it only while receiptFileType is "PDF".
        BankLoginConfig todayReceiptConfig = BankLoginConfigUtil
                .getMlBankLoginConfig("is_support_today_receipt",
                        new MultiLangEnumBridge("是否支持当日回单", "AbcDcMetaDataImpl_12", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("1.如果支持，则会自动创建当日回单。", "AbcDcMetaDataImpl_13", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "false",
                        false, false, false);
        todayReceiptConfig.setShowByFieldAndVal(new ShowByFieldAndVal(RECEIPT_FORMAT, "PDF"));
        // The OFD signature check option defaults to "true" and is shown only while
        // receiptFileType is "OFD". Switching the file format therefore hides one of these two
        // options and shows the other.
        BankLoginConfig checkOfdSignConfig = BankLoginConfigUtil
                .getMlBankLoginConfig("isCheckOFDSign",
                        new MultiLangEnumBridge("是否对OFD回单及对账单文件验签", "AbcDcMetaDataImpl_14", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("默认需要验签，选择否时关闭验签功能。", "AbcDcMetaDataImpl_15", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "true",
                        false, false, false);
        checkOfdSignConfig.setShowByFieldAndVal(new ShowByFieldAndVal(RECEIPT_FORMAT, "OFD"));

        // Options are returned in this order: push mode, history interface, file format, then the
        // two options whose visibility depends on the format. Push mode defaults to "true". For
        // the history option the user sees "CQRA10+CMRA76", but the value stored is the constant
        // with an underscore, so any code that compares it must use CQRA10_CMRA76. The default is
        // CMRA25.
        return Lists.newArrayList(BankLoginConfigUtil
                .getMlBankLoginConfig("abcPushMode",
                        new MultiLangEnumBridge("是否银行主动推送回单", "AbcDcMetaDataImpl_4", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("默认请选择'是'，银行主动推送文件；若需要通过erp接口下载则选'否'，要求回单量小于50m每日，且不保存7天前的历史回单，且回单任务不展示每单的详情", "AbcDcMetaDataImpl_5", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                        Lists.newArrayList("true", "false"),
                        "true",
                        false, false, false),
                BankLoginConfigUtil
                        .getMlBankLoginConfig(HISTORYCHOOSE,
                                new MultiLangEnumBridge("历史回单下载接口选择", "AbcDcMetaDataImpl_6", "ebg-receipt-banks-abc-dc"),
                                Lists.newArrayList(new MultiLangEnumBridge("历史回单下载接口选择", "AbcDcMetaDataImpl_7", "ebg-receipt-banks-abc-dc"),
                                        new MultiLangEnumBridge("1）CMRA25，默认选项", "AbcDcMetaDataImpl_8", "ebg-receipt-banks-abc-dc"),
                                        new MultiLangEnumBridge("2）CQRA10+CMRA76", "AbcDcMetaDataImpl_9", "ebg-receipt-banks-abc-dc")),
                                Lists.newArrayList(new MultiLangEnumBridge(CMRA25, "", ""),
                                        new MultiLangEnumBridge("CQRA10+CMRA76", "", "")),
                                Lists.newArrayList(CMRA25, CQRA10_CMRA76),
                                CMRA25,
                                false,
                                false),
                BankLoginConfigUtil
                        .getMlBankLoginConfig(RECEIPT_FORMAT,
                                new MultiLangEnumBridge("回单文件格式", "AbcDcMetaDataImpl_10", "ebg-receipt-banks-abc-dc"),
                                new MultiLangEnumBridge("支持PDF和OFD两种回单文件格式，默认是PDF格式。", "AbcDcMetaDataImpl_11", "ebg-receipt-banks-abc-dc"),
                                Lists.newArrayList(new MultiLangEnumBridge("PDF", "", ""),
                                        new MultiLangEnumBridge("OFD", "", "")),
                                Lists.newArrayList("PDF", "OFD"),
                                "PDF",
                                false,
                                false, false),
                todayReceiptConfig,
                checkOfdSignConfig
        );
    }

    /**
     * Lists the service implementations for this bank: a generic receipt query, then this bank's
     * own receipt list fetch and download, followed by a generic reconciliation query and this
     * bank's own reconciliation list fetch, download and feedback.
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The explicit type witness lets one list hold these different classes as the declared
        // wildcard element type.
        return Lists.<Class<? extends IBankService>>newArrayList(
                FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class,
                FileBalanceReconciliationQueryImpl.class,
                BankReconciliationFetchListImpl.class,
                BankReconciliationDownloadImpl.class,
                BankBalanceReconciliationFeedBack.class
        );
    }

    /**
     * 是否显示OFD验签配置
     */
    @Override
    public boolean isShowOFDSignConfig() {
        // Always true, which goes with the isCheckOFDSign option defined in
        // getBankLoginReceiptBaseConfig.
        return true;
    }


    /**
     * This bank registers no batch sequence ID creators, so the returned list is empty.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * This bank registers no detail sequence ID creators either, so this list is empty too.
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Returns a new BankBusinessConfig on every call, so callers never share one instance
        // through this method.
        return new BankBusinessConfig();
    }


    @Override
    public List<BankLoginConfig> getReconciliationConfig() {
        // Even though metaDataInit declares reconciliation supported, statements are downloaded
        // only if the user turns this option on. It stores "true" or "false" and defaults to
        // "false". The fourth description line says bills become visible only after they are
        // queried in the agreement reconciliation view.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("isSupportReconciliation",
                new MultiLangEnumBridge("是否需要对账单。", "AbcDcMetaDataImpl_16", "ebg-receipt-banks-abc-dc"),
                Lists.newArrayList(
                        new MultiLangEnumBridge("农业银行余额对账单下载。", "AbcDcMetaDataImpl_17", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("1）是", "AbcDcMetaDataImpl_18", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("2）否，默认选项。", "AbcDcMetaDataImpl_19", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("开启后，系统根据调度执行下载余额对账文件，任务完成后，需要在余额对账-协议对账查询农行账单后，才可查看账单信息。", "AbcDcMetaDataImpl_20", "ebg-receipt-banks-abc-dc")
                ),
                Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                Lists.newArrayList("true", "false"),
                "false",
                false, false));
    }

}
