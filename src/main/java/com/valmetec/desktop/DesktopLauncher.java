package com.valmetec.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.valmetec.game.KrishnaGame;

/**
 * Desktop start: the game in an 800x480 window, with every platform (ads, sign-in) call skipped.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Krishna");
        config.setWindowedMode(800, 480);
        KrishnaGame game = new KrishnaGame("en");
        // Set before the application is built, since building it calls create() and then runs the
        // loop until the window closes.
        game.isDesktop = true;
        new Lwjgl3Application(game, config);
    }
}
