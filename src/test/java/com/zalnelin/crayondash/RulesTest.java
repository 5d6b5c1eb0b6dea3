/*
 * Checks single rules of the game objects and resources outside a full run: pencil type switching
 * and scoring, pencil hit areas, jump speed, digit drawing and cloud respawn. Most checks build
 * objects directly; the cloud check uses the game HeadlessGame creates and one frame.
 */
package com.zalnelin.crayondash;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalnelin.crayondash.objects.Clouds;
import com.zalnelin.crayondash.objects.Crayon;
import com.zalnelin.crayondash.objects.Pencil;
import com.zalnelin.crayondash.resources.GameResources;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The rules the jobs rest on, where a fault would slip past the job tests. */
public class RulesTest extends HeadlessGame {
    @Test
    public void pencilTypeRunsLastAtMostThreeAndOnlyEraserUpPencilsScore() {
        Pencil pencil = new Pencil();
        boolean last = pencil.isPointed();
        int run = 0;
        for (int i = 0; i < 300; i++) {
            pencil.setPoint();
            // Counts how many calls in a row gave the same type; no run may pass 3, and a tip-up
            // pencil is worth 0, an eraser-up one 1.
            run = pencil.isPointed() == last ? run + 1 : 1;
            last = pencil.isPointed();
            assertTrue("run of " + run, run <= 3);
            assertEquals(pencil.isPointed() ? 0 : 1, pencil.getPoints());
        }
    }

    @Test
    public void aTipUpPencilHitsOnlyThroughItsCentreStripAndStandsTaller() {
        Pencil pencil = new Pencil();
        while (!pencil.isPointed()) {
            pencil.setPoint();
        }
        pencil.setPosition(0, -117);
        // At y -117 a tip-up pencil is not hit at x 0 to 14, but is hit at x 34 and as high as y
        // 170.
        assertFalse(pencil.didHit(new Rectangle(0, 0, 14, 10)));
        assertTrue(pencil.didHit(new Rectangle(34, 0, 10, 10)));
        assertTrue(pencil.didHit(new Rectangle(20, 170, 10, 10)));

        while (pencil.isPointed()) {
            pencil.setPoint();
        }
        pencil.setPosition(0, -117);
        // Eraser-up, the same left edge hits, while y 148 is already above it.
        assertTrue(pencil.didHit(new Rectangle(0, 0, 14, 10)));
        assertFalse(pencil.didHit(new Rectangle(20, 148, 10, 10)));
    }

    @Test
    public void jumpStrengthIsRaisedToAtLeastATenth() {
        Crayon crayon = new Crayon();
        crayon.jump(.05f);
        // A strength of .05 gives the same 20 as .1 would, and .15 gives 30, so vy is 200 times
        // the raised strength.
        assertEquals(20, crayon.vy, 1e-4);
        crayon.setPosition(150, 148);
        crayon.jump(.15f);
        assertEquals(30, crayon.vy, 1e-4);
    }

    @Test
    public void drawNumberTakesOneDigitCellPerDigitRightToLeft() {
        List<String> cells = new ArrayList<>();
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
                cells.add((int) x + ":" + srcX + "," + srcY);
            }
        };
        GameResources.drawNumber(0, batch);
        // Digits go right to left from x 700 in 70 px steps, each a 100 px cell: 1 at (0,0), 3 at
        // (200,0), 7 at (100,100), 0 at (400,100).
        assertEquals(List.of("700:400,100"), cells);
        cells.clear();
        GameResources.drawNumber(3071, batch);
        assertEquals(List.of("700:0,0", "630:100,100", "560:400,100", "490:200,0"), cells);
    }

    @Test
    public void aCloudPastMinus300RespawnsOnTheRight() {
        Clouds[] clouds = field("backgrounds");
        clouds[0].x = -301;
        clouds[1].x = -299;
        frames(1);
        // Only the cloud past -300 jumps to 900 or beyond; the one at -299 keeps moving left.
        assertTrue(clouds[0].x >= 900);
        assertTrue(clouds[1].x < -299);
    }
}
