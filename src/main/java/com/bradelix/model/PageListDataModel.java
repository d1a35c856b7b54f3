/*
 * Generic page of T items with count and first and last page numbers; T is erased at runtime, so
 * an instance does not record it.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 通用分页列表model
 * 
 */
public class PageListDataModel<T> implements Serializable {
	
	public int count;
	public int firstpage;
	public int lastpage;
	public List<T> list;
}
