package com.example.admin.myk9mail.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The inbox search's WHERE clause: one condition per column, values as parameters. */
public class SqlQueryBuilderTest {

    @Test
    public void folderAndAccountBecomeParameterisedConditions() {
        LocalSearch search = new LocalSearch();
        search.addAllowedFolder("INBOX");
        search.addAccountUuids(new String[]{"uuid-1"});
        StringBuilder query = new StringBuilder();
        List<String> args = new ArrayList<>();
        SqlQueryBuilder.buildWhereClause(null, search.getConditions(), query, args);

        assertEquals("name = ? AND account_uuid = ?", query.toString());
        assertEquals(Arrays.asList("INBOX", "uuid-1"), args);
    }

    @Test
    public void severalValuesOfOneColumnBecomeAnInList() {
        LocalSearch search = new LocalSearch();
        search.addAllowedFolder("INBOX");
        search.addAllowedFolder("u1Sent");
        StringBuilder query = new StringBuilder();
        List<String> args = new ArrayList<>();
        SqlQueryBuilder.buildWhereClause(null, search.getConditions(), query, args);

        assertEquals("name IN (?, ?)", query.toString());
        assertEquals(Arrays.asList("INBOX", "u1Sent"), args);
        assertEquals(Arrays.asList("INBOX", "u1Sent"), search.getFolderNames());
    }
}
