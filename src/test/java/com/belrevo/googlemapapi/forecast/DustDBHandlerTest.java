/*
 * Checks DustDBHandler on a Robolectric database: rows come back in insertion order with rising
 * ids, and deleteDatabase leaves an empty table that still accepts rows.
 */
package com.belrevo.googlemapapi.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DustDBHandlerTest {

    private static DustTable row(int base) {
        // The nine readings count up from base, so row(20) holds 20 to 28; the id passed is 0, yet
        // the test expects the ids read back to rise.
        return new DustTable(0, base, base + 1, base + 2, base + 3, base + 4, base + 5, base + 6, base + 7, base + 8);
    }

    private static void assertRow(int base, DustTable t) {
        int[] values = {t.getShomal(), t.getJonoob(), t.getShargh(), t.getGharb(), t.getMarkaz(),
                t.getShomal_gharb(), t.getShomal_shargh(), t.getJonoob_gharb(), t.getJonoob_shargh()};
        for (int i = 0; i < 9; i++) assertEquals(base + i, values[i]);
    }

    @Test
    public void rowsComeBackInOrderAndDeleteEmptiesTheTable() {
        DustDBHandler db = new DustDBHandler(RuntimeEnvironment.getApplication());
        db.addrow(row(10));
        db.addrow(row(20));
        db.addrow(row(30));
        ArrayList<DustTable> rows = db.getAllDB();
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) assertRow(10 * (i + 1), rows.get(i));
        assertTrue(rows.get(0).getId() < rows.get(1).getId() && rows.get(1).getId() < rows.get(2).getId());

        db.deleteDatabase();
        assertEquals(0, db.getAllDB().size());
        // Adding after the delete shows the table still exists, and the new row is the first one
        // read.
        db.addrow(row(40));
        assertRow(40, db.getAllDB().get(0));
    }
}
