/*
 * Stand-in for the host's receipt file name parser: the host hands it a receipt file's name, and
 * getParsedString(i) is the i-th piece of the name without its extension, cut on getFileSplit().
 */
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import com.google.common.base.Splitter;
import com.google.common.io.Files;

public abstract class AbstractFileParser {

    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public abstract String getAccNo();

    public abstract String getFileSplit();

    public String getParsedString(int index) {
        return Splitter.on(getFileSplit()).splitToList(Files.getNameWithoutExtension(fileName)).get(index);
    }
}
