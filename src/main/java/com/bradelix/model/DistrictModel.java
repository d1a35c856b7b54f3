/*
 * Serializable district type with no fields, only its serialVersionUID.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 区县信息
 *
 */
public class DistrictModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
