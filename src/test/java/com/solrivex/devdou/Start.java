package com.solrivex.devdou;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): the backend stand-in, then the app from its launcher under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("Backend stand-in: " + backend.url());
        if (screen == null) {
            System.out.println("Opened: Splash, stopped by its install check: " + shownDialog());
            return;
        }
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        System.out.println("Shows: " + texts(screen.getWindow().getDecorView()));
        System.out.println("Dialog: " + shownDialog());
    }
}
