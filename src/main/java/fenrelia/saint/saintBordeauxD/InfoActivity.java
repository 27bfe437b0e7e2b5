/*
 * Shows an info screen whose buttons either open Play Store pages or send this package's name to
 * an installed launcher through a custom intent action. The layout binds each public handler by
 * name, and each handler starts one intent and finishes the activity. The theme button first
 * checks for two launcher packages and falls back to the store page of the free one.
 */
package fenrelia.saint.saintBordeauxD;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class InfoActivity extends Activity {
    private static final String TAG = InfoActivity.class.getSimpleName();

    public static final String EXTRA_OPEN = "open";
    public static final String THEME = "theme";


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);


    }

    public void onButtonLink1Click(View view)
    {
        // finish() only marks the activity to close, so calling it before startActivity still
        // launches the store intent from this context.
        finish();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Saint"));
        startActivity(marketIntent);
    }
    public void onButtonMoreSmartLauncherClick(View view)
    {
        finish();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Saint+smartlauncher"));
        startActivity(marketIntent);
    }
    public void onButtonMoreCollectionsClick(View view)
    {
        finish();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="));
        startActivity(marketIntent);
    }
    /**
     * The free package is checked first, so it wins when both are installed. Both installed
     * branches send the same intent with getPackageName() under "package", which tells the
     * launcher which theme package to apply.
     */
    public void onButton1Click(View view)
    {
        boolean installedFREE = appInstalledOrNot("fenrelia.flowerfree");
        boolean installedPRO = appInstalledOrNot("fenrelia.flowerpro");
        if (installedFREE) {
            Intent intent = new Intent(Intent.ACTION_MAIN).setAction("fenrelia.smartlauncher.setGSLTHEME");
            // These flags start the target in its own task and bring an existing instance forward
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("package", getPackageName());
            startActivity(intent);
            this.finish();
        }
        else if (installedPRO)
        {
            Intent intent = new Intent(Intent.ACTION_MAIN).setAction("fenrelia.smartlauncher.setGSLTHEME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("package", getPackageName());
            startActivity(intent);
            this.finish();
        }
        else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fenrelia.flowerfree"));
            startActivity(marketIntent);
            this.finish();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false.
     * GET_ACTIVITIES only shapes the returned info, and that info is discarded.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
