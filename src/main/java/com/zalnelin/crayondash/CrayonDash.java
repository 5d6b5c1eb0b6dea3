/*
 * Runs a side-scrolling game on libGDX: create builds the camera, sprite batch, a row of 22
 * pencils, the crayon player, clouds, font and sounds, and render draws and then updates
 * everything once per frame. The integer gameMode picks both the overlay render draws and the
 * update method it calls after the batch ends. A touch moves startGame to mainGame, falling off
 * the bottom moves mainGame to mainMenu, and the menu's top button leads back to startGame. Score
 * submission, ads, sharing and leaderboard calls all go through the Addons object passed to the
 * constructor.
 */
package com.zalnelin.crayondash;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.zalnelin.crayondash.objects.Clouds;
import com.zalnelin.crayondash.objects.Crayon;
import com.zalnelin.crayondash.objects.Pencil;
import com.zalnelin.crayondash.resources.Addons;
import com.zalnelin.crayondash.resources.GameResources;

import java.util.ArrayList;

public class CrayonDash implements ApplicationListener {
    /**
     * Static so that Pencil.update can read it directly; while it is true, pencils bob up and down
     * instead of staying at y = -117.
     */
    public static boolean cheat = false;
    private Clouds[] backgrounds;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Crayon player;
    /**
     * The same 22 pencils are reused for the whole session: each one that scrolls past x = -100 is
     * moved 1100 units right rather than replaced.
     */
    private ArrayList<Pencil> obs;
    // One of GameResources.MAIN_GAME, MAIN_MENU and START_GAME
    private int gameMode;
    /**
     * Seconds since the last mode change or menu tap; the start and menu screens ignore touches
     * until it passes 0.5.
     */
    private float delay;
    private int score = 0;
    private BitmapFont font;
    private Sound walk;
    private Sound die;
    private Sound jump;
    private boolean isSubmitted = false;
    private Addons addon;


    /**
     * Ads are hidden here, before create runs, and shown again only when a run ends.
     */
    public CrayonDash(Addons addon) {
        this.addon = addon;
        this.addon.showAds(false);
    }

