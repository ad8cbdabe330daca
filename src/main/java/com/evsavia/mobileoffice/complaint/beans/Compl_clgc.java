package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

/**
 * 分配信息：处理环节及其各类附件
 */
public class Compl_clgc {
    private String compl_clgc;//处理环节
    private List<FiletypelistBean> filetypelist;

    public String getCompl_clgc() {
        return compl_clgc;
    }

    public void setCompl_clgc(String compl_clgc) {
        this.compl_clgc = compl_clgc;
    }

    public List<FiletypelistBean> getFiletypelist() {
        return filetypelist;
    }

    public void setFiletypelist(List<FiletypelistBean> filetypelist) {
        this.filetypelist = filetypelist;
    }

    public static class FiletypelistBean {
        private String typenames;//附件类型
        private List<FileListBean> file_list;

        public String getTypenames() {
            return typenames;
        }

        public void setTypenames(String typenames) {
            this.typenames = typenames;
        }

        public List<FileListBean> getFile_list() {
            return file_list;
        }

        public void setFile_list(List<FileListBean> file_list) {
            this.file_list = file_list;
        }

        public static class FileListBean {
            private String filename;//文件名
            private String fileaddress;//文件地址

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFileaddress() {
                return fileaddress;
            }

            public void setFileaddress(String fileaddress) {
                this.fileaddress = fileaddress;
            }
        }
    }
}
