/*
 * Decodes bank responses for the three reconciliation transactions. Each response has its
 * 7-character length header removed and is read as XML, and RespCode 0000 counts as success. The
 * two query parsers then read RecordNum, FieldNum and BatchFileName, pause for the configured wait
 * and download the batch file through FileDownLoad. They cut that file on '|' into one flat token
 * array and read record i's fields at fieldNum * i + offset. cMLR35RequestParser instead turns the
 * code into a success or fail response object.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationRequestEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;
import kd.ebg.receipt.business.receipt.utils.ShowTipUtil;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;

public class ReconciliationParser {
	public static Element parseString2Root(String rspStr) {
		String encoding = RequestContextUtils.getCharset();
		// Drops the header written by ReconciliationPacker.appendABCHead; that header is 7 ASCII
		// characters, so cutting by characters matches its byte count.
		rspStr = rspStr.substring(7);
		return JDomUtils.str2Doc(rspStr, encoding).getRootElement();
	}

	/**
	 * 功能描述:获取延迟等待时长
	 **/
	public static long getWaiting4DataTime() {
		// The wait is in milliseconds; a missing or non-numeric waiting4Data parameter falls back
		// to 500.
		String value = RequestContextUtils.getBankParameterValue("waiting4Data");
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return 500L;
		}
	}

	/**
	 * 功能描述:等待指定时长
	 **/
	public static void waitSleep() {
		long waiting4DataTime = getWaiting4DataTime();
		//先等待
		try {
			Thread.sleep(waiting4DataTime);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before wrapping the exception, so callers further up can
			// still see the interruption.
			Thread.currentThread().interrupt();
			throw EBExceiptionUtil.serviceException(e);
		}
	}

	public static List<BalanceReconciliationInfo> dQLT02RequestParser(String responseStr, LocalDate transDate) {
		List<BalanceReconciliationInfo> result = new ArrayList<BalanceReconciliationInfo>(1);
		Element root = parseString2Root(responseStr);
		String respCode = root.getChildTextTrim("RespCode");
		String respInfo = root.getChildTextTrim("RespInfo");

		// Any other code, including a missing RespCode, throws ReceiptException carrying the code
		// and info.
		if (Objects.equals(respCode, "0000")) {

			Element cmp = root.getChild("Cmp");
			Element cme = root.getChild("Cme");
			String recordNumStr = cme.getChildTextTrim("RecordNum");
			int recordNum = Integer.parseInt(recordNumStr);
			String fieldNumStr = cme.getChildTextTrim("FieldNum");
			int fieldNum = Integer.parseInt(fieldNumStr);
			String batchFileName = cmp.getChildTextTrim("BatchFileName");
			// This is transDate formatted as yyyyMM; a record is kept only when its first field
			// equals this text exactly.
			String monthStr = LocalDateUtil.formatDate(transDate,"yyyyMM");

			// 等待片刻
			waitSleep();
			//获取文件内容
			FileDownLoad fileDownLoad = new FileDownLoad();
			// doBiz fetches the batch file named in Cmp and returns its whole text; the sleep
			// above always runs before it.
			String fileContent = fileDownLoad.doBiz(batchFileName);

			// 读取返回值
			String[] splits = StringUtils.split(fileContent, "|");
			// Records lie back to back, fieldNum tokens each: with fieldNum 15, record 2 starts at
			// index 30, its number is at 31, its status at 43 and its result at 44.
			for (int i = 0; i < recordNum; i++) {
				String date = splits[fieldNum * i + 0];
				String reconciliationNo = splits[fieldNum * i + 1];
				String reconciliationStatus = splits[fieldNum * i + 13];
				String reconciliationResult = splits[fieldNum * i + 14];
				// 过滤当月对账文件记录
				if (Objects.equals(monthStr,date)){
					BalanceReconciliationInfo balanceReconciliationInfo = new BalanceReconciliationInfo();
					balanceReconciliationInfo.setReconciliationNo(reconciliationNo);
					balanceReconciliationInfo.setReconciliationStatus(reconciliationStatus);
					balanceReconciliationInfo.setReconciliationResult(reconciliationResult);
					balanceReconciliationInfo.setDate(date);
					result.add(balanceReconciliationInfo);
				}
			}
		} else {
			throw new ReceiptException(ShowTipUtil.getResponseErrorTips(respCode, respInfo));
		}

		return result;
	}

	public static List<BalanceReconciliationInfo> dQLT07RequestParser(String responseStr) {
		List<BalanceReconciliationInfo> result = new ArrayList<BalanceReconciliationInfo>(1);
		Element root = parseString2Root(responseStr);
		String respCode = root.getChildTextTrim("RespCode");
		String respInfo = root.getChildTextTrim("RespInfo");

		if (Objects.equals(respCode, "0000")) {

			Element cmp = root.getChild("Cmp");
			Element cme = root.getChild("Cme");
			String recordNumStr = cme.getChildTextTrim("RecordNum");
			int recordNum = Integer.parseInt(recordNumStr);
			String fieldNumStr = cme.getChildTextTrim("FieldNum");
			int fieldNum = Integer.parseInt(fieldNumStr);
			String batchFileName = cmp.getChildTextTrim("BatchFileName");

			// 等待片刻
			waitSleep();
			//获取文件内容
			FileDownLoad fileDownLoad = new FileDownLoad();
			String fileContent = fileDownLoad.doBiz(batchFileName);

			// 读取返回值
			String[] splits = StringUtils.split(fileContent, "|");
			// Offsets 0 to 6 follow the column order of the header that AdvancedTextToPdfConverter
			// prints, so these objects can be passed straight to convertTextToPdf.
			for (int i = 0; i < recordNum; i++) {
				String provinceCode = splits[fieldNum * i + 0];
				String accountNo = splits[fieldNum * i + 1];
				String currency = splits[fieldNum * i + 2];
				String accountName = splits[fieldNum * i + 3];
				String accountType = splits[fieldNum * i + 4];
				String balance = splits[fieldNum * i + 5];
				String resultFlag = splits[fieldNum * i + 6];
				BalanceReconciliationInfo balanceReconciliationInfo = new BalanceReconciliationInfo();
				balanceReconciliationInfo.setProvinceCode(provinceCode);
				balanceReconciliationInfo.setAccountNo(accountNo);
				balanceReconciliationInfo.setCurrency(currency);
				balanceReconciliationInfo.setAccountName(accountName);
				balanceReconciliationInfo.setAccountType(accountType);
				balanceReconciliationInfo.setBalance(balance);
				balanceReconciliationInfo.setResultFlag(resultFlag);
				// Each row keeps the name of the batch file it was read from.
				balanceReconciliationInfo.setBatchFileName(batchFileName);
				result.add(balanceReconciliationInfo);


			}
		} else {
			throw new ReceiptException(ShowTipUtil.getResponseErrorTips(respCode, respInfo));
		}

		return result;
	}
	/**
	 * 功能描述:对账接口设置对账异常标志类接口解析
	 **/
	public static BalanceReconciliationResponseEB cMLR35RequestParser(String responseStr,BalanceReconciliationRequestEB request) {
		Element root = parseString2Root(responseStr);
		String respCode = root.getChildTextTrim("RespCode");
		String respInfo = root.getChildTextTrim("RespInfo");
		// The number and year-month come from the request, not the response, so the result echoes
		// what was asked.
		String reconciliationNo = request.getReconciliationNo();
		String reconciliationYearMonth = request.getReconciliationYearMonth();

		// Unlike the query parsers, a failing code does not throw here; it is reported through the
		// fail response instead.
		if (Objects.equals(respCode, "0000")) {
			return BalanceReconciliationResponseEB.success(reconciliationNo,reconciliationYearMonth,respCode,respInfo);
		} else {
			return BalanceReconciliationResponseEB.fail(reconciliationNo,reconciliationYearMonth,respCode,respInfo);
		}

	}

}
