/*
 * Holds one page of product search results: page markers firstPage and lastpage as strings, and a
 * result list of SearchProInfo rows. Each row is an inner, non-static class, so creating one needs
 * an enclosing SearchProductModel. Rows mix string, int and double fields for their price and
 * stock data.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class SearchProductModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String firstPage;
    public String lastpage;
    public List<SearchProInfo> result;

    public class SearchProInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String attrId;
        public String attrName;
        public String attrVal;
        public String barCode;
        public String id;
        public String isNewRecord;
        public String marketPrice;
        public String picUrl;
        public String productId;
        public String productName;
        public String putAway;
        public String qrCode;
        public int storage;
        public String storeId;
        public String tagId;
        /**
         * Unit price is a double while marketPrice is a string, so comparing the two needs a parse
         * step that this class does not provide.
         */
        public double unitPrice;
        public ProductCuxModel lyHdcxspqdCommon;// 促销
        public ProductEvaluationModel lySppjdfxxCommon;// 商品评价

        @Override
        public String toString() {
            // Prints productName under the label productTitle; unitPrice and the promotion object
            // are not printed.
            return "SearchProInfo [attrId=" + attrId + ", attrName=" + attrName + ", attrVal=" + attrVal + ", barCode=" + barCode + ", id=" + id + ", isNewRecord=" + isNewRecord + ", marketPrice=" + marketPrice + ", picUrl=" + picUrl + ", productId=" + productId + ", productTitle=" + productName + ", putAway=" + putAway + ", qrCode=" + qrCode + ", storage=" + storage + ", storeId=" + storeId + ", lySppjdfxxCommon=" + ", tagId=" + tagId + "]";
        }
    }

    public SearchProductModel() {
    }

    public SearchProductModel(String firstPage, String lastpage, List<SearchProInfo> result) {
        this.firstPage = firstPage;
        this.lastpage = lastpage;
        this.result = result;
    }

    @Override
    public String toString() {
        // The result list is printed through each row's own toString.
        return "SearchProductInfo [firstPage=" + firstPage + ", lastpage=" + lastpage + ", result=" + result + "]";
    }

}
