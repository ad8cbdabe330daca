package com.evsavia.mobileoffice.reimbursement.beans;

import java.util.List;

/**
 * 可转授权的会计列表
 */
public class SublicensepageResponse {
    private List<AccountantListBean> accountantList;

    public List<AccountantListBean> getAccountantList() {
        return accountantList;
    }

    public static class AccountantListBean {
        private String name;//会计姓名
        private String accountantPersonCode;//会计编号

        public String getName() {
            return name;
        }

        public String getAccountantPersonCode() {
            return accountantPersonCode;
        }
    }
}
