/*
 * Robolectric tests of the info screen, started through the package's launcher intent. `launch`
 * builds a fresh activity, and `click` presses a button, checks that the activity finishes and
 * returns the intent it started. `install` registers fake packages so the set-theme button can
 * find a launcher. The tests cover button labels, store search links, the theme request sent to an
 * installed launcher, and the store-page fallback when no launcher is installed.
 */
package fenrelia.saint.saintBordeauxD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /** Starts the activity that the manifest names for the package's launcher entry. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        // The component of the package's launch intent names the manifest's launcher activity, and
        // that class is loaded by reflection.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("fenrelia.saint.saintBordeauxD");
        Class<? extends Activity> activity =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // buttons are looked up.
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    private static Intent click(Activity activity, int button) {
        // performClick returns true only when a click listener is attached.
        assertTrue(activity.findViewById(button).performClick());
        assertTrue(activity.isFinishing());
        // Returns null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void install(String packageName) {
        // A PackageInfo with only a package name is enough for the shadow package manager to
        // report the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void launcherEntryOpensTheScreenWithItsButtons() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof InfoActivity);
        int[][] buttons = {
                {R.id.button1, R.string.set_theme},
                {R.id.ButtonLink1, R.string.more_themes},
                {R.id.ButtonMoreSmartLauncher, R.string.moreSmartLauncher_button},
                {R.id.ButtonMoreCollections, R.string.morecollections_button}};
        for (int[] button : buttons) {
            assertEquals(activity.getString(button[1]), ((Button) activity.findViewById(button[0])).getText().toString());
        }
    }

    @Test
    public void storeButtonsOpenTheirSearchAndClose() throws Exception {
        // Each row pairs a button id with its expected data URI.
        Object[][] buttons = {
                {R.id.ButtonLink1, "market://search?q=Saint"},
                {R.id.ButtonMoreSmartLauncher, "market://search?q=Saint+smartlauncher"},
                {R.id.ButtonMoreCollections, "market://search?q="}};
        for (Object[] button : buttons) {
            // Each click finishes its activity, so every row launches a new one.
            Intent started = click(launch(), (Integer) button[0]);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(button[1], started.getDataString());
        }
    }

    @Test
    public void setThemeAsksTheFreeOrElseTheProLauncher() throws Exception {
        // Installs add up within this test: the first pass has only the pro package, the second
        // has both.
        for (String launcherPackage : new String[] {"fenrelia.flowerpro", "fenrelia.flowerfree"}) {
            install(launcherPackage);
            Intent started = click(launch(), R.id.button1);
            assertEquals("fenrelia.smartlauncher.setGSLTHEME", started.getAction());
            assertEquals("fenrelia.saint.saintBordeauxD", started.getStringExtra("package"));
            // The flags must match exactly, so an extra flag fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        }
    }

    @Test
    public void setThemeWithoutLauncherOpensItsStorePage() throws Exception {
        // No launcher package is installed here, so the click takes the store fallback.
        Intent started = click(launch(), R.id.button1);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=fenrelia.flowerfree", started.getDataString());
    }
}
