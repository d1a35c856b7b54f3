package com.bradelix.db.area;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 搜索记录：关键字和搜索时间，存于表 TAB_SEARCH_HISTORY。DbUtils 按 "keyWord" 和 "time" 列名查询。
 */
@Table(name = "TAB_SEARCH_HISTORY")
public class SearchHistory extends Model {
    @Column(name = "keyWord")
    public String keyWord;
    @Column(name = "time")
    public String time;

    public SearchHistory() {
    }

    public SearchHistory(String keyWord, String time) {
        this.keyWord = keyWord;
        this.time = time;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
