/*
 * Single shared access point to the local ActiveAndroid database for search history, schools and
 * areas. Each group offers save, list and search operations. Schools and areas are replaced
 * wholesale by saveSchools and saveAreas, while history rows are added once per keyword or cleared
 * together. Exact lookups with an empty key return null, and searches with an empty keyword fall
 * back to the full list.
 */
package com.bradelix.db;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bradelix.db.area.AreaModel2;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.db.area.SearchHistory;

import java.util.List;

/**
 * 数据库操作
 *
 */
public class DbUtils {

    public String tag = "DBUtils";

    private static DbUtils instance;

    private DbUtils() {

    }

    /**
     * Creates the instance lazily and checks again inside the lock, so two threads racing past the
     * first check still create only one.
     */
    public static DbUtils getInstance() {
        if (instance == null) {
            synchronized (DbUtils.class) {
                if (instance == null) {
                    instance = new DbUtils();
                }
            }
        }
        return instance;
    }

    // ---------------------------------搜索记录---------------------------------------------------
    public void saveSearchHistory(SearchHistory model) {
        // Keeps keywords unique: if a row with the same keyWord exists, the new model is not saved
        // and the old row's time is left as it was.
        SearchHistory search = new Select().from(SearchHistory.class)
                .where("keyWord = ?", model.getKeyWord()).executeSingle();
        if (search == null) {
            model.save();
        }
    }

    public List<SearchHistory> getSearchHistories() {
        // Newest first, ordered by the time column.
        return new Select().from(SearchHistory.class).orderBy("time DESC")
                .execute();
    }

    public void clearSearchHistory() {
        new Delete().from(SearchHistory.class).execute();
    }

    // ---------------------------------所有学校---------------------------------------------------
    public void saveSchools(List<SchoolModel2> models) {
        // 先清除本地数据库数据
        new Delete().from(SchoolModel2.class).execute();
        // The delete above runs before and outside this transaction, so it stays in effect even
        // when the saves roll back. The transaction is marked successful only after every model in
        // a non-empty list saves. A null or empty list, or an exception swallowed by the catch,
        // ends it unmarked and leaves the table empty.
        try {
            ActiveAndroid.beginTransaction();
            if (models != null && models.size() > 0) {
                for (SchoolModel2 model : models) {
                    model.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            }
        } catch (Exception e) {
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public SchoolModel2 findSchoolById(String id) {
        // Returns null both for an empty id and when no row matches.
        return TextUtils.isEmpty(id) ? null : new Select().from(SchoolModel2.class)
                .where("schoolId = ?", id).executeSingle();
    }

    public List<SchoolModel2>  getSchools() {
        return new Select().from(SchoolModel2.class).execute();
    }

    /**
     * 本地还没有保存学校时返回 true，需要从服务器获取并保存
     */
    public boolean isSaveSchoolItem() {
        return new Select().from(SchoolModel2.class).executeSingle() == null;
    }

    /**
     * 查询学校
     */
    public List<SchoolModel2> findSchoolsByName(String keyword) {
        // The keyword is wrapped as %keyword% for a substring match, e.g. "art" matches "Smart
        // Academy"; a % or _ inside the keyword also acts as a LIKE wildcard.
        return TextUtils.isEmpty(keyword) ? getSchools() : new Select().from(SchoolModel2.class)
                .where("schoolName like ?", "%" + keyword + "%").execute();
    }

    /**
     * 根据城市区域编码查询学校
     */
    public List<SchoolModel2> findSchoolsByCityAreaCode(String cityAreaCode){
        // Returns null rather than an empty list for an empty code, so callers must check for
        // null.
        return TextUtils.isEmpty(cityAreaCode) ? null : new Select().from(SchoolModel2.class)
                .where("cityAreaCode = ?", cityAreaCode).execute();
    }

    // ----------------------------------区县列表------------------------------
    public void saveAreas(List<AreaModel2> models) {
        // 先清除本地数据库数据
        new Delete().from(AreaModel2.class).execute();
        // Same replace-all pattern as saveSchools: the delete has already taken effect, and the
        // new rows persist only if a non-empty list saves without an exception.
        try {
            ActiveAndroid.beginTransaction();
            if (models != null && models.size() > 0) {
                for (AreaModel2 model : models) {
                    model.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            }
        } catch (Exception e) {
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public List<AreaModel2> getAreas() {
        return new Select().from(AreaModel2.class).execute();
    }

    /**
     * 查询区县
     */
    public List<AreaModel2> findAreasByName(String keyword) {
        // An empty keyword returns every area; any other keyword does a substring match on
        // areaName.
        return TextUtils.isEmpty(keyword) ? getAreas() : new Select().from(AreaModel2.class)
                .where("areaName like ?", "%" + keyword + "%").execute();
    }

    /**
     * 根据城市ID查询区县
     */
    public List<AreaModel2> findAreasByCityId(String cityId){
        // Null for an empty city id; otherwise the areas stored with exactly that cityId.
        return TextUtils.isEmpty(cityId) ? null : new Select().from(AreaModel2.class)
                .where("cityId = ?", cityId).execute();
    }
}
