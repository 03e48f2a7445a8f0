/*
 * Builds the XML request messages for the dQLT02, dQLT07 and cMLR35 transactions. Each one starts
 * from the shared ap header built by createABCRoot4New and adds its own TCAS and Cmp children.
 * convert2ABCMessage then serializes the result without an XML declaration in the request charset
 * and prefixes a length header.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.string.StrUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

public class ReconciliationPacker {

	/**
	* 功能描述:查询余额类报文打包
	**/
	public static String dQLT02RequestPack(String transCode) {
		String charset = RequestContextUtils.getCharset();

		// This request sends only the header, with FileFlag 0.
		Element root = createABCRoot4New(transCode, "0");


		return convert2ABCMessage(root, charset);
	}

	/**
	 * 功能描述:对账接口明细查询类接口打包
	 **/
	public static String dQLT07RequestPack(String transCode, String reconciliationNo) {
		String charset = RequestContextUtils.getCharset();

		Element root = createABCRoot4New(transCode, "0");
		Element tcas = JDomUtils.addChild(root, "TCAS");
		JDomUtils.addChild(tcas, "BillSerial", reconciliationNo);

		return convert2ABCMessage(root, charset);
	}

	/**
	 * 功能描述:对账接口设置对账异常标志类接口打包
	 **/
	public static String cMLR35RequestPack(String transCode, String reconciliationNo, boolean isSame, String batchFileName) {
		String charset = RequestContextUtils.getCharset();

		// FileFlag is 1 here, and this is the only request that also carries a Cmp/BatchFileName
		// element.
		Element root = createABCRoot4New(transCode, "1");
		Element tcas = JDomUtils.addChild(root, "TCAS");
		JDomUtils.addChild(tcas, "BillSerial", reconciliationNo);
		// AllTrue and AllFalse are always opposite: true gives Y/N, false gives N/Y.
		if (isSame){
			JDomUtils.addChild(tcas, "AllTrue", "Y");
			JDomUtils.addChild(tcas, "AllFalse", "N" );
		}else {
			JDomUtils.addChild(tcas, "AllTrue", "N");
			JDomUtils.addChild(tcas, "AllFalse", "Y" );
		}

		Element cmp = JDomUtils.addChild(root, "Cmp");
		JDomUtils.addChild(cmp, "BatchFileName", batchFileName);

		return convert2ABCMessage(root, charset);
	}


	public static Element createABCRoot4New(String transCode, String fileFlag) {
		// CorpNo and OpNo come from the bank parameters of the current request, so this must run
		// inside a request context.
		String corpNo = RequestContextUtils.getBankParameterValue("CorpNo");
		String opNo = RequestContextUtils.getBankParameterValue("OpNo");
		Element element = new Element("ap");
		JDomUtils.addChild(element, "CCTransCode", transCode);
		JDomUtils.addChild(element, "Version", "");
		JDomUtils.addChild(element, "FileFlag", fileFlag);
		JDomUtils.addChild(element, "FileComress", "Y");
		JDomUtils.addChild(element, "TransCode", "");
		JDomUtils.addChild(element, "ProductID", "ICC");
		JDomUtils.addChild(element, "ChannelType", "ERP");
		JDomUtils.addChild(element, "CorpNo", corpNo);
		JDomUtils.addChild(element, "OpNo", opNo);
		JDomUtils.addChild(element, "AuthNo", "");
		// ReqSeqNo is drawn from Sequence on every call; the date is yyyyMMdd and the time HHmmss,
		// both from the local clock.
		JDomUtils.addChild(element, "ReqSeqNo", Sequence.genSequence() + "");
		JDomUtils.addChild(element, "ReqDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
		JDomUtils.addChild(element, "ReqTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
		JDomUtils.addChild(element, "Sign", "");
		return element;

	}


	/**
	 * 获取正确格式的XML报文
	 */
	public static String convert2ABCMessage(Element root, String charset) {

		return appendABCHead(JDomUtils.root2StringWithoutXMLDeclaration(root, charset),
				charset);
	}

	private static String appendABCHead(String str, String charset) {
		// The length counts encoded bytes, not characters, so a multibyte character in the charset
		// adds more than one.
		byte[] bytes = StrUtil.bytes(str, charset);
		// The header is "0" plus the byte length, padded on the right with spaces to 7 characters.
		// For example, a 345-byte body gives "0345   ", and ReconciliationParser.parseString2Root
		// strips these 7 characters from responses.
		String head = StrUtil.padEnd("0" + bytes.length, 7, ' ');
		return head + str;

	}

}
