/*
 * Robolectric tests of the adtech PreferenceUtil chain and HashMapEX against the test
 * Application's default SharedPreferences. Each test starts from Resource.initialize, so every
 * PreferenceUtil call finds a store. Values are written through the library's setters, or straight
 * through an editor for other types. The tests then check the typed getters, their conversions
 * between stored types, and their defaults when no store exists.
 */
package jp.co.cyberagent.adtech;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Resource.initialize(app);
    }

    /** Writes values of the types that PreferenceUtil has no setter for, as another part of the app would. */
    private SharedPreferences.Editor store() {
        // Targets the same default file that PreferenceUtil.initialize opens; the caller must
        // commit.
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    @Test
    public void booleanIsStoredAndReadBack() {
        assertTrue(PreferenceUtil.set("flag", true));
        // Int key 5 is stored under the text "5", so it reads back under that string.
        assertTrue(PreferenceUtil.set(5, true));

        assertTrue(PreferenceUtil.getBoolean("flag"));
        assertTrue(PreferenceUtil.getBoolean("5"));
        assertTrue(PreferenceUtil.isBoolean("flag"));
        assertTrue(PreferenceUtil.getBoolean("missing", true));
    }

    @Test
    public void getBooleanConvertsStoredTextAndNumbers() {
        // isBoolean rejects the text "TRUE", yet getBoolean accepts it. "yes" gives false over a
        // true default, and non-zero numbers such as int 2 or float 0.5 read true, while long 0
        // reads false.
        PreferenceUtil.set("text", "TRUE");
        PreferenceUtil.set("otherText", "yes");
        store().putInt("int", 2).putLong("long", 0L).putFloat("float", 0.5f).commit();

        assertFalse(PreferenceUtil.isBoolean("text"));
        assertTrue(PreferenceUtil.getBoolean("text"));
        assertFalse(PreferenceUtil.getBoolean("otherText", true));
        assertTrue(PreferenceUtil.getBoolean("int"));
        assertFalse(PreferenceUtil.getBoolean("long", true));
        assertTrue(PreferenceUtil.getBoolean("float"));
    }

    @Test
    public void longIsStoredAndReadBack() {
        // 5000000000 is beyond int range, so it must survive as a long.
        assertTrue(PreferenceUtil.set("big", 5000000000L));
        assertTrue(PreferenceUtil.set(7, 3L));

        assertEquals(5000000000L, PreferenceUtil.getLong("big"));
        assertEquals(3L, PreferenceUtil.getLong("7"));
        assertTrue(PreferenceUtil.isLong("big"));
        assertEquals(9L, PreferenceUtil.getLong("missing", 9L));
    }

    @Test
    public void getLongConvertsStoredTextNumbersAndBoolean() {
        // getLong parses numeric text even beyond int range and falls back to the default for
        // "many". It widens int 7, truncates float 2.9 to 2 and reads true as 1.
        PreferenceUtil.set("text", "42");
        PreferenceUtil.set("bigText", "5000000000");
        PreferenceUtil.set("word", "many");
        PreferenceUtil.set("flag", true);
        store().putFloat("float", 2.9f).putInt("int", 7).commit();

        assertFalse(PreferenceUtil.isLong("text"));
        assertEquals(42L, PreferenceUtil.getLong("text"));
        assertEquals(5000000000L, PreferenceUtil.getLong("bigText"));
        assertEquals(4L, PreferenceUtil.getLong("word", 4L));
        assertEquals(7L, PreferenceUtil.getLong("int"));
        assertEquals(2L, PreferenceUtil.getLong("float"));
        assertEquals(1L, PreferenceUtil.getLong("flag"));
    }

    @Test
    public void mapsAreStoredAndReadBack() {
        HashMapEX position = new HashMapEX();
        position.set("lat", 35.5);
        HashMapEX shop = new HashMapEX();
        shop.set("name", "shop");
        // The nested map comes back from the stored JSON as a HashMapEX, with lat as a Double.
        shop.set("position", position);

        assertTrue(PreferenceUtil.set("shop", shop));
        HashMapEX back = PreferenceUtil.getHashMapEX("shop");
        assertEquals("shop", back.getString("name"));
        assertEquals(35.5, (Double) ((HashMapEX) back.get("position")).get("lat"), 0.0);

        // An array is stored as a map keyed by position, "0" and "1".
        assertTrue(PreferenceUtil.set("list", new HashMapEX[] {shop, position}));
        HashMapEX list = PreferenceUtil.getHashMapEX("list");
        assertEquals(new HashSet<String>(Arrays.asList("0", "1")), list.getKeys());
        assertEquals("shop", ((HashMapEX) list.get("0")).getString("name"));

        HashMapEX params = new HashMapEX();
        params.set("user", "u1");
        params.set("count", 3);
        // The keyless set writes each entry as its own preference, so int 3 reads back through
        // getString as "3".
        assertTrue(PreferenceUtil.set(params));
        assertEquals("3", PreferenceUtil.getString("count"));

        // The keyless read returns every stored preference, and "shop" stays its JSON text; a
        // missing key returns the very default object.
        HashMapEX all = PreferenceUtil.getHashMapEX();
        assertEquals("u1", all.get("user"));
        assertEquals(shop.getJSON(), all.get("shop"));
        assertSame(params, PreferenceUtil.getHashMapEX("missing", params));
    }

    @Test
    public void mapIsReadFromItsJsonAndBadJsonGivesAnEmptyMap() {
        // Parsing gives Integer 2 for "n" and a nested HashMapEX for "inner"; writing the map to
        // JSON and parsing it again gives an equal map.
        HashMapEX map = new HashMapEX("{\"id\":\"a\",\"n\":2,\"inner\":{\"ok\":true}}");

        assertEquals("a", map.getString("id"));
        assertEquals(2, map.get("n"));
        assertEquals(Boolean.TRUE, ((HashMapEX) map.get("inner")).get("ok"));
        assertEquals(map, new HashMapEX(map.getJSON()));
        assertEquals(0, new HashMapEX("{not json").size());
    }

    @Test
    public void storeWithoutResourceContextIsNotReady() throws Exception {
        // Clears Resource's static context by reflection, so each call's initialize finds no
        // store: set fails, the getters return their defaults and the keyless read returns null.
        // Initializing again restores writes, but a null key still fails.
        Field context = Resource.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);

        assertFalse(PreferenceUtil.set("flag", true));
        assertTrue(PreferenceUtil.getBoolean("flag", true));
        assertEquals(9L, PreferenceUtil.getLong("n", 9L));
        assertNull(PreferenceUtil.getHashMapEX());
        assertFalse(PreferenceUtil.isReady());

        Resource.initialize(app);
        assertTrue(PreferenceUtil.set("flag", true));
        assertFalse(PreferenceUtil.set(null, true));
    }

}
