/*
 * Plain field holders for the qualification submission: one for the applicant's documents and one
 * for each licence type's pictures.
 */
package com.dradera.pgy.module.qualification;

/**
 * 资质提交参数
 */
public class UpBean {

    /**
     * 申请人：type 1 法人、2 代理人，其余为身份证/委托书图片地址
     */
    public static class ApplyInfo {
        public int type;
        public String legalHeadFile;
        public String legalBackFile;
        public String agentHeadFile;
        public String agentBackFile;
        public String agentEntrustFile;
    }

    /**
     * 一种证照的图片，多张以逗号连接
     */
    public static class ImgInfo {
        /**
         * The same typeId used to group images in QualificationModel.
         */
        public int typeId;
        public String picture;
        public String watermarkPicture;
    }
}
