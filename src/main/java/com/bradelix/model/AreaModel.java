/*
 * Holds one region's id, store id and name, with its sub-areas as a list of nested AreaItemModel
 * entries.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地区model
 */
public class AreaModel implements Serializable {

	public String id;
	public String storeId;
	public String name;

	public List<AreaItemModel> areas;

	public static class AreaItemModel implements Serializable {
		public String id;
		public String storeId;
		public String name;
	}
}
