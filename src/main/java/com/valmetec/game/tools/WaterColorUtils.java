/*
 * Picks one of eight fixed RGB colors at random and returns it as a new three-float array.
 */
package com.valmetec.game.tools;

import com.badlogic.gdx.math.MathUtils;

public class WaterColorUtils {


    /**
     * MathUtils.random(1,10) includes both ends. Rolls 1 to 7 each choose one color (10% each),
     * and 8, 9 and 10 all go to the default red, for a 30% chance.
     */
    public static float[] getRandomColor()
    {
        float[] decimalColor = null;
        int randomN = MathUtils.random(1,10);
        switch (randomN)
        {
            case 1:
                 decimalColor = getDecimalColor(0f,1f,0f);
                break;
            case 2:
                decimalColor = getDecimalColor(0f,0f,1f);
                break;
            case 3:
                decimalColor = getDecimalColor(1f,1f,0f);
                break;
            case 4:
                decimalColor = getDecimalColor(0f,1f,1f);
                break;
            case 5:
                decimalColor = getDecimalColor(1f, 0f, 1f);
                break;
            case 6:
                decimalColor = getDecimalColor(0.502f, 0f, 0f);
                break;
            case 7:
                decimalColor = getDecimalColor(0f, 0.502f, 0f);
                break;
                default:
                    decimalColor = getDecimalColor(1f,0f,0f);

        }
        return decimalColor;
    }

    /**
     * Index 0 is red, 1 green and 2 blue, each between 0 and 1. Each call makes a new array, so
     * callers may change it freely.
     */
    private static float[] getDecimalColor(float r,float g, float b)
    {
        float[] color = new float[3];
        color[0] = r;
        color[1] = g;
        color[2] = b;
        return color;
    }

}
