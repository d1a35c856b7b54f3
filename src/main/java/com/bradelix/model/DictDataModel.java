/*
 * Groups two dictionary lists, industries and income ranges, whose element types declare the same
 * eleven fields. Both lists are null until assigned, and nothing here sorts or filters them.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class DictDataModel implements Serializable {

    /**
     * 行业
     */
    public List<IndustryTypeModel> industry_list;
    /**
     * 收入范围
     */
    public List<IncomeLevelModel> incomeList;

    /**
     * 行业
     */
    public static class IndustryTypeModel implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 详情说明
         */
        public String description;
        /**
         * sort is a String here, unlike the int in DataDictionary, so ordering by it must parse it
         * first; text order puts "10" before "9".
         */
        public String id;
        /**
         * 是否新建
         */
        public boolean isNewRecord;
        /**
         * 标签
         */
        public String label;
        /**
         * 父级ID
         */
        public String parentId;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 排序
         */
        public String sort;
        /**
         * 类型
         */
        public String type;
        /**
         * 更新时间
         */
        public String updateDate;
        /**
         * 值
         */
        public String value;
    }

    /**
     * 收入范围
     */
    public static class IncomeLevelModel implements Serializable {
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 详情说明
         */
        public String description;
        /**
         * Same field names and types as IndustryTypeModel, so one can be copied into the other
         * field by field; isNewRecord defaults to false when absent.
         */
        public String id;
        /**
         * 是否新建
         */
        public boolean isNewRecord;
        /**
         * 标签
         */
        public String label;
        /**
         * 父级ID
         */
        public String parentId;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 排序
         */
        public String sort;
        /**
         * 类型
         */
        public String type;
        /**
         * 更新时间
         */
        public String updateDate;
        /**
         * 值
         */
        public String value;
    }
}
