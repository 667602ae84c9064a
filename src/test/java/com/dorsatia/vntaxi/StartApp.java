package com.dorsatia.vntaxi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandIns;

/**
 * The app's start (not a test): runs the stand-in servers, launches the app as the launcher does,
 * allows the permission prompt, and prints the screen it reaches and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandIns standIns = StandIns.start();
        try {
            Activity screen = AppDriver.openAsUser(AppDriver.launch());
            AppDriver.idle(500);
            System.out.println("SCREEN: " + screen.getClass().getName());
            for (String text : AppDriver.visibleTexts(screen)) System.out.println("  " + text);
            File png = new File("target/screen.png");
            AppDriver.savePng(screen, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            AppDriver.finish();
            standIns.stop();
        }
    }
}
