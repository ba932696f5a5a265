package com.welrania.colorista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.welrania.colorista.activity.ColoristaActivity;
import com.welrania.colorista01.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

	@Test
	public void launcherListsSavedPalettesUnderTheAppName() throws Exception {
		writePalette("summer", 0xFFFF0000, 0xFF00FF00);
		writePalette("winter", 0xFF0000FF, 0xFFFFFFFF, 0xFF000000);
		ColoristaActivity activity = startMain();

		assertTrue(activity.getSupportActionBar().getTitle().toString().contains("Colorista"));
		ListView list = (ListView) activity.findViewById(R.id.palette_list);
		Set<String> rows = new HashSet<String>();
		for (int i = 0; i < 2; i++) {
			rows.add(((TextView) row(list, i).findViewById(R.id.secondLine)).getText() + ": "
					+ ((TextView) row(list, i).findViewById(R.id.firstLine)).getText());
		}
		assertEquals(Set.of("summer: 2 colors", "winter: 3 colors"), rows);
	}
}
