package com.valmetec.game.screens;

import com.valmetec.game.GameDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {
    @Test
    public void loadingScreenOpensTheMenu() {
        GameDriver driver = GameDriver.startAtMenu();
        assertEquals("MenuScreen", driver.screenName());
    }
}
