/*
 * Holds the home page payload: five lists of promotion entries, one credit promotion and a list of
 * recommended products. BannerInfo and BottomInfo declare the same fields. CreditInfo adds
 * isRestriction and DefaultInfo adds a nested LySpbq, while RecommendInfo is a product row with a
 * nested LyHdcxxx. The types are bags of public fields with no checks, and their toString methods
 * name each printed field for logging.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class HomeModel implements Serializable {

    /**
     * BannerInfo also types firstList and yydbList, so three home page slots share one entry
     * shape; each list stays null until assigned.
     */
    public List<BannerInfo> bannerList;
    public List<BannerInfo> firstList;
    public List<BannerInfo> yydbList;
    /**
     * Unlike the banner lists, its entries may carry a nested LySpbq object.
     */
    public List<DefaultInfo> defaultList;
    /**
     * A single entry rather than a list, so a missing credit block leaves this null and readers
     * must check it before use.
     */
    public CreditInfo credit;
    public List<BottomInfo> bottomList;
    /**
     * Holds product rows rather than promotions, with a numeric quantity and unit price.
     */
    public List<RecommendInfo> recommendlist;

    /**
     * One promotion entry. Every field is a String, including isNewRecord and the start, end,
     * create and update times. Nothing is parsed or range-checked here, and any absent value reads
     * null.
     */
    public static class BannerInfo implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 类型
         */
        public String hpType;
        /**
         * id
         */
        public String id;
        /**
         * 是否新建
         */
        public String isNewRecord;
        /**
         * 名义店 id
         */
        public String lyMdxxId;
        /**
         * 分类id
         */
        public String lySpflIds;
        /**
         * 商品品牌id
         */
        public String lySpppIds;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 编号
         */
        public String salepromoCode;
        /**
         * 内容
         */
        public String salepromoContent;
        /**
         * 结束时间
         */
        public String salepromoEndTime;
        public String salepromoInCharge;
        /**
         * 名称
         */
        public String salepromoName;
        /**
         * 图片url01
         */
        public String salepromoPic1;
        /**
         * 图片url02
         */
        public String salepromoPic2;
        /**
         * Held as text, so any arithmetic on it needs parsing first.
         */
        public String salepromoReward;
        /**
         * 开始时间
         */
        public String salepromoStartTime;
        public String salepromoUrl;
        /**
         * 子标题
         */
        public String subtitle;
        /**
         * 更新时间
         */
        public String updateDate;
        public String viewLevel;

        /**
         * Joins every field with its name into one line; null fields print as the word null, so an
         * unfilled entry still logs without error.
         */
        @Override
        public String toString() {
            return "BannerInfo [createDate=" + createDate + ", hpType=" + hpType + ", id=" + id + ", isNewRecord="
                    + isNewRecord + ", lyMdxxId=" + lyMdxxId + ", lySpflIds=" + lySpflIds + ", lySpppIds=" + lySpppIds
                    + ", remarks=" + remarks + ", salepromoCode=" + salepromoCode + ", salepromoContent="
                    + salepromoContent + ", salepromoEndTime=" + salepromoEndTime + ", salepromoInCharge="
                    + salepromoInCharge + ", salepromoName=" + salepromoName + ", salepromoPic1=" + salepromoPic1
                    + ", salepromoPic2=" + salepromoPic2 + ", salepromoReward=" + salepromoReward
                    + ", salepromoStartTime=" + salepromoStartTime + ", salepromoUrl=" + salepromoUrl + ", subtitle="
                    + subtitle + ", updateDate=" + updateDate + ", viewLevel=" + viewLevel + "]";
        }

    }

    /**
     * Declares exactly the fields of BannerInfo but is a separate class, so an entry cannot move
     * between bottomList and the banner lists without copying each field. Only its toString label
     * differs.
     */
    public static class BottomInfo implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 类型
         */
        public String hpType;
        /**
         * id
         */
        public String id;
        /**
         * 是否新建
         */
        public String isNewRecord;
        /**
         * 名义店 id
         */
        public String lyMdxxId;
        /**
         * 分类id
         */
        public String lySpflIds;
        /**
         * 商品品牌id
         */
        public String lySpppIds;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 编号
         */
        public String salepromoCode;
        /**
         * 内容
         */
        public String salepromoContent;
        /**
         * 结束时间
         */
        public String salepromoEndTime;
        public String salepromoInCharge;
        /**
         * 名称
         */
        public String salepromoName;
        /**
         * 图片url01
         */
        public String salepromoPic1;
        /**
         * 图片url02
         */
        public String salepromoPic2;
        public String salepromoReward;
        /**
         * 开始时间
         */
        public String salepromoStartTime;
        public String salepromoUrl;
        /**
         * 子标题
         */
        public String subtitle;
        /**
         * 更新时间
         */
        public String updateDate;
        public String viewLevel;

        /**
         * Same layout as BannerInfo.toString, headed BottomInfo.
         */
        @Override
        public String toString() {
            return "BottomInfo [createDate=" + createDate + ", hpType=" + hpType + ", id=" + id + ", isNewRecord="
                    + isNewRecord + ", lyMdxxId=" + lyMdxxId + ", lySpflIds=" + lySpflIds + ", lySpppIds=" + lySpppIds
                    + ", remarks=" + remarks + ", salepromoCode=" + salepromoCode + ", salepromoContent="
                    + salepromoContent + ", salepromoEndTime=" + salepromoEndTime + ", salepromoInCharge="
                    + salepromoInCharge + ", salepromoName=" + salepromoName + ", salepromoPic1=" + salepromoPic1
                    + ", salepromoPic2=" + salepromoPic2 + ", salepromoReward=" + salepromoReward
                    + ", salepromoStartTime=" + salepromoStartTime + ", salepromoUrl=" + salepromoUrl + ", subtitle="
                    + subtitle + ", updateDate=" + updateDate + ", viewLevel=" + viewLevel + "]";
        }

    }

    /**
     * Same promotion fields as BannerInfo plus isRestriction, which is text rather than a boolean.
     * The model holds one of these in credit instead of a list.
     */
    public static class CreditInfo implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 类型
         */
        public String hpType;
        /**
         * id
         */
        public String id;
        /**
         * 是否新建
         */
        public String isNewRecord;
        /**
         * 是否为信用额度
         */
        public String isRestriction;
        /**
         * 名义店 id
         */
        public String lyMdxxId;
        /**
         * 分类id
         */
        public String lySpflIds;
        /**
         * 商品品牌id
         */
        public String lySpppIds;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 编号
         */
        public String salepromoCode;
        /**
         * 内容
         */
        public String salepromoContent;
        /**
         * 结束时间
         */
        public String salepromoEndTime;
        public String salepromoInCharge;
        /**
         * 名称
         */
        public String salepromoName;
        /**
         * 图片url01
         */
        public String salepromoPic1;
        /**
         * 图片url02
         */
        public String salepromoPic2;
        public String salepromoReward;
        /**
         * 开始时间
         */
        public String salepromoStartTime;
        public String salepromoUrl;
        /**
         * 子标题
         */
        public String subtitle;
        /**
         * 更新时间
         */
        public String updateDate;
        public String viewLevel;

        /**
         * Prints isRestriction right after isNewRecord, following declaration order.
         */
        @Override
        public String toString() {
            return "CreditInfo [createDate=" + createDate + ", hpType=" + hpType + ", id=" + id + ", isNewRecord="
                    + isNewRecord + ", isRestriction=" + isRestriction + ", lyMdxxId=" + lyMdxxId + ", lySpflIds="
                    + lySpflIds + ", lySpppIds=" + lySpppIds + ", remarks=" + remarks + ", salepromoCode="
                    + salepromoCode + ", salepromoContent=" + salepromoContent + ", salepromoEndTime="
                    + salepromoEndTime + ", salepromoInCharge=" + salepromoInCharge + ", salepromoName=" + salepromoName
                    + ", salepromoPic1=" + salepromoPic1 + ", salepromoPic2=" + salepromoPic2 + ", salepromoReward="
                    + salepromoReward + ", salepromoStartTime=" + salepromoStartTime + ", salepromoUrl=" + salepromoUrl
                    + ", subtitle=" + subtitle + ", updateDate=" + updateDate + ", viewLevel=" + viewLevel + "]";
        }

    }

    /**
     * Promotion entry for defaultList; besides the shared String fields it holds a nested LySpbq
     * object.
     */
    public static class DefaultInfo implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 类型
         */
        public String hpType;
        /**
         * id
         */
        public String id;
        /**
         * 是否新建
         */
        public String isNewRecord;
        /**
         * 名义店 id
         */
        public String lyMdxxId;
        /**
         * Nested object, null unless the payload supplies it; its id names a supply record and is
         * separate from this entry's own id.
         */
        public LySpbq lySpbq;
        /**
         * 分类id
         */
        public String lySpflIds;
        /**
         * 商品品牌id
         */
        public String lySpppIds;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 编号
         */
        public String salepromoCode;
        /**
         * 内容
         */
        public String salepromoContent;
        /**
         * 结束时间
         */
        public String salepromoEndTime;
        public String salepromoInCharge;
        /**
         * 名称
         */
        public String salepromoName;
        /**
         * 图片url01
         */
        public String salepromoPic1;
        /**
         * 图片url02
         */
        public String salepromoPic2;
        /**
         * 费用
         */
        public String salepromoReward;
        /**
         * 开始时间
         */
        public String salepromoStartTime;
        /**
         * 地址
         */
        public String salepromoUrl;
        /**
         * 子标题
         */
        public String subtitle;
        /**
         * 更新时间
         */
        public String updateDate;
        /**
         * 界面等级
         */
        public String viewLevel;

        @Override
        public String toString() {
            return "DefaultInfo [createDate=" + createDate + ", hpType=" + hpType + ", id=" + id + ", isNewRecord="
                    + isNewRecord + ", lyMdxxId=" + lyMdxxId + ", lySpflIds=" + lySpflIds + ", lySpppIds=" + lySpppIds
                    + ", remarks=" + remarks + ", salepromoCode=" + salepromoCode + ", salepromoContent="
                    + salepromoContent + ", salepromoEndTime=" + salepromoEndTime + ", salepromoInCharge="
                    + salepromoInCharge + ", salepromoName=" + salepromoName + ", salepromoPic1=" + salepromoPic1
                    + ", salepromoPic2=" + salepromoPic2 + ", salepromoReward=" + salepromoReward
                    + ", salepromoStartTime=" + salepromoStartTime + ", salepromoUrl=" + salepromoUrl + ", subtitle="
                    + subtitle + ", updateDate=" + updateDate + ", viewLevel=" + viewLevel + "]";
        }

        /**
         * Minimal reference pair of id and isNewRecord, both Strings; the empty constructor leaves
         * both null and the two-argument one sets both.
         */
        public static class LySpbq implements Serializable {
            /**
             * 供应信息id
             */
            public String id;
            /**
             * 是否新建
             */
            public String isNewRecord;

            public LySpbq() {

            }

            public LySpbq(String id, String isNewRecord) {
                this.id = id;
                this.isNewRecord = isNewRecord;
            }

            /**
             * Prints both fields even when null, as the word null.
             */
            @Override
            public String toString() {
                return "LySpbq [id=" + id + ", isNewRecord=" + isNewRecord + "]";
            }
        }

    }

    /**
     * A recommended product rather than a promotion. It holds attribute name and value, spec and
     * supply ids, market and promo price, image URL, code and name, plus a nested LyHdcxxx. Prices
     * come in two forms: marktPrice and promoPrice as text, unitPrice as a double.
     */
    public static class RecommendInfo implements Serializable {
        /**
         * 属性名称
         */
        public String attrName;
        /**
         * 属性值
         */
        public String attrVal;
        /**
         * 创建时间
         */
        public String createDate;
        public String id;
        /**
         * 是否新建
         */
        public String isNewRecord;
        /**
         * Null unless supplied; RecommendInfo.toString embeds its own toString output, or the word
         * null when absent.
         */
        public LyHdcxxx lyHdcxxx;
        /**
         * 规格ID
         */
        public String lySpsxId;
        /**
         * 供应ID
         */
        public String lySpxxId;
        /**
         * 市场价
         */
        public String marktPrice;
        /**
         * 预览图url
         */
        public String picUrl;
        /**
         * 供应编码
         */
        public String productCode;
        /**
         * 供应名称
         */
        public String productName;
        /**
         * 促销价
         */
        public String promoPrice;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 数量
         */
        public int sum;
        /**
         * 单价
         */
        public double unitPrice;
        /**
         * 更新时间
         */
        public String updateDate;

        /**
         * sum and unitPrice print as numbers, so an unset row shows sum=0 and unitPrice=0.0, which
         * cannot be told apart from real zeros; a unitPrice of 12.5 shows as 12.5.
         */
        @Override
        public String toString() {
            return "RecommendInfo [attrName=" + attrName + ", attrVal=" + attrVal + ", createDate=" + createDate
                    + ", id=" + id + ", isNewRecord=" + isNewRecord + ", lyHdcxxx=" + lyHdcxxx + ", lySpsxId="
                    + lySpsxId + ", lySpxxId=" + lySpxxId + ", marktPrice=" + marktPrice + ", picUrl=" + picUrl
                    + ", productCode=" + productCode + ", productTitle=" + productName + ", promoPrice=" + promoPrice
                    + ", remarks=" + remarks + ", sum=" + sum + ", unitPrice=" + unitPrice + ", updateDate="
                    + updateDate + "]";
        }

        /**
         * Short summary holding hpType and salepromoReward, the same names as the promotion fields
         * above, stored as text; the four-argument constructor fills every field and the empty one
         * leaves them null.
         */
        public static class LyHdcxxx implements Serializable {
            public String hpType;
            public String id;
            /**
             * 是否新建
             */
            public String isNewRecord;
            public String salepromoReward;

            public LyHdcxxx() {

            }

            public LyHdcxxx(String hpType, String id, String isNewRecord, String salepromoReward) {
                super();
                this.hpType = hpType;
                this.id = id;
                this.isNewRecord = isNewRecord;
                this.salepromoReward = salepromoReward;
            }

            /**
             * Reached through RecommendInfo.toString whenever lyHdcxxx is set.
             */
            @Override
            public String toString() {
                return "LyHdcxxx [hpType=" + hpType + ", id=" + id + ", isNewRecord=" + isNewRecord
                        + ", salepromoReward=" + salepromoReward + "]";
            }

        }
    }
}
