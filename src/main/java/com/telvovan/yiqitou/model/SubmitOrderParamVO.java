package com.telvovan.yiqitou.model;

public class SubmitOrderParamVO {

    private String uid;
    private String loanId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }
}
