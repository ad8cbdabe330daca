package com.evsavia.mobileoffice.view.i;

import com.evsavia.mobileoffice.modle.FolderBean;

import java.io.File;
import java.util.List;

/**
 * Receives the folder with the most images, the folder list and that folder's image count.
 */
public interface IAlbumsView {
    void getImageSuccess(File dir, List<FolderBean> folderBeans, int count);
}
