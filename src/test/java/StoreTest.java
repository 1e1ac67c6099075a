/*
 * Checks the three record stores on a new phone with empty in-memory RMS: label and value pairs in
 * MyFile, the top five scores, and the stored level in LeveLock.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StoreTest {
	@Test
	public void settingsSetReplacesInPlaceAndAnUnknownLabelIsEmpty() throws Exception {
		Phone.start("Yes");
		// A second Set on the same label overwrites the first, so only one record is left.
		Configuration.Set("Sound", "On");
		Configuration.Set("Sound", "Off");
		assertEquals("Off", Configuration.Get("Sound"));
		// A label that was never set gives an empty string, not null.
		assertEquals("", Configuration.Get("Music"));
		assertEquals(1, RecordStore.openRecordStore("MyFile", false).getNumRecords());
	}

	@Test
	public void scoresAreAdmittedWhileFewerThanFiveOrBeatingOneAndListedBestFirst() throws Exception {
		MainCanvas menu = Phone.menu();
		long[] scores = { 700, 300, 900, 100, 800 };
		for (int i = 0; i < scores.length; i++) {
			new RMSGameScores(menu).addScore(scores[i], "P" + scores[i], "level 1");
		}
		// The table holds 900, 800, 700, 300 and 100, so 50 beats none of them and is not
		// admitted.
		assertFalse(new RMSGameScores(menu).CheckScore(50));
		new RMSGameScores(menu).addScore(50, "P50", "level 1");
		// 600 beats 100, which drops out and leaves 900, 800, 700, 600 and 300.
		new RMSGameScores(menu).addScore(600, "P600", "level 2");
		new RMSGameScores(menu).printScores();
		assertArrayEquals(new long[] { 900, 800, 700, 600, 300 }, menu.scores);
		assertArrayEquals(new String[] { "P900", "P800", "P700", "P600", "P300" }, menu.scoreNames);
		// The info string stays with its score, so level 2 is at index 3, beside 600.
		assertEquals("level 2", menu.scoreInfo[3]);
	}

	@Test
	public void theLevelStoreKeepsOneRecordHoldingTheLastLevel() throws Exception {
		MainCanvas menu = Phone.menu();
		// The second Add replaces the first, so one record holds the level 4, stored as an int.
		new LevelStore(menu).Add(3);
		new LevelStore(menu).Add(4);
		RecordStore store = RecordStore.openRecordStore("LeveLock", false);
		assertEquals(1, store.getNumRecords());
		int id = store.enumerateRecords(null, null, false).nextRecordId();
		assertEquals(4, new DataInputStream(new ByteArrayInputStream(store.getRecord(id))).readInt());
	}
}
