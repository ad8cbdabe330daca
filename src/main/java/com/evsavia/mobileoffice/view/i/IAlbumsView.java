package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.FolderBean;

import java.io.File;
import java.util.List;

/**
 * Receives the image file, folder list and total count in one callback.
 */
public interface IAlbumsView {
    void getImageSuccess(File imagePath, List<FolderBean> folderBeans, int totalCount);
}
