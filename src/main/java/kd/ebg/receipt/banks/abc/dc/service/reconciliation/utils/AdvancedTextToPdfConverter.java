/*
 * Renders balance reconciliation rows as a paged A4 PDF: a pipe-separated header line, then one
 * pipe-joined line per BalanceReconciliationInfo, all in 12-point text with a font loaded from the
 * classpath resource simfang.ttf. convertTextToPdf runs the whole document lifecycle in one call.
 * It opens a text block per page, steps down LEADING points per line, and starts a new page with a
 * fresh content stream when the cursor reaches the bottom margin. All working state is local to
 * that call.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

import java.io.IOException;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

public class AdvancedTextToPdfConverter {
    private static final float MARGIN = 50;
    private static final float TOP_MARGIN = 70; // 顶部边距
    private static final float BOTTOM_MARGIN = 50; // 底部边距
    private static final float LEADING = 14.5f; // 行间距

    private static AdvancedTextToPdfConverter instance;

    /**
     * Lazily creates the single instance; synchronized so two first callers cannot each construct
     * one.
     */
    public static synchronized AdvancedTextToPdfConverter getInstance() {
        if (instance == null) {
            instance = new AdvancedTextToPdfConverter();
        }
        return instance;
    }

    public void convertTextToPdf(String outputFilePath,List<BalanceReconciliationInfo> balanceReconciliationInfoList) throws IOException {

        try (PDDocument document = new PDDocument()) {
            // 加载字体
            PDFont font = getFont(document);
            // 初始化页面
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            PDPageContentStream contentStream = null;
            try {
                contentStream = new PDPageContentStream(document, page);
                contentStream.setFont(font, 12);

                float pageHeight = page.getMediaBox().getHeight();
                // PDF coordinates start at the bottom-left, so y counts down from the page height;
                // on A4 (about 841.9 points tall) the first line sits near y = 771.9.
                float yPosition = pageHeight - TOP_MARGIN; // 初始 Y 坐标

                // 打印表头
                contentStream.beginText();
                contentStream.newLineAtOffset(MARGIN, yPosition);
                String firstLine = ResManager.loadKDString("省市代码|账号|币种|户名|账户类型|余额|结果标志", "AdvancedTextToPdfConverter_0", "ebg-receipt-banks-abc-dc", new Object[0]);
                // 开始文本内容
                contentStream.setFont(font, 12);
                contentStream.showText(firstLine);

                // 移动到下一行
                contentStream.newLineAtOffset(0, -LEADING);

                // 更新 Y 坐标
                yPosition -= LEADING;

                for (int i = 0; i < balanceReconciliationInfoList.size(); i++) {

                    BalanceReconciliationInfo balanceReconciliationInfo = balanceReconciliationInfoList.get(i);
                    String provinceCode = balanceReconciliationInfo.getProvinceCode();
                    String accountNo = balanceReconciliationInfo.getAccountNo();
                    String currency = balanceReconciliationInfo.getCurrency();
                    String accountName = balanceReconciliationInfo.getAccountName();
                    String accountType = balanceReconciliationInfo.getAccountType();
                    String balance = balanceReconciliationInfo.getBalance();
                    String resultFlag = balanceReconciliationInfo.getResultFlag();
                    // A null field is joined as the text "null".
                    String line = String.join("|", provinceCode, accountNo, currency,accountName,accountType,balance,resultFlag);

                    // 检查是否需要换页
                    if (yPosition <= BOTTOM_MARGIN) {
                        // 关闭当前页面内容
                        contentStream.endText();
                        // The old stream has to be closed before the new page gets its own stream;
                        // the finally block below only closes whichever stream is current at the
                        // end.
                        contentStream.close();

                        // 开始新页
                        page = new PDPage(PDRectangle.A4);
                        document.addPage(page);
                        contentStream = new PDPageContentStream(document, page);
                        contentStream.setFont(font, 12);

                        // 重置 Y 坐标
                        contentStream.beginText();
                        contentStream.newLineAtOffset(MARGIN, pageHeight - TOP_MARGIN);
                        yPosition = pageHeight - TOP_MARGIN;
                    }

                    // 打印数据行
                    contentStream.setFont(font, 12);
                    contentStream.showText(line);

                    // 移动到下一行
                    contentStream.newLineAtOffset(0, -LEADING);

                    // 更新 Y 坐标
                    yPosition -= LEADING;
                }


                contentStream.endText();
            }finally {
                if (contentStream != null) {
                    // Closing the last stream flushes that page's content, which has to happen
                    // before the document is saved.
                    contentStream.close();
                }
            }

            // 保存文档
            document.save(outputFilePath);
        }
    }

    public PDFont getFont(PDDocument document) throws IOException {
        // PDType0Font.load embeds the font into this particular document, so it is loaded once per
        // conversion; a Type0 font is what lets the Chinese header text be shown.
        return PDType0Font.load(document, this.getClass().getClassLoader().getResourceAsStream("simfang.ttf"));
    }
}
