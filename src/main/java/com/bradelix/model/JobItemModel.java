/*
 * Holds one job posting as plain public fields: contact details, cost and post type, salary and
 * its range with unit, area and address, content, job type, tag and a number.
 */
package com.bradelix.model;

import java.io.Serializable;

public class JobItemModel implements Serializable {
	public String id;
    public String name;
    public String contact;			// 联系人
    public String phone;
    public String pic;
    public String costType;			// 计费类型
    public String costValue;
    public String postType;			// 岗位类型
    /**
     * The salary, minSalary, maxSalary, unit and area fields start as empty strings, so they read
     * as "" rather than null until assigned.
     */
    public String salary = "";
    public String minSalary = "";
    public String maxSalary = "";
    public String unit = "";
    public String area = "";
    public String addr;
    public String content;
    public String jobType;
    public String tag;
    public int number;
}
