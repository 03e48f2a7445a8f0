/*
 * Builds the XML request messages of the receipt transactions CMRA25, CQRA10 and CMRA76 on the
 * shared ap header of ReconciliationPacker.createABCRoot4New, with FileFlag 0. Cmp carries the
 * account as entered and the date as yyyyMMdd, and for CMRA76 also the transaction serial.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.util;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationPacker;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

public class ReceiptPacker {

	/**
	 * 功能描述:回单查询类接口打包，trJrn为空时不送交易流水号
	 **/
	public static String receiptRequestPack(String transCode, String accNo, LocalDate transDate, String trJrn) {
		String charset = RequestContextUtils.getCharset();

		Element root = ReconciliationPacker.createABCRoot4New(transCode, "0");
		Element cmp = JDomUtils.addChild(root, "Cmp");
		JDomUtils.addChild(cmp, "DbAccNo", accNo);
		JDomUtils.addChild(cmp, "TransDate", LocalDateUtil.formatDate(transDate));
		if (trJrn != null) {
			JDomUtils.addChild(cmp, "TrJrn", trJrn);
		}

		return ReconciliationPacker.convert2ABCMessage(root, charset);
	}
}
