package com.zalnelin.crayondash.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalnelin.crayondash.CrayonDash;
import com.zalnelin.crayondash.resources.GameResources;

public class Pencil {
    private int color;
    /**
     * lastColor, sameTypeCount and eraserUp are static, so the colour order and type runs are shared
     * by all pencils.
     */
    private static int lastColor = 0;
    public float x, y;
    private Rectangle hitbox;
    private static int speed = 150;
    private static int sameTypeCount = 0;
    private boolean safe;
    private int points = 0;
    private static boolean eraserUp = false;
    private int vSpeed;

    public Pencil() {
        nextColor();
        setPoint();
        setPosition(1000, -117);
        vSpeed = (int) (Math.random() * 150) + 50;
    }

    public void nextColor() {
        color = (lastColor + 1) % 10;
        lastColor = color;
    }

    public void setColor(int newColor) {
        this.color = newColor;
    }

    public void draw(SpriteBatch batch) {
        if (!safe) {
            batch.draw(GameResources.PENCILS[color], x, y);
        } else {
            batch.draw(GameResources.PENCILS[color], x, y, 0, 100, 50, 200);
            batch.draw(GameResources.ERASER, x - 2, y + 190);
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        if (!safe) {
            // A pencil with the eraser up gets a box 265 tall, so its top matches the drawn
            // eraser.
            hitbox = new Rectangle(x, y, 50, 300);
        } else {
            hitbox = new Rectangle(x, y, 50, 265);
        }
    }

    public void update(float delta) {
        x -= speed * delta;
        hitbox.x -= speed * delta;
        if (CrayonDash.cheat) {
            y += vSpeed * delta;
            hitbox.y += vSpeed * delta;
            // Cheat mode bobs the pencil between -117 and 0, reversing at either end.
            if ((this.y > 0 && vSpeed > 0) || (this.y < -117 && vSpeed < 0)) {
                vSpeed *= -1;
            }
        } else {
            y = -117;
            hitbox.y = -117;
        }

    }

    public void setPoint() {
        // The chance of switching type rises as sameTypeCount grows. With sameTypeCount at 3 the
        // range is 0 to 1, so choice is always 0 and a switch is forced.
        int choice = (int) (Math.random() * (4 - sameTypeCount));
        points = 0;
        if (choice == 0) {
            if (eraserUp) {
                eraserUp = false;
            } else {
                eraserUp = true;
            }
            sameTypeCount = 0;
        }
        if (eraserUp) {
            points = 1;
        }
        sameTypeCount++;
        // The static eraserUp flag becomes safe. isPointed returns the opposite, so a safe pencil
        // scores 1 and can be landed on.
        safe = eraserUp;
    }

    public boolean didHit(Rectangle obs) {
        return safe ? hitbox.overlaps(obs) : getHitBox().overlaps(obs);
    }

    public int getPoints() {
        int temp = points;
        points = 0;
        return temp;
    }

    public Rectangle getHitBox() {
        // A pencil with the tip up hits only through a 20-wide centre strip, 15 in from its left
        // edge.
        return safe ? hitbox : new Rectangle(hitbox.x + 15, hitbox.y, 20, hitbox.height);
    }

    public boolean isPointed() {
        return !safe;
    }
}
