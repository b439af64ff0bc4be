/*
 * Request parameters holding a uid and loanId; both are set-only.
 */
package com.telvovan.yiqitou.model;

public class SubmitOrderParamVO {

    private String uid;
    private String loanId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
