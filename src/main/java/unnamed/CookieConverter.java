/*
 * Converts Cookie objects to and from ContentValues rows of the "cookie" table. The item id is
 * stored as is, and each of the four maps goes through gson.a paired with its own Type field.
 */
package unnamed;

import android.content.ContentValues;

import java.lang.reflect.Type;
import java.util.Map;

public class CookieConverter implements Converter {

	public kl gson = new ll().a();
	public Type boolType = new zn<Map<String, Boolean>>() {}.a;
	public Type intType = new zn<Map<String, Integer>>() {}.a;
	public Type longType = new zn<Map<String, Long>>() {}.a;
	public Type stringType = new zn<Map<String, String>>() {}.a;

	@Override
	public ContentValues toContentValues(Object item) {
		Cookie cookie = (Cookie) item;
		ContentValues values = new ContentValues();

		values.put("item_id", cookie.itemId);
		values.put("bools", gson.a(cookie.bools, boolType));
		values.put("ints", gson.a(cookie.ints, intType));
		values.put("longs", gson.a(cookie.longs, longType));
		values.put("strings", gson.a(cookie.strings, stringType));

		return values;
	}

	@Override
	public Object fromContentValues(ContentValues values) {
		Cookie cookie = new Cookie(values.getAsString("item_id"));

		// Each column is read back with the same Type it was written with, so the bools column
		// decodes with boolType; pairing a column with another field's Type would mismatch the
		// value types.
		cookie.bools = (Map) gson.a(values.getAsString("bools"), boolType);

		cookie.longs = (Map) gson.a(values.getAsString("longs"), longType);
		cookie.ints = (Map) gson.a(values.getAsString("ints"), intType);
		cookie.strings = (Map) gson.a(values.getAsString("strings"), stringType);

		return cookie;
	}

	@Override
	public String getTableName() {
		return "cookie";
	}
}
