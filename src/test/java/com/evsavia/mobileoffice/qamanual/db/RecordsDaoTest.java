package com.evsavia.mobileoffice.qamanual.db;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The search history's rules: per user, newest first, no repeats, the latest N, the expand and collapse marks. */
@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {
    private final List<RecordsDao> opened = new ArrayList<>();

    private RecordsDao records(String userCode, String... added) {
        RecordsDao records = new RecordsDao(RuntimeEnvironment.getApplication(), userCode);
        opened.add(records);
        for (String record : added) {
            records.addRecords(record);
        }
        return records;
    }

    @After
    public void close() {
        for (RecordsDao records : opened) {
            records.closeDatabase();
        }
    }

    @Test
    public void eachUserHasHisOwnHistoryNewestFirstAndASearchAgainMovesToTheFront() {
        RecordsDao mine = records("10001001", "理赔", "退保", "体检", "理赔");
        records("10001002", "报销");

        assertEquals("[理赔, 体检, 退保]", mine.getRecordsByNumber(10).toString());
        assertEquals("[报销]", records("10001002").getRecordsByNumber(10).toString());
    }

    @Test
    public void onlyTheLatestAskedForAreListed() {
        RecordsDao mine = records("10001001");
        for (int i = 1; i <= 12; i++) {
            mine.addRecords("问题" + i);
        }

        List<String> listed = mine.getRecordsByNumber(10);
        assertEquals(10, listed.size());
        assertEquals("问题12", listed.get(0));
        assertEquals("问题3", listed.get(9));
        assertEquals(listed, mine.getRecordsList());
    }

    @Test
    public void deletingOneOrAllTellsTheScreenAndLeavesOtherUsersAlone() {
        int[] told = {0};
        RecordsDao mine = records("10001001", "理赔", "退保");
        RecordsDao other = records("10001002", "报销");
        mine.setNotifyDataChanged(() -> told[0]++);

        mine.deleteRecord("理赔");
        assertEquals("[退保]", mine.getRecordsByNumber(10).toString());
        mine.deleteUsernameAllRecords();
        assertEquals("[]", mine.getRecordsByNumber(10).toString());
        assertEquals(2, told[0]);
        assertEquals("[报销]", other.getRecordsByNumber(10).toString());
    }

    @Test
    public void collapsedTheExpandMarkFollowsTheLastRecordShownExpandedTheCollapseMarkEndsTheList() {
        RecordsDao mine = records("10001001", "a", "b", "c", "d");

        mine.getRecordsByNumber(10);
        mine.setLimit("c");
        assertEquals("[d, c, ∨, b, a]", mine.getRecordsList().toString());
        mine.addRecords("e");
        assertEquals("[e, d, c, ∨, b, a]", mine.getRecordsByNumber(10).toString());

        mine.setOverFlow();
        assertEquals("[e, d, c, b, a, ∧]", mine.getRecordsList().toString());
        assertEquals("[e, d, c, b, a, ∧]", mine.getRecordsByNumber(10).toString());

        mine.deleteUsernameAllRecords();
        mine.addRecords("f");
        assertEquals("[f]", mine.getRecordsByNumber(10).toString());
    }
}
