package com.evsavia.mobileoffice.helper;

/**
 * 逻辑访问层
 */
public interface VersionUpdateImpl {

    /**
     * 开启下载服务
     */
    void bindService(String url);

}
