/*
 * Qualification data for the user. It holds an Authentication block for identity proof, a
 * submitButton flag, and four lists of document types, one for each kind of unit. Each document
 * type (ItemBean) keeps its server pictures in qualifyPicture and, separately, a transient
 * imgItems list for local upload slots. Both lists are created lazily by their getters, so callers
 * can add to them without checking for null.
 */
package com.dradera.pgy.bean.common;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资质：认证信息 + 各单位类型的证照项
 */
public class QualificationBean {
    /**
     * Public, unlike the fields beside it; it is null when the response has no authentication
     * block.
     */
    public Authentication authentication;
    private boolean submitButton;
    /**
     * Each kind of unit has its own list; the getters return the parsed list as it is, which may
     * be null.
     */
    private List<ItemBean> clinic;
    private List<ItemBean> pharmacy;
    private List<ItemBean> chain;
    private List<ItemBean> business;

    public boolean getSubmitButton() {
        return submitButton;
    }

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    /**
     * authState 0 可编辑、1/5 待审核、2 审核成功、3 审核失败、4 待确定；authType 1 法人、2 代理人
     */
    public static class Authentication {
        private int authState;
        private String authRefuseReason;
        private int authType;
        private int userType;
        private List<PictureItem> authLegalHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentEntrustFile;

        public int getAuthState() {
            return authState;
        }

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public int getAuthType() {
            return authType;
        }

        public int getUserType() {
            return userType;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }
    }

    /**
     * 一种证照：名称含"必填"为必传，number 为需要的张数
     */
    public static class ItemBean {
        private int qualifyTypeId;
        private String qualifyTypeName;
        private int number;
        /**
         * Pictures already held on the server; read them through getQualifyPicture, which never
         * returns null.
         */
        private List<PictureItem> qualifyPicture;
        /**
         * 本地用：当前显示的图片，不参与解析
         */
        private transient List<ImgItem> imgItems;

        /**
         * The no-argument constructor serves deserialization. The three-argument one builds an
         * entry locally and leaves both picture lists null until they are first read.
         */
        public ItemBean() {
        }

        public ItemBean(int qualifyTypeId, String qualifyTypeName, int number) {
            this.qualifyTypeId = qualifyTypeId;
            this.qualifyTypeName = qualifyTypeName;
            this.number = number;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public int getNumber() {
            return number;
        }

        public List<PictureItem> getQualifyPicture() {
            // Creates and stores an empty list on first access, so later calls return that same
            // list and anything added to it stays on the item.
            if (qualifyPicture == null)
                qualifyPicture = new ArrayList<>();
            return qualifyPicture;
        }

        public List<ImgItem> getImgItems() {
            // Same lazy pattern; the field is transient, so it starts null after parsing and gets
            // a fresh empty list here.
            if (imgItems == null)
                imgItems = new ArrayList<>();
            return imgItems;
        }
    }

    /**
     * A picture as held on the server: a url plus a separate watermark string, both public.
     */
    public static class PictureItem {
        public String url;
        public String watermark;
    }

    /**
     * status 1 待上传、2 上传中、3 已上传、4 上传失败
     */
    public static class ImgItem {
        /**
         * A mutable local slot with public fields: a status code, the picker's LocalMedia, and url
         * and water strings.
         */
        public int typeId;
        public int status;
        public String url;
        public String water;
        public LocalMedia localMedia;
    }
}
