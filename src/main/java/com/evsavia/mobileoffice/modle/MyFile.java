/*
 * Describes one file for display as five text values that are fixed at construction.
 */
package com.evsavia.mobileoffice.modle;

public class MyFile {
    private String fileName;
    private String fileSize;
    private String fileKind;
    private String fileDate;
    private String filePath;

    /**
     * The constructor sets all five values and there are no setters, so a changed file needs a new
     * instance; fileSize and fileDate stay as text and are never parsed.
     */
    public MyFile(String fileName,String fileSize, String fileKind, String fileDate, String filePath) {
        this.fileName=fileName;
        this.fileSize = fileSize;
        this.fileKind = fileKind;
        this.fileDate = fileDate;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileKind() {
        return fileKind;
    }

    public String getFileDate() {
        return fileDate;
    }

    public String getFilePath() {
        return filePath;
    }
}
