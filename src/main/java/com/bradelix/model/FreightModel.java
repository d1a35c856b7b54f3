/*
 * Freight rule pair: fee starts at 1 and topLine at 0.
 */
package com.bradelix.model;

import java.io.Serializable;

public class FreightModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public int fee=1;	// 费用标准
	public int topLine;	// 结束范围
	
}
