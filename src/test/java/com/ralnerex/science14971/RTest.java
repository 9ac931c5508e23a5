/*
 * Reflects over R's nested classes and checks the bit layout of every static int field they
 * declare.
 */
package com.ralnerex.science14971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachClassHoldsDistinctIdsOfItsOwnType() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field field : kind.getDeclaredFields()) {
                // getInt(null) reads a static field, so an instance field here would make the test
                // fail.
                int id = field.getInt(null);
                String name = kind.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (type == null) {
                    // The first field fixes the class's type from bits 16 to 23, so 0x7f030001
                    // gives 3.
                    type = (id >> 16) & 0xff;
                    assertTrue(name + " shares its type", types.add(type));
                }
                assertEquals(name, (int) type, (id >> 16) & 0xff);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A class with no fields adds no type, so exactly eight of R's nested classes must declare
        // fields.
        assertEquals(8, types.size());
    }
}
