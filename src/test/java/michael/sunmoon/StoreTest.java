/*
 * Checks the settings store. The first launch creates SunMoon15.txt, stores a default EarthType,
 * starts actsetting and finishes. A save replaces the single Settings row of its name in
 * SunMoon.db, and a save the database rejects shows its message in a dialog and leaves the old
 * row.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {
	@Test
	public void firstLaunchCreatesTheStoreAndOpensTheSettings() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		assertTrue(new File(m.getFilesDir(), "SunMoon15.txt").exists());
		assertEquals("Natural Day and Night", funcs._getsettings(null, "Vall", "EarthType"));
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(actsetting.class.getName(), next.getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	static long rows(SQLiteDatabase db, String name) {
		return DatabaseUtils.longForQuery(db, "select count(*) from Settings where Name=?", new String[] {name});
	}

	@Test
	public void aSaveOverwritesAndAFailingSaveShowsItsMessageAndRollsBack() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		idle(100);
		funcs._savesettings(m.activityBA, "EarthFace", "South");
		funcs._savesettings(m.activityBA, "EarthFace", "North");
		assertEquals("North", funcs._getsettings(null, "Vall", "EarthFace"));
		// A name that was never saved reads as the empty string.
		assertEquals("", funcs._getsettings(null, "Vall", "DaySaving"));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(m.getFilesDir(), "SunMoon.db").getPath(), null, 0);
		// Two saves of EarthFace leave one row, not two.
		assertEquals(1, rows(db, "EarthFace"));
		// Recreating the table with Vall NOT NULL makes a save of null fail inside the database.
		db.execSQL("DROP TABLE Settings");
		db.execSQL("CREATE TABLE Settings (Name text, Vall text NOT NULL)");
		db.execSQL("INSERT INTO Settings VALUES ('EarthFace', 'North')");
		funcs._savesettings(m.activityBA, "EarthFace", null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("NOT NULL"));
		// Still one North row: the failed save left the table as it was.
		assertEquals("North", funcs._getsettings(null, "Vall", "EarthFace"));
		assertEquals(1, rows(db, "EarthFace"));
	}
}
