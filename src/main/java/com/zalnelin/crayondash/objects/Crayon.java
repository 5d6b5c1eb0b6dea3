/*
 * Tracks the player crayon's position, vertical velocity and two hit boxes: an upright 19 by 100
 * box and a flat 100 by 19 box for the glide pose. update applies gravity, gliding and the death
 * fall to vy, then moves y and both boxes by it. The game calls jump, stopFall, setPosition and
 * hit in response to touches and collisions.
 */
package com.zalnelin.crayondash.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalnelin.crayondash.resources.GameResources;

public class Crayon {
    public float x;
    public float y;
    /**
     * Static, so each reset takes the next of the 10 colours in turn.
     */
    private static int lastColor = -1;
    private int color;
    private Rectangle hitbox, flatBox;
    public float vy;
    private boolean glide = false;
    private boolean canJump = true;
    private boolean flip;
    private boolean dead;

    public Crayon() {
        reset();
    }

    public void nextColor() {
        color = (lastColor + 1) % 10;
        lastColor = color;
    }

    public void setColor(int newColor) {
        this.color = newColor;
    }

    public void draw(SpriteBatch batch) {
        if (flip) {
            // The flipped pose is the texture rotated -90 degrees about its corner and raised 19
            // units, so it lies flat.
            batch.draw(GameResources.CRAYON[color], x, 19 + y, 0, 0, 19, 100, 1, 1, -90, 0, 0, 19, 100, false, false);
        } else {
            batch.draw(GameResources.CRAYON[color], x, y);
        }
    }

    public void setPosition(float setx, float sety) {
        x = setx;
        y = sety;
        hitbox = new Rectangle(setx, sety, 19, 100);
        flatBox = new Rectangle(setx, sety, 100, 19);
        vy = -0.0001f;
        canJump = true;
    }

    /**
     * vy is added to y unscaled, so it is a step per frame. A jump of .175 gives vy 35, and losing
     * 200 × delta, or about 3.3 a frame at 60 fps, it rises for roughly 10 frames.
     */
    public void update(float delta) {
        if (!flip) {
            if (vy > 0) {
                vy -= 200 * delta;
            } else if (glide) {
                flip(true);
                glide = false;
            } else {
                vy -= 100 * delta;
            }
            if (vy < -200) {
                vy = -200;
            }
        } else {
            // While flipped, upward motion is cancelled and the fall is a fixed 50 × delta per
            // frame, about 0.83 at 60 fps.
            if (vy > 0) {
                vy = -.001f;
            } else {
                vy = -50 * delta;
            }
        }
        if (dead) {
            vy -= 100 * delta;
            flip(false);
        }
        y += vy;
        hitbox.y += vy;
        flatBox.y += vy;
    }

    public float getVelocity() {
        return vy;
    }

    public boolean isDead() {
        return dead;
    }

    public void hit() {
        dead = true;
    }

    public void reset() {
        nextColor();
        setPosition(150, 500);
        vy = 0;
        dead = false;
        flip = false;
        hitbox = new Rectangle(150, 500, 19, 100);
    }

    public Rectangle getHitBox() {
        return flip ? flatBox : hitbox;
    }

    public void stopFall() {
        vy = 0;
        glide = false;
        flip = false;
    }

    public boolean jump(float strength) {
        boolean jumped = true;
        // glide is set even when the jump is refused, so holding the touch in the air leads to
        // gliding.
        glide = true;
        if (canJump) {
            canJump = false;
            // Strengths between 0 and .1 are raised to .1, so a jump gives vy of at least 20.
            if (strength < .1 && strength > 0) {
                strength = .1f;
            }
            vy = 200 * strength;
        } else {
            jumped = false;
        }
        return jumped;
    }

    public void flip(boolean side) {
        flip = side;
    }
}
