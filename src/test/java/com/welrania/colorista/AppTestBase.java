package com.welrania.colorista;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.ActionMenuView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welrania.colorista.activity.ColoristaActivity;
import com.welrania.colorista.io.FileSystemHandler;
import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.Palette;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Resets the statics that live on between tests, and holds the steps that several tests take. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Context context;

	@Before
	public void resetStatics() throws Exception {
		context = RuntimeEnvironment.getApplication();
		Field appData = AppData.class.getDeclaredField("appData");
		appData.setAccessible(true);
		appData.set(null, null);
		ColorInfo.setPercentageRatio(0);
		// AsyncTasks run at once on the calling thread; their onPostExecute waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** Writes a palette file through the app's own FileSystemHandler. */
	protected Palette writePalette(String name, int... colors) throws Exception {
		List<ColorInfo> list = new ArrayList<ColorInfo>();
		for (int color : colors) {
			list.add(new ColorInfo(color));
		}
		Palette palette = new Palette(name, list);
		new FileSystemHandler(context).write(palette);
		return palette;
	}

	protected File paletteFile(String name) {
		return new File(context.getExternalFilesDir(null), name + ".plt");
	}

	/** Starts the launcher activity the way the launcher does, from the package's launch intent. */
	protected ColoristaActivity startMain() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(ColoristaActivity.class, launch).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row view of a list or grid at a position, laid out on screen. */
	protected static View row(AdapterView<?> list, int position) {
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The options menu that the activity filled, as its action bar holds it. */
	protected static Menu menuOf(Activity activity) {
		idle();
		return findMenuView(activity.getWindow().getDecorView()).getMenu();
	}

	private static ActionMenuView findMenuView(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ActionMenuView found = findMenuView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static <T extends Activity> Intent nextStarted(Activity activity, Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
