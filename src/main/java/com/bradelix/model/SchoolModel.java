/*
 * Carries school and store location data as public fields for Java serialization. It holds a city
 * code and name, a store code, name and coordinates, a campus list or a single campus, and a list
 * of store-to-campus pairs. The nested CampusList and SchoolStoreMessage are inner, not static,
 * classes, so each instance is tied to an enclosing SchoolModel. Each constructor fills only the
 * fields it takes and leaves the rest null.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class SchoolModel implements Serializable {
    /**
     * Fixed at 1 so the serialized form stays readable across builds; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
    * 分店编码
    */
    public String storesCode;
    /**
    * 分店名称
    */
    public String storesName;
    /**
    * 纬度
    */
    public String lat;
    /**
    * 经度
    */
    public String log;
    /**
    * SysArea门店行政区域
    */
    public String citycode;
    /**
    * SysArea.name
    */
    public String cityname;
    /**
    * 校区列表
    */
    public List<CampusList> campuslist;
    /**
    * 校区信息
    */
    public CampusList campusinfo;
    /**
    * 校区下的门店列表
    */
    public List<SchoolStoreMessage> storelist;

    /**
     * 门店信息(mdxx)和所属校区(xqxx)
     */
    public class SchoolStoreMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        public SchoolStoreModel mdxx;
        public CampusList xqxx;
    }

    /**
     * Because this class is not static, creating it with new needs an existing SchoolModel, as in
     * model.new CampusList().
     */
    public class CampusList implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * ID
         */
        public String id;
        /**
         * 是否是新记录
         */
        public boolean isNewRecord;
        /**
         * 备注
         */
        public String remarks;
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 更新时间
         */
        public String updateDate;
        /**
         * 校区名称
         */
        public String campusName;
        /**
         * 地理区域表ID
         */
        public String sysAreaId;
        /**
         * 地区名称
         */
        public String sysAreaName;
        /**
         * 最大经度
         */
        public String xmax;
        /**
         * 最小经度
         */
        public String xmin;
        /**
         * 最大纬度
         */
        public String ymax;
        /**
         * 最小纬度
         */
        public String ymin;

        /**
         * Prints all twelve fields in declaration order, with unset fields shown as null.
         */
        @Override
        public String toString() {
            return "CampusList [id=" + id + ", isNewRecord=" + isNewRecord + ", remarks=" + remarks + ", createDate=" + createDate + ", updateDate=" + updateDate + ", campusName=" + campusName + ", sysAreaId=" + sysAreaId + ", sysAreaName=" + sysAreaName + ", xmax=" + xmax + ", xmin=" + xmin + ", ymax=" + ymax + ", ymin=" + ymin + "]";
        }
    }

    public SchoolModel() {
    }
    public SchoolModel(String storesCode, String storesName) {
        this.storesCode = storesCode;
        this.storesName = storesName;
    }
    /**
     * Parameter order is city code, city name, store code, store name, all strings, so swapped
     * arguments compile without error.
     */
    public SchoolModel(String citycode, String cityname,String storesCode, String storesName) {
        this.citycode = citycode;
        this.cityname = cityname;
        this.storesCode = storesCode;
        this.storesName = storesName;
    }
    public SchoolModel(String citycode, String cityname, List<CampusList> campuslist) {
        this.citycode = citycode;
        this.cityname = cityname;
        this.campuslist = campuslist;
    }

    /**
     * Prints only the city code, city name and campus list, under the prefix SchoolAddress; store
     * fields, coordinates, campusinfo and storelist are left out.
     */
    @Override
    public String toString() {
        return "SchoolAddress [citycode=" + citycode + ", cityname=" + cityname + ", campuslist=" + campuslist + "]";
    }
}
