/*
 * Holds the game's shared textures, colour indices and run timer as static state, and draws scores
 * as digit sprites. The four single textures load when the class is first used, but the pencil and
 * crayon arrays stay empty until init runs. init then reloads everything and resets the pool,
 * timer and best score, and reset folds the timer into the best score between runs.
 */
package com.zalnelin.crayondash.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalnelin.crayondash.tools.PencilPool;

public class GameResources
{
    public static final int MAIN_GAME = 0;
    public static final int MAIN_MENU = 1;
    public static final int START_GAME = 2;

	/**
	 * Both arrays are indexed by the colour constants below and hold nulls until init fills all
	 * ten slots.
	 */
	public static Texture[] PENCILS = new Texture[10];
	public static Texture[] CRAYON = new Texture[10];
	/**
	 * These load in the static initializer, so the class must not be touched before libGDX file
	 * access is ready.
	 */
	public static Texture MENU_SUBMIT = new Texture(Gdx.files.internal("texture/menu_submit.png"));
	public static Texture ERASER = new Texture(Gdx.files.internal("texture/eraser.png"));
	public static Texture THINGS = new Texture(Gdx.files.internal("texture/cloudsandthings.png"));
	public static Texture GAMELOGO = new Texture(Gdx.files.internal("texture/gamelogo.png"));
	
	/**
	 * Colour indices 0 to 9 into PENCILS and CRAYON; they are mutable, so init sets them back.
	 */
	public static int RED = 0;
	public static int BLUE = 1;
	public static int GREEN = 2;
	public static int PURPLE = 3;
	public static int HOT_PINK = 4;
	public static int BROWN = 5;
	public static int ORANGE = 6;
	public static int YELLOW = 7;
	public static int PINK = 8;
	public static int LIGHT_BLUE = 9;
	
	public static PencilPool pool = new PencilPool();
	public static float clock = 0f;
	public static float highScore = 0;
	
	/**
	 * Keeps the larger of the two values, e.g. clock 12.5 with highScore 9 sets highScore to 12.5,
	 * and then clock goes back to zero.
	 */
	public static void reset() {
		if (clock > highScore) {
			highScore = clock;
		}
		clock = 0f;
	}
	
	public static void init() {

	        PENCILS[RED] = new Texture(Gdx.files.internal("texture/red_pencil.png"));
	        PENCILS[BLUE] = new Texture(Gdx.files.internal("texture/blue_pencil.png"));
	        PENCILS[GREEN] = new Texture(Gdx.files.internal("texture/green_pencil.png"));
	        PENCILS[PURPLE] = new Texture(Gdx.files.internal("texture/purple_pencil.png"));
	        PENCILS[HOT_PINK] = new Texture(Gdx.files.internal("texture/hot_pink_pencil.png"));
	        PENCILS[BROWN] = new Texture(Gdx.files.internal("texture/brown_pencil.png"));
	        PENCILS[ORANGE] = new Texture(Gdx.files.internal("texture/orange_pencil.png"));
	        PENCILS[YELLOW] = new Texture(Gdx.files.internal("texture/yellow_pencil.png"));
	        PENCILS[PINK] = new Texture(Gdx.files.internal("texture/pink_pencil.png"));
	        PENCILS[LIGHT_BLUE] = new Texture(Gdx.files.internal("texture/light_blue_pencil.png"));
	        
	        CRAYON[RED] = new Texture(Gdx.files.internal("texture/red_crayon.png"));
	        CRAYON[BLUE] = new Texture(Gdx.files.internal("texture/blue_crayon.png"));
	        CRAYON[GREEN] = new Texture(Gdx.files.internal("texture/green_crayon.png"));
	        CRAYON[PURPLE] = new Texture(Gdx.files.internal("texture/purple_crayon.png"));
	        CRAYON[HOT_PINK] = new Texture(Gdx.files.internal("texture/hot_pink_crayon.png"));
	        CRAYON[BROWN] = new Texture(Gdx.files.internal("texture/brown_crayon.png"));
	        CRAYON[ORANGE] = new Texture(Gdx.files.internal("texture/orange_crayon.png"));
	        CRAYON[YELLOW] = new Texture(Gdx.files.internal("texture/yellow_crayon.png"));
	        CRAYON[PINK] = new Texture(Gdx.files.internal("texture/pink_crayon.png"));
	        CRAYON[LIGHT_BLUE] = new Texture(Gdx.files.internal("texture/light_blue_crayon.png"));

		// Disposing first frees the textures created at class load or by an earlier init before
		// new ones replace them.
		MENU_SUBMIT.dispose();
		ERASER.dispose();
		THINGS.dispose();
		GAMELOGO.dispose();
		MENU_SUBMIT = new Texture(Gdx.files.internal("texture/menu_submit.png"));
		ERASER = new Texture(Gdx.files.internal("texture/eraser.png"));
		THINGS = new Texture(Gdx.files.internal("texture/cloudsandthings.png"));
		GAMELOGO = new Texture(Gdx.files.internal("texture/gamelogo.png"));
		
		RED = 0;
		BLUE = 1;
		GREEN = 2;
		PURPLE = 3;
		HOT_PINK = 4;
		BROWN = 5;
		ORANGE = 6;
		YELLOW = 7;
		PINK = 8;
		LIGHT_BLUE = 9;
		
		// A fresh pool drops any pencils freed into the old one, and the best score is cleared as
		// well.
		pool = new PencilPool();
		clock = 0f;
		highScore = 0;
	}
	
	/**
	 * Draws the digits right to left from x 700 at y 300, stepping 70 px per digit while each
	 * glyph is 100 px wide, so the glyphs overlap. For 42, the 2 lands at x 700 and the 4 at 630.
	 * The do-while draws a single 0 for zero, and a negative score draws nothing because its
	 * remainders match no case.
	 */
	public static void drawNumber(int score, SpriteBatch batch) {
		int pos = 700;
		do {
			int current = score % 10;
			
			// The glyphs sit in a 100 px grid on the sheet: 1 to 5 run across source y 0, and 6 to
			// 9 and then 0 run across source y 100.
			switch(current) {
			case 0:
				batch.draw(THINGS, pos, 300, 400, 100, 100, 100);
				break;
			case 1:
				batch.draw(THINGS, pos, 300, 0, 0, 100, 100);
				break;
			case 2:
				batch.draw(THINGS, pos, 300, 100, 0, 100, 100);
				break;
			case 3:
				batch.draw(THINGS, pos, 300, 200, 0, 100, 100);
				break;
			case 4:
				batch.draw(THINGS, pos, 300, 300, 0, 100, 100);
				break;
			case 5:
				batch.draw(THINGS, pos, 300, 400, 0, 100, 100);
				break;
			case 6:
				batch.draw(THINGS, pos, 300, 0, 100, 100, 100);
				break;
			case 7:
				batch.draw(THINGS, pos, 300, 100, 100, 100, 100);
				break;
			case 8:
				batch.draw(THINGS, pos, 300, 200, 100, 100, 100);
				break;
			case 9:
				batch.draw(THINGS, pos, 300, 300, 100, 100, 100);
				break;
			}				
			score = score / 10;
			pos -= 70;
		} while(score > 0);
	}
	
	
}
