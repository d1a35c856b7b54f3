package com.bradelix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradelix.db.area.AreaModel2;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.db.area.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rows go through DbUtils into the ActiveAndroid stand-in's SQLite database and come back.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private static SchoolModel2 school(String id, String name, String cityAreaCode) {
        return new SchoolModel2(id, name, cityAreaCode, "a1", "area", "2017-01-01", "2017-01-02");
    }

    @Test
    public void savedSchoolsAreFoundByIdNameAndCityArea() {
        DbUtils db = DbUtils.getInstance();
        db.saveSchools(Arrays.asList(school("s1", "Harbour College", "0101"),
                school("s2", "O'Neil Institute", "0101"), school("s3", "Hill School", "0202")));

        SchoolModel2 found = db.findSchoolById("s2");
        assertEquals("O'Neil Institute", found.schoolName);
        assertEquals("2017-01-02", found.updateDate);
        assertNull(db.findSchoolById("missing"));
        assertEquals(2, db.findSchoolsByCityAreaCode("0101").size());
        // The keyword is bound as a value, so a quote in it is matched, not parsed as SQL.
        assertEquals("s2", db.findSchoolsByName("O'Neil").get(0).schoolId);
        assertEquals(2, db.findSchoolsByName("ll").size());
    }

    @Test
    public void savingSchoolsReplacesTheOldOnesAndAnEmptyListLeavesNone() {
        DbUtils db = DbUtils.getInstance();
        db.saveSchools(Arrays.asList(school("s1", "Old", "0101"), school("s2", "Older", "0101")));
        db.saveSchools(Collections.singletonList(school("s9", "New", "0303")));

        List<SchoolModel2> schools = db.getSchools();
        assertEquals(1, schools.size());
        assertEquals("s9", schools.get(0).schoolId);

        db.saveSchools(Collections.<SchoolModel2>emptyList());
        assertTrue(db.getSchools().isEmpty());
    }

    @Test
    public void areasAreFoundByCity() {
        DbUtils db = DbUtils.getInstance();
        db.saveAreas(Arrays.asList(new AreaModel2("c1", "cs1", "City", "a1", "as1", "North"),
                new AreaModel2("c1", "cs1", "City", "a2", "as2", "South"),
                new AreaModel2("c2", "cs2", "Town", "a3", "as3", "East")));

        List<AreaModel2> areas = db.findAreasByCityId("c1");
        assertEquals(2, areas.size());
        assertEquals("City", areas.get(0).cityName);
        assertEquals("East", db.findAreasByName("as").get(0).areaName);
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeywordNewestFirstUntilCleared() {
        DbUtils db = DbUtils.getInstance();
        db.saveSearchHistory(new SearchHistory("phone", "2017-05-01 10:00:00"));
        db.saveSearchHistory(new SearchHistory("laptop", "2017-05-02 10:00:00"));
        db.saveSearchHistory(new SearchHistory("phone", "2017-05-03 10:00:00"));

        List<SearchHistory> histories = db.getSearchHistories();
        assertEquals(2, histories.size());
        assertEquals("laptop", histories.get(0).getKeyWord());
        assertEquals("phone", histories.get(1).getKeyWord());

        db.clearSearchHistory();
        assertTrue(db.getSearchHistories().isEmpty());
    }
}
