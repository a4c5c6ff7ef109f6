package com.valmetec.game.screens;

import com.valmetec.game.GameDriver;
import com.valmetec.game.ui.AssetLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {
    @Test
    public void loadingScreenOpensTheMenuAndPlayOpensTheLevelMap() {
        GameDriver driver = GameDriver.startAtMenu();
        driver.render(120);
        driver.tap(AssetLoader.playButton);
        assertEquals("StageLevelsSlidersScreen", driver.screenName());
    }
}
