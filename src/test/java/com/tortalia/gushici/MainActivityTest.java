package com.tortalia.gushici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsBridgeThatLoadsLocalhost() {
        // Registers a WebView provider package with the shadow before launch, so code reading the
        // current WebView package finds one.
        var webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tortalia.gushici");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume before the URL is read.
        var view = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge().getWebView();
        assertEquals("https://localhost", shadowOf(view).getLastLoadedUrl());
    }
}
