/*
 * Holds one page of SKU list items with count and first and last page numbers.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class ProductListModel implements Serializable {
	public List<ProductListItemModel> list;
	
	public int firstpage;
	public int count;
	public int lastpage;

}
