/*
 * Moves a background cloud left at its own speed and draws it as one of four regions of the THINGS
 * texture. createCloud picks a speed of 2 to 52 units a second, a region, an x of 900 to 1000 and
 * a y of 100 to 400, and the game respawns the cloud through it once the cloud passes x = -300.
 */
package com.zalnelin.crayondash.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalnelin.crayondash.resources.GameResources;

public class Clouds {
    public float x;

    public float y;
    public float rate;
    int type;
    /**
     * Counts clouds ever built. The constructor replaces the random x with count × 100, so the
     * first 8 clouds start spread from 100 to 800.
     */
    static int clouds;

    public Clouds() {
        createCloud();
        clouds++;
        x = clouds * 100;
    }

    public void createCloud() {
        rate = (float) (Math.random() * 50 + 2);
        type = (int) (Math.random() * 4);
        x = (float) (Math.random() * 100) + 900;
        y = (float) (Math.random() * 300) + 100;
    }

    public void update(float delta) {
        x -= rate * delta;
    }

    public void draw(SpriteBatch batch) {
        switch (type) {
            case 0:
                batch.draw(GameResources.THINGS, x, y, 0, 200, 300, 150);
                break;
            case 1:
                batch.draw(GameResources.THINGS, x, y, 300, 200, 200, 150);
                break;
            case 2:
                batch.draw(GameResources.THINGS, x, y, 0, 350, 200, 150);
                break;
            case 3:
                batch.draw(GameResources.THINGS, x, y, 200, 350, 300, 150);
                break;
        }
    }
}
