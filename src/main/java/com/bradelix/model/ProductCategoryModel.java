/*
 * Describes one product category with scheme name, code and description, classification, parent id
 * and picture URL.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ProductCategoryModel implements Serializable {
    public String id;
    public String qgSchemeName;
    public String parentId;
    public String classifyCode;
    public String classifyName;
    public String qgSchemeCode;
    public String qgSchemeDesc;
    public String picUrl;
}
