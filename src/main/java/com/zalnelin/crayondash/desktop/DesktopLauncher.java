/*
 * Starts the game on the desktop. It builds an LWJGL3 window configuration with a title, an 800 by
 * 480 window and a frame cap, then runs CrayonDash with the desktop platform addons.
 */
package com.zalnelin.crayondash.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zalnelin.crayondash.CrayonDash;
import com.zalnelin.crayondash.resources.DesktopAddons;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Crayon Dash");
        config.setWindowedMode(800, 480);
        // Jumps and falls move the crayon by a set amount each frame, so the frame rate is held at
        // 60 where vsync does not hold it (under Xvfb it runs near 1000).
        config.setForegroundFPS(60);
        // The constructor runs the game loop on this thread until the window closes.
        new Lwjgl3Application(new CrayonDash(new DesktopAddons()), config);
    }
}
