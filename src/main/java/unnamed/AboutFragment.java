/*
 * Shows the bundled about page in a web dialog and pins an app version label to the bottom-right
 * corner of the inflated layout. It picks the German or English asset by locale. The two URL
 * getters differ only in where they read the locale: the landscape one uses the JVM default
 * locale, and the other uses the configuration of the current MainActivity, so that activity must
 * exist when getUrl runs. Returning false from shouldHandleUrl leaves every link to the web view.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.Locale;

public class AboutFragment extends WebDialogFragment {

    private final String logTag = getClass().getName()+": ";

    public static String getTagName() {
        return AboutFragment.class.getSimpleName();
    }

    @Override
    public final String getLandscapeUrl() {
        // Locale.toString gives strings like "de_DE" or "en_US". Any value starting with "de"
        // selects the German page, and every other locale falls back to English.
        String languageCode = Locale.getDefault().toString();
        final String ABOUT_SCREEN_DE_URL = "file:///android_asset/about_de.html";
        final String ABOUT_SCREEN_EN_URL = "file:///android_asset/about_en.html";
        return languageCode.startsWith("de") ? ABOUT_SCREEN_DE_URL : ABOUT_SCREEN_EN_URL;
    }

    @Override
    public final String getUrl() {
        // The locale is read through MainActivity's resources, so a null current instance throws
        // here.
        String languageCode = MainActivity.getCurrentInstance().getResources().getConfiguration().locale.toString();
        final String ABOUT_SCREEN_DE_URL = "file:///android_asset/about_de.html";
        final String ABOUT_SCREEN_EN_URL = "file:///android_asset/about_en.html";
        return languageCode.startsWith("de") ? ABOUT_SCREEN_DE_URL : ABOUT_SCREEN_EN_URL;
    }

    @Override
    public final Boolean shouldHandleUrl(WebView view, String url) {
        return false;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The label is added only when the superclass returns a RelativeLayout; any other view is
        // returned unchanged.
        if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            RelativeLayout.LayoutParams layoutParams = null;
            TextView versionView = new TextView(getActivity());

            // For example, versionName "1.2" and versionCode 7 give "App Version:1.2 / 7".
            if (MainActivity.getCurrentInstance() != null && MainActivity.getCurrentInstance().getPackageInfo() != null) {
                PackageInfo packageInfo = MainActivity.getCurrentInstance().getPackageInfo();
                versionView.setText("App Version:" + packageInfo.versionName + " / " + packageInfo.versionCode);
            } else {
                versionView.setText("App Version: Not Available");
            }
            // Wrap-content params with bottom and right alignment place the label in the lower
            // right corner, over the web content.
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeLayout.addView(versionView, layoutParams);
        }
        return view;
    }
}
