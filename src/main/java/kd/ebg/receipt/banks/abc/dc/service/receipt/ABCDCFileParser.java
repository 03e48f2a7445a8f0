/*
 * Reads receipt fields for this bank from the indexed pieces returned by getParsedString. Every
 * method looks up the config for the current bank login ID and treats a push way of exactly "true"
 * as the pushed layout, which shifts field positions. When pushed, the account is at 2 and the
 * receipt number at 3; otherwise they are at 0 and 2, and the date is at 1 in both layouts. Only
 * the pushed layout supplies counterparty account, amount, debit/credit flag (indexes 4, 5, 7);
 * the other layout yields the marker "e" for these.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.abc.dc.constants.Constants;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptFileConvertUtils;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public class ABCDCFileParser extends AbstractFileParser {

    @Override
    public String getAccNo(){

        //认证码
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        // The comparison is case-sensitive, so a value such as "TRUE" selects the non-pushed
        // layout.
        boolean isPushedFromMaster = config.getPushWay().equals("true");

        if(isPushedFromMaster)
        {
            // The result is normalised to 15 or 19 characters; for example, a 21-character field
            // loses its first two characters.
            return ReceiptFileConvertUtils.fixAccNoTo15Or19(getParsedString(2));//农行账号固定15or 19位
        }
        else
        {
            return ReceiptFileConvertUtils.fixAccNoTo15Or19(getParsedString(0));//农行账号固定15or 19位
        }

    }




    public LocalDate getDate() {


        // Field 1 holds the date in both layouts, so this method needs no config lookup.
        return LocalDateUtil.parserDate(getParsedString(1));//回单日期
    }




    /*
    回单号
     */
    public String getReceiptNo(){
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        boolean isPushedFromMaster = config.getPushWay().equals("true");
        String  receiptNo="";
        if(isPushedFromMaster)
        {
            // Index 3 when pushed, index 2 otherwise, because the pushed layout places the account
            // at 2.
            receiptNo = getParsedString(3);

        }
        else
        {
            receiptNo = getParsedString(2);
        }



        return  receiptNo;
    }




    public String getOppAccNo(){
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        boolean isPushedFromMaster = config.getPushWay().equals("true");
        // "e" is what callers get in the non-pushed layout. A pushed value that is empty is
        // returned as read, without normalising.
        String  oppAccNo="e";
        if(isPushedFromMaster)
        {
            oppAccNo = getParsedString(4);//对方账号
            if (EBGStringUtils.isNotEmpty(oppAccNo)) {

                oppAccNo = ReceiptFileConvertUtils.fixAccNoTo15Or19(oppAccNo);//将对方账号转为15或19位

            }

        }

        return oppAccNo;
    }


    public String getAmount(){
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        boolean isPushedFromMaster = config.getPushWay().equals("true");
        // Stays "e" in the non-pushed layout; otherwise it is the raw field text, not a number.
        String  amount="e";
        if(isPushedFromMaster)
        {
            amount = getParsedString(5);//交易金额
        }

        return amount;
    }

    /**
     * Returns "_" for the pushed layout and "-" otherwise, so it must stay consistent with the
     * layout the other getters assume.
     */
    public String getFileSplit() {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        boolean isPushedFromMaster = config.getPushWay().equals("true");


        if(isPushedFromMaster)
        {
            return "_";
        }
        else
        {
            return "-";
        }
    }


    public String getCdFlag() {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        AbcDcCommonConfig config = (AbcDcCommonConfig) EBConfigBuilder.getInstance().buildConfig(AbcDcCommonConfig.class, bankLoginId);
        boolean isPushedFromMaster = config.getPushWay().equals("true");

        if(isPushedFromMaster)
        {
            // Index 6 is skipped; the flag is the raw field text.
            return getParsedString(7);
        }

        return "e";
    }

    public String getBankVersion() {
        return Constants.bankVersionId;
    }
}
