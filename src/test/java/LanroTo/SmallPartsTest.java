/*
 * Checks several small pieces one test at a time: ScriptRegistry lookups of catalogs and scripts,
 * IteratorCursor stepping over an iterator, the fixed features and flags of StringTypeDefault, and
 * the shape of the ids from UniqueIdGenerator.
 */
package LanroTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import org.junit.Test;

/** The script registry, the iterator cursor, the string type's defaults and the short ids. */
public class SmallPartsTest {

    @Test
    public void scriptRegistryLookups() throws SqlException {
        // Catalogs "cds", "Entities" and "system" are known, and forCatalog accepts "System" with
        // a capital letter.
        assertTrue(ScriptRegistry.hasCatalog("cds"));
        assertTrue(ScriptRegistry.hasCatalog("Entities"));
        assertTrue(ScriptRegistry.hasCatalog("system"));
        assertFalse(ScriptRegistry.hasCatalog("other"));

        ScriptRegistry system = ScriptRegistry.forCatalog("System");
        assertTrue(system.getScript("sys_tables.rsd").contains("sys_tables"));
        // Script names ignore case but must include the extension; a null name gives null and an
        // empty name gives false.
        assertTrue(system.hasScript("Sys_Tables.RSD"));
        assertFalse(system.hasScript("sys_tables"));
        assertNull(system.getScript(null));
        assertFalse(system.hasScript(""));

        // The names are sorted before comparing, so only the set of four upper-case names is
        // fixed, not their order; SYS_TABLES.RSD is served by the system catalog but not by the
        // CDS registry.
        String[] cds = ScriptRegistry.getCdsRegistry().getScriptNames();
        Arrays.sort(cds);
        assertArrayEquals(new String[] {"SYS_ACTIVATELICENSE.RSB", "SYS_CLEARMETADATACACHE.RSB",
            "SYS_EXTENSIONCOLUMNS.RSD", "SYS_INSTALLTRIALLICENSE.RSB"}, cds);
        assertNull(ScriptRegistry.getCdsRegistry().getScript("SYS_TABLES.RSD"));

        // An unknown catalog yields an empty registry rather than an exception.
        ScriptRegistry unknown = ScriptRegistry.forCatalog("other");
        assertEquals(0, unknown.getScriptNames().length);
        assertNull(unknown.getScript("SYS_TABLES.RSD"));
    }

    @Test
    public void iteratorCursorWalksTheElements() {
        IteratorCursor cursor = new IteratorCursor(List.of("a", "b").iterator());
        // current() is null before the first next(); once the iterator runs out, next() returns
        // false and current() keeps the last element.
        assertNull(cursor.current());
        assertTrue(cursor.next());
        assertEquals("a", cursor.current());
        assertTrue(cursor.next());
        assertEquals("b", cursor.current());
        assertFalse(cursor.next());
        assertEquals("b", cursor.current());
    }

    @Test
    public void stringTypeFeaturesAndFlags() {
        StringTypeDefault type = new StringTypeDefault();
        BitSet features = new BitSet();
        // BitSet.set(4, 7) sets bits 4, 5 and 6, because the end index is exclusive.
        features.set(4, 7);
        assertEquals(features, type.getFeatures());
        assertEquals(192, type.getFlags());
    }

    @Test
    public void idsAreShortHex() {
        // Each of 100 ids must be 1 to 8 lower-case hex digits, so ids need not have a fixed
        // length.
        for (int i = 0; i < 100; i++) {
            assertTrue(UniqueIdGenerator.newId().matches("[0-9a-f]{1,8}"));
        }
    }
}
