/*
 * Sends the CMLR35 balance check-off feedback for one reconciliation statement. pack first maps
 * the requested balance status to a match flag and a Y/N result. It then calls DQLT07 through
 * GetBalanceReconciliationInfo to fetch the statement's account lines, writes one pipe-delimited
 * line per account and uploads the text with FileUpload. Only after a successful upload does it
 * build the CMLR35 message, so pack makes two network calls before the main request is sent, and a
 * failed upload aborts the whole feedback. parse hands the reply and the original request to the
 * parser.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.feedback;

import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.api.GetBalanceReconciliationInfo;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.BalanceReconciliationInfo;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.FileUpload;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationPacker;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationParser;
import kd.ebg.receipt.business.receipt.atom.reconciliation.AbstractBankBalanceReconciliationImpl;
import kd.ebg.receipt.business.receipt.atom.reconciliation.IBankBalanceReconciliation;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.reconciliation.BankReconciliationResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationRequestEB;
import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;
import kd.ebg.receipt.common.constant.balanceReconciliation.BalanceReconciliationStatusEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class BankBalanceReconciliationFeedBack extends AbstractBankBalanceReconciliationImpl implements IBankBalanceReconciliation {

    public String getDeveloper() {
        return "LW";
    }

    @Override
    public String getBizCode() {
        return "CMLR35";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额勾对。", "BankBalanceReconciliationFeedBack_1", "ebg-receipt-banks-abc-dc", new Object[0]);
    }

    @Override
    public String pack(BalanceReconciliationRequestEB request) {
        // The reconciliation number serves as the DQLT07 lookup key, the first field of every
        // uploaded line, the upload argument and a CMLR35 argument.
        String reconciliationNo=request.getReconciliationNo();
        String balanceStatus=request.getBalanceStatus();
        boolean isSame=false;
        String reconciliationResult="Y";
        // Status Y means the balances agree, so isSame becomes true and the line result stays Y.
        // Status N clears isSame and switches the result written into every line to N.
        if(Objects.equals(BalanceReconciliationStatusEnum.Y.getCode(),balanceStatus)){
            isSame=true;
        }
        if(Objects.equals(BalanceReconciliationStatusEnum.N.getCode(),balanceStatus)){
            isSame=false;
            reconciliationResult="N";
        }

        GetBalanceReconciliationInfo getBalanceReconciliationInfo=new GetBalanceReconciliationInfo();
        // The statement number has to be in requestStr because GetBalanceReconciliationInfo.pack
        // reads it from there.
        BankReconciliationRequest bankReconciliationRequest = BankReconciliationRequest.builder().requestStr(reconciliationNo).build();
        bankReconciliationRequest.setRequestStr(reconciliationNo);
        // This is a full DQLT07 round trip. Its data is cast unchecked to the list that
        // GetBalanceReconciliationInfo.parse puts into the response.
        BankReconciliationResponseEB bankReconciliationResponseEB = getBalanceReconciliationInfo.doBiz(bankReconciliationRequest);
        List<BalanceReconciliationInfo> balanceReconciliationListOfDQLT07 = (List<BalanceReconciliationInfo>) bankReconciliationResponseEB.getData();

        StringBuilder fileContent = new StringBuilder();

        // Each line has seven fields, each followed by a pipe including the last, then a newline.
        // For example, statement R1 with one account gives R1|p|a|c|t|b|Y|. An empty DQLT07 result
        // leaves the content empty, and that empty text is still uploaded.
        for(BalanceReconciliationInfo balanceReconciliationInfo:balanceReconciliationListOfDQLT07){
            fileContent.append(reconciliationNo).append("|");//对账单编号
            fileContent.append(balanceReconciliationInfo.getProvinceCode()).append("|");
            fileContent.append(balanceReconciliationInfo.getAccountNo()).append("|");
            fileContent.append(balanceReconciliationInfo.getCurrency()).append("|");
            fileContent.append(balanceReconciliationInfo.getAccountType()).append("|");
            //余额
            fileContent.append(balanceReconciliationInfo.getBalance()).append("|");
            //勾对结果
            fileContent.append(reconciliationResult).append("|");

            fileContent.append("\n");
        }
        // The upload is keyed by the statement number, and its boolean result decides between
        // building the message and throwing.
        FileUpload fileUpload = new FileUpload();
        fileUpload.setFileContent(fileContent.toString());
        //上传勾对明细文件
        if(fileUpload.doBiz(reconciliationNo)){
            // Reached only when the upload returns true, so the bank never receives a check-off
            // whose detail file failed to upload. isSame carries the match flag.
            return ReconciliationPacker.cMLR35RequestPack(this.getBizCode(),reconciliationNo,isSame,reconciliationNo);
        }else{
            throw new ReceiptException(ResManager.loadKDString("对账明细文件上传失败。", "BankBalanceReconciliationFeedBack_0", "ebg-receipt-banks-abc-dc", new Object[0]));
        }
    }

    @Override
    public BalanceReconciliationResponseEB parse(BalanceReconciliationRequestEB balanceReconciliationRequestEB,String responseStr) {
        // The original request goes to the parser together with the reply, and the parser builds
        // the whole response.
        return ReconciliationParser.cMLR35RequestParser( responseStr, balanceReconciliationRequestEB);
    }

}