    @Override
    public void create() {
        score = 0;
        addon.preLoading();
        // Must run before the pool and the GameResources textures are used below and in render.
        GameResources.init();
        gameMode = GameResources.START_GAME;
        camera = new OrthographicCamera();
        // Fixes an 800 by 480 world, so every position and touch band below is in these units
        // whatever the screen size.
        camera.setToOrtho(false, 800, 480);
        batch = new SpriteBatch();
        obs = new ArrayList<Pencil>();
        // 22 pencils at 50-unit spacing span 1100 units. When pencil 0 reaches -100, pencil 21 is
        // at 950, and the +1100 jump puts pencil 0 at about 1000, so the 50 spacing holds.
        for (int i = 0; i < 22; i++) {
            Pencil temp = GameResources.pool.obtain();
            temp.setPosition(i * 50, -117);
            obs.add(temp);
        }
        player = new Crayon();
        font = new BitmapFont(Gdx.files.internal("fonts/scorefont.fnt"), Gdx.files.internal("fonts/scorefont.png"), false);
        die = Gdx.audio.newSound(Gdx.files.internal("sounds/dead.mp3"));
        jump = Gdx.audio.newSound(Gdx.files.internal("sounds/jump.wav"));
        walk = Gdx.audio.newSound(Gdx.files.internal("sounds/moving.wav"));
        backgrounds = new Clouds[8];
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i] = new Clouds();
        }

    }

    @Override
    public void dispose() {
        batch.dispose();
        for (Texture t : GameResources.CRAYON) {
            t.dispose();
        }
        GameResources.ERASER.dispose();
        GameResources.GAMELOGO.dispose();
        GameResources.MENU_SUBMIT.dispose();
        for (Texture t : GameResources.PENCILS) {
            t.dispose();
        }
        GameResources.THINGS.dispose();
        die.dispose();
        font.dispose();
        jump.dispose();
        walk.dispose();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        // One batch pass draws clouds, then pencils, then the mode overlay, so each later draw
        // covers the earlier ones.
        batch.begin();
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i].draw(batch);
        }
        for (Pencil pencil : obs) {
            pencil.draw(batch);
        }
        switch (gameMode) {
            case GameResources.MAIN_GAME:
                player.draw(batch);
                GameResources.drawNumber(score, batch);
                break;
            case GameResources.MAIN_MENU:
                mainMenuDraw(batch);
                break;
            case GameResources.START_GAME:
                startGameDraw(batch);
                break;
        }
        batch.end();
        // Updates run after drawing, so each frame shows the state left by the previous frame's
        // update.
        delay += Gdx.graphics.getDeltaTime();
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i].update(Gdx.graphics.getDeltaTime());
            // A cloud past x = -300 is fully off screen and is respawned on the right with a new
            // speed, shape and height.
            if (backgrounds[i].x < -300) {
                backgrounds[i].createCloud();
            }
        }
        switch (gameMode) {
            case GameResources.MAIN_GAME:
                mainGame();
                break;
            case GameResources.MAIN_MENU:
                mainMenu();
                break;
            case GameResources.START_GAME:
                startGame();
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Releases the old resources and rebuilds all state through create, so coming back from a
        // pause restarts at the start screen with score 0.
        dispose();
        create();
    }

    /**
     * Advances one frame of play: moves the crayon, recycles and collides pencils, then reads the
     * touch for jumping or gliding.
     */
    public void mainGame() {
        player.update(Gdx.graphics.getDeltaTime());
        // Falling below -200 ends the run. Resetting menuX to -500 makes the menu slide in again.
        if (player.y < -200) {
            player.reset();
            gameMode = GameResources.MAIN_MENU;
            delay = 0;
            addon.showAds(true);
            menuX = -500;
        }
        for (Pencil pencil : obs) {
            pencil.update(Gdx.graphics.getDeltaTime());
            // Each recycled pencil also triggers a submission of the current score while signed
            // in, so the score is sent many times during a run.
            if (pencil.x < -100) {
                pencil.nextColor();
                pencil.setPoint();
                pencil.setPosition(pencil.x + 1100, pencil.y);
                if(addon.getSignedInGPGS()) {
                    addon.submitScoreGPPS(score,cheat);
                    isSubmitted = true;
                }
                else{
                    isSubmitted = false;
                }
            }
            // Collisions are checked only while alive, so a crayon that has hit a point falls
            // through the pencils until it drops below -200.
            if (!player.isDead() && pencil.didHit(player.getHitBox())) {
                // A pointed pencil kills the crayon. jump(.15f) gives an upward vy of 30 only if
                // canJump is still true, as it is when the crayon was standing on a pencil.
                if (pencil.isPointed()) {
                    player.hit();
                    player.flip(false);
                    player.jump(.15f);
                    die.play();
                } else {
                    // Landing snaps the crayon onto the top of the pencil's hit box, and
                    // setPosition re-enables jumping. getPoints returns the point once and then 0,
                    // so standing on one pencil for many frames scores it only once.
                    player.setPosition(150, pencil.y + pencil.getHitBox().height);
                    int tempPoints = pencil.getPoints();
                    score += tempPoints;
                    player.stopFall();
                    if (tempPoints != 0) {
                        walk.stop();
                        walk.play();
                    }
                }
            }
        }
        // Holding the touch jumps only on the first frame after landing. On later frames jump
        // still sets glide, which Crayon.update turns into the flat, slow-falling pose once vy is
        // no longer positive. Releasing the touch ends the glide pose.
        if (!player.isDead()) {
            if (Gdx.input.isTouched()) {
                if (player.jump(.175f)) {
                    jump.play();
                }
            } else {
                player.flip(false);
            }
        }
    }

    /**
     * Start screen: pencils scroll and recycle as in play, but the crayon is neither updated nor
     * drawn.
     */
    public void startGame() {
        for (Pencil pencil : obs) {
            pencil.update(Gdx.graphics.getDeltaTime());
            if (pencil.x < -100) {
                pencil.nextColor();
                pencil.setPoint();
                pencil.setPosition(pencil.x + 1100, pencil.y);
            }
        }
        // The 0.5-second wait keeps the menu tap that led here from also starting the run.
        if (Gdx.input.isTouched() && delay > .5) {
            gameMode = GameResources.MAIN_GAME;
            walk.play();
            score = 0;
        }
    }

    /**
     * Slides from -500 to 0 at 750 units a second, which takes about two thirds of a second after
     * each death.
     */
    float menuX = -500;

    private void mainMenu() {
        menuX += Gdx.graphics.getDeltaTime() * 750;

        if (menuX > 0) {
            menuX = 0;
        }
        for (Pencil pencil : obs) {
            pencil.update(Gdx.graphics.getDeltaTime());
            if (pencil.x < -100) {
                pencil.nextColor();
                pencil.setPoint();
                pencil.setPosition(pencil.x + 1100, pencil.y);
            }
        }
        if (Gdx.input.isTouched() && delay > .5) {
            // Unprojection turns screen pixels, with y pointing down, into camera units with y
            // pointing up, so the bands below line up with the menu image drawn at y = 200.
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // Three stacked bands in the left 300 units: 310 to 380 starts a new run, 260 to 310
            // opens the leaderboard, and 200 to 260 shares the last score. A touch exactly at 310
            // or 260 matches two bands and runs both.
            if (touchPos.x < 300) {
                if(touchPos.y <= 380 && touchPos.y>=310){
                    walk.play();
                    gameMode = GameResources.START_GAME;
                    delay = 0;
                    score = 0;
                    addon.showAds(false);
                }
                if(touchPos.y <= 310 && touchPos.y>=260){
                    walk.play();
                    if(!addon.getSignedInGPGS()){
                        addon.loginGPGS();
                    }
                    // The leaderboard is requested in the same tap as the login attempt.
                    addon.getLeaderboardGPGS();
                    delay = 0;
                }
                if(touchPos.y <= 260 && touchPos.y>=200){
                    addon.share(score);
                    delay = 0;
                }


            }
            // Tapping the logo toggles cheat mode
            if (touchPos.y >= 410 && touchPos.y < 450 && touchPos.x >= 555 && touchPos.x <= 595) {
                if (cheat) {
                    cheat = false;
                } else {
                    cheat = true;
                }
                // Resetting delay makes a held touch toggle the mode at most once every half
                // second.
                delay = 0;
            }
        }
    }

    private void mainMenuDraw(SpriteBatch batch) {
        // Drawn at x = menuX so the panel slides in from off screen.
        batch.draw(GameResources.MENU_SUBMIT, menuX, 200);

        // The cheat tap box in mainMenu, x 555 to 595 and y 410 to 450, begins 5 units right of
        // this logo's lower-left corner.
        batch.draw(GameResources.GAMELOGO,550,410);
        if (cheat) {
            // The font is shared with startGameDraw, so its scale is set back to 1 right after the
            // small text.
            font.getData().setScale(.25f, .25f);
            font.draw(batch, "Cheat Mode Activated!", 20, 450);
            font.getData().setScale(1, 1);
        }

        GameResources.drawNumber(score, batch);
    }

    /**
     * Draws the title one letter at a time, each in its own colour, and then the instructions in
     * smaller type.
     */
    private void startGameDraw(SpriteBatch batch) {

        font.setColor(Color.RED);
        font.draw(batch, "T", 180, 400);
        font.draw(batch, "S", 460, 400);
        font.setColor(Color.BLUE);
        font.draw(batch, "a", 230, 400);
        font.draw(batch, "t", 510, 400);
        font.setColor(Color.YELLOW);
        font.draw(batch, "p", 270, 400);
        font.draw(batch, "a", 550, 400);
        font.setColor(Color.MAGENTA);
        font.draw(batch, "T", 340, 400);
        font.draw(batch, "r", 590, 400);
        font.setColor(Color.GREEN);
        font.draw(batch, "o", 390, 400);
        font.draw(batch, "t", 630, 400);
        // Ends on white at scale 1, so later draws with this shared font start from that state.
        font.setColor(Color.WHITE);
        font.getData().setScale(.7f, .7f);

        font.draw(batch, "Tap to Jump.  Hold to glide!", 50, 325);
        font.getData().setScale(1, 1);

    }


}
