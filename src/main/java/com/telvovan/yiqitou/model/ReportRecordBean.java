/*
 * Groups the models for report records. ReportRecordRequest is a paged query for the reports made
 * about one car source or car shop. ReportRecordVO is one row returned by that query. Both use the
 * field name reporedUid as it stands, so a value read from a row can be put into a request field
 * of the same name. No paging rules are enforced here.
 */
package com.telvovan.yiqitou.model;

public class ReportRecordBean {

    /**
     * A paged query. Neither id nor reporedUid is required by this class.
     */
    public static class ReportRecordRequest{
        private String id;//车源id
        private String reporedUid;//车店id
        /**
         * Both paging ints default to 0 when not set. This class does not say whether pages count
         * from 0 or 1.
         */
        private int pageSize;//页大小
        private int pageNum;//第几页

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReporedUid() {
            return reporedUid;
        }

        public void setReporedUid(String reporedUid) {
            this.reporedUid = reporedUid;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * One report: who reported whom, about which goods, why, and when, with every value kept as a
     * string.
     */
    public static class ReportRecordVO {
        private String id;
        private String createTime;
        /**
         * The reason is stored twice, as a code here and as readable text in reportReason, and
         * nothing here keeps the two in sync.
         */
        private String reportReasonCode;//举报原因码
        private String reportReason;//举报原因
        private String extraDesc;//举报内容
        private String reporedUid;
        private String goodId;
        private String carName;//车名
        /**
         * A record number kept apart from id. This class does not link the two.
         */
        private String reportRecordNumber;
        private String reportUid;

        public String getExtraDesc() {
            return extraDesc;
        }

        public void setExtraDesc(String extraDesc) {
            this.extraDesc = extraDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReportReason() {
            return reportReason;
        }

        public void setReportReason(String reportReason) {
            this.reportReason = reportReason;
        }

        public String getReportReasonCode() {
            return reportReasonCode;
        }

        public void setReportReasonCode(String reportReasonCode) {
            this.reportReasonCode = reportReasonCode;
        }

        public String getReporedUid() {
            return reporedUid;
        }

        public void setReporedUid(String reporedUid) {
            this.reporedUid = reporedUid;
        }

        public String getReportRecordNumber() {
            return reportRecordNumber;
        }

        public void setReportRecordNumber(String reportRecordNumber) {
            this.reportRecordNumber = reportRecordNumber;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getReportUid() {
            return reportUid;
        }

        public void setReportUid(String reportUid) {
            this.reportUid = reportUid;
        }
    }
}
