/*
 * Classifies an account number by its leading type prefix and strips that prefix. getAccNoType
 * returns the first constant whose type matches the number's opening characters, ignoring case,
 * and splitAccNo removes that many characters from the front.
 */
package kd.ebg.receipt.banks.abc.dc.constants;

import kd.ebg.egf.common.utils.string.StringUtils;

public enum AccTypeEnum {

    FTE(0, "FTE"),
    FTN(1, "FTN"),
    NRA(2, "NRA"),
    DEFAULT(999, "");

    private String type ;
    private int id;

    AccTypeEnum(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static AccTypeEnum getAccNoType(String accNo) {
        AccTypeEnum result = DEFAULT;
        if(StringUtils.isNotEmpty(accNo)) {
            for (AccTypeEnum accTypeEnum : values()) {
                // DEFAULT's empty type matches every non-empty number, so it must stay the last
                // constant. For example, "fte123" matches FTE before DEFAULT is reached.
                if(accTypeEnum.getType().equalsIgnoreCase(accNo.substring( 0, accTypeEnum.getType().length()))) {
                    result = accTypeEnum;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * 1、对于农行存在
     *      1.1、纯数字的账号
     *      2.2、带FTE或FTN或NRA的账号
     * 2、此方法去掉账号前面的类型前缀
     * 3、兼容账号带 FTE或FTN
     * @param accNo
     * @param accTypeEnum
     * @return
     */
    public static String splitAccNo(String accNo, AccTypeEnum accTypeEnum) {
        if(accTypeEnum != null) {
            // For DEFAULT the type length is zero, so the number comes back unchanged.
            return accNo.substring( accTypeEnum.getType().length());
        }
        return accNo;
    }

}
