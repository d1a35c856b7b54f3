/*
 * Pairs one SKU record with its storage record.
 */
package com.bradelix.model;

import java.io.Serializable;

/** sku及库存数据类 */
public class ProductLySpsxSkuModel implements Serializable{
    public ProductListItemModel spsxSku;
    public ProductLySpStorageModel storage;
}
