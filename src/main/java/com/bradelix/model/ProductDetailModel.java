/*
 * Gathers what a product page needs: the selected SKU, its storage record, participant entries, a
 * map from keys to category attribute options, product info, spec texts and a lottery item. The
 * nested classes are inner, non-static ones, so each instance needs an enclosing
 * ProductDetailModel. LySpsxList pairs one spec value with its price, stock, promotion and
 * evaluation.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商品sku详情，用来获取我们需要的库存，积分，金额，商品编号，促销状态，
 *
 */
public class ProductDetailModel implements Serializable  {
	private static final long serialVersionUID = 1L;
	public ProductListItemModel spsxSku;
	public ProductLySpStorageModel storage;
	public List<LotteryPersonalModel> ddxx;
	/**
	 * Each key maps to the list of attribute values offered under it, and each value carries its
	 * own isSelected flag.
	 */
	public Map<String, List<ProductLySpflsxMapModel>> spflsxMap;
    public ProductSpxxItem spxx;
	public ProductSpjsItem spjs;
	public LotteryItemModel lottery;

    public class ProductSpjsItem implements Serializable {
	    public String id;
	    public String basInfo;
	    public String techSpc;
	    public String saleservice;
    }

    public class ProductSpxxItem implements Serializable{
        public String id;
        public String updateDate;
        public String createDate;
        public ProductLy4SpppModel ly4Sppp;
        public String productName;
        public ProductLy4SpflModel ly4Spfl;
        public String picturesUrl;	//商品主图
        public String originPlace;
        public String remarks;
        public String bradelixServe;	//售后服务
        public String bradelixAppraise;	//承诺
        public String productCode;
        public String servCommit;	//服务承诺-退货
        public String saleProtection;	//顾客售后保障
        public String validity;
        public String tips;
        public String additional;
    }

    /**
     * 商品规格(属性)：单价、库存、促销
     */
    public class LySpsxList implements Serializable {
        public String id;
        public String attrName;	//规格类型
        public String attrVal;	//规格名称
        public String picUrl;	//规格图片
        public double unitPrice;	//单价
        public int storage;	//库存
        public String salepromoReward;	//活动赠品 0/1
        public ProductCuxModel lyHdcxspqdCommon;	//促销
        public ProductEvaluationModel lySppjdfxxCommon;	//商品评价
    }
}
