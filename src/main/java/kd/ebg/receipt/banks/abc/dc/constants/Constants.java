/*
 * String constants shared by this bank's receipt code: the version key, a code, format names and a
 * separator.
 */
package kd.ebg.receipt.banks.abc.dc.constants;

/**
 * 接口服务常量类
 */
public interface Constants {

    String bankVersionId = "ABC_DC";

    String ETCEPDF0005 = "ETCEPDF0005";

    /**
     * PDF
     */
    String PDF = "PDF";

    /**
     * OFD
     */
    String OFD = "OFD";

    /**
     * 关键分隔符
     */
    String JOIN_CHAR = "|";

}
