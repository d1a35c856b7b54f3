/*
 * ActiveAndroid row type for the TAB_AREA table, saved wholesale and searched by DbUtils by area
 * name and city id. Every column defaults to "", so fields that are never assigned are stored as
 * empty strings rather than null.
 */
package com.bradelix.db.area;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name="TAB_AREA")
public class AreaModel2 extends Model implements Serializable {
    @Column(name="cityId")
    public String cityId = "";
    @Column(name="cityStoreId")
    public String cityStoreId = "";
    @Column(name="cityName")
    public String cityName = "";
    @Column(name="areaId")
    public String areaId = "";
    @Column(name="areaStoreId")
    public String areaStoreId = "";
    @Column(name="areaName")
    public String areaName = "";

    /**
     * The empty constructor lets ActiveAndroid create instances when loading rows.
     */
    public AreaModel2() {
    }

    public AreaModel2(String cityId, String cityStoreId, String cityName, String areaId, String areaStoreId, String areaName) {
        this.cityId = cityId;
        this.cityStoreId = cityStoreId;
        this.cityName = cityName;
        this.areaId = areaId;
        this.areaStoreId = areaStoreId;
        this.areaName = areaName;
    }
}
