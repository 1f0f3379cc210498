/*
 * Checks that CommandType.fromCode maps 12 and 48 to LOCATION and LOCK, round-trips ERASE_DATA
 * through getCode, and returns null for an unknown code such as 1.
 */
package com.oppo.findphone.codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommandTypeTest {

    @Test
    public void fromCodeFindsTheCommandTheServerNamesAndNothingElse() {
        assertEquals(CommandType.LOCATION, CommandType.fromCode(12));
        assertEquals(CommandType.LOCK, CommandType.fromCode(48));
        assertEquals(CommandType.ERASE_DATA, CommandType.fromCode(CommandType.ERASE_DATA.getCode()));
        assertNull(CommandType.fromCode(1));
    }
}
