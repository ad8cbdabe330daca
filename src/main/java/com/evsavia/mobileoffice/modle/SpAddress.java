package com.evsavia.mobileoffice.modle;

/**
 * 本地保存的地址信息（AppSetting 以 JSON 保存）
 */
public class SpAddress {

}
