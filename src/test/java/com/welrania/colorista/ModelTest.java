package com.welrania.colorista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrania.colorista.comparator.RgbComparator;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.ColorInfoWrapper;
import com.welrania.colorista.model.Palette;
import com.welrania.colorista.xml.ColorModelParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules of ColorInfo, Palette and RgbComparator. */
public class ModelTest extends AppTestBase {

	private static ColorInfo counted(int color, int pixels) {
		ColorInfo info = new ColorInfo(color);
		for (int i = 0; i < pixels; i++) {
			info.increment();
		}
		return info;
	}

	private static List<ColorInfo> list(ColorInfo... colors) {
		return new ArrayList<ColorInfo>(List.of(colors));
	}

	@Test
	public void colorTextsShowTheShareAndTruncateTheirNumbers() {
		ColorInfo.setPercentageRatio(1000);
		assertEquals("< 1% - #3366CC", counted(0xFF3366CC, 5).toString());
		assertEquals("2% - #3366CC", counted(0xFF3366CC, 25).toString());
		assertEquals("#3366CC", new ColorInfo(0xFF3366CC, true).toString());

		assertEquals("(Appr.) CMYK: [ 0.0 | 1.0 | 0.666 | 0.0 ]", new ColorInfo(0xFFFF0055).toCMYKString());
		assertEquals("(Appr.) CMYK: [ 1.0 | 1.0 | 1.0 | 1.0 ]", new ColorInfo(0xFF000000).toCMYKString());
		assertEquals("HSV : [ 210.0\u00b0 | 79.06% | 33.72% ]", new ColorInfo(0xFF123456).toHsvString());
	}

	@Test
	public void mainColorIsTheFirstOfTheLargestShare() {
		ColorInfo.setPercentageRatio(100);
		assertEquals(0xFF00FF00, new Palette("p", list(counted(0xFFFF0000, 10), counted(0xFF00FF00, 30),
				counted(0xFF0000FF, 30))).getMainColor());
		assertEquals(-1, new Palette("p", list()).getMainColor());
	}

	@Test
	public void mergeSkipsColorsAlreadyThereAndRemoveTakesOneColorOut() {
		Palette palette = new Palette("p", list(new ColorInfo(0xFFFF0000), new ColorInfo(0xFF00FF00)));
		palette.merge(new Palette("q", list(new ColorInfo(0xFF00FF00), new ColorInfo(0xFF0000FF))));
		assertEquals(list(new ColorInfo(0xFFFF0000), new ColorInfo(0xFF00FF00), new ColorInfo(0xFF0000FF)),
				palette.getColors());
		palette.removeColor(0xFF00FF00);
		assertEquals(list(new ColorInfo(0xFFFF0000), new ColorInfo(0xFF0000FF)), palette.getColors());
	}

	@Test
	public void rgbComparatorOrdersByRedThenGreenThenBlueAndIgnoresAlpha() {
		RgbComparator comparator = new RgbComparator();
		assertTrue(comparator.compare(new ColorInfo(0xFF10FFFF), new ColorInfo(0xFF200000)) < 0);
		assertTrue(comparator.compare(new ColorInfo(0xFF1020FF), new ColorInfo(0xFF103000)) < 0);
		assertTrue(comparator.compare(new ColorInfo(0xFF102031), new ColorInfo(0xFF102030)) > 0);
		assertEquals(0, comparator.compare(new ColorInfo(0x80102030), new ColorInfo(0xFF102030)));
	}

	@Test
	public void colorMapGivesTheNamesAndCodesOfAMappedColorOnEachLookup() {
		ColorModelParser parser = new ColorModelParser(context);
		ColorInfoWrapper cyan = parser.getColorInfoWrapper(new ColorInfo(0xFF00FFFF));
		assertEquals(List.of("Cyan", "Aqua"), cyan.getNames());
		assertEquals(List.of("#00FFFF"), cyan.getCodes());
		assertEquals(List.of("Red"), parser.getColorInfoWrapper(new ColorInfo(0xFFFF0000)).getNames());
		assertTrue(parser.getColorInfoWrapper(new ColorInfo(0xFF3366CC)).getNames().isEmpty());
	}
}
