/*
 * Callbacks ending a PDF download with the local File or an error.
 */
package com.evsavia.mobileoffice.view.i;

import java.io.File;

public interface IPDFReadView {
    void pdfDownloadSuccess(File file);
    void pdfDownloadError();
}
