package com.valmetec.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.valmetec.game.screens.TestGameScreen;
import com.valmetec.game.ui.AssetLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Test support: runs the real KrishnaGame, as the desktop start does, on libGDX's headless files
 * and audio, with an 800x480 screen, a GL20 standing in for the GPU (shader compile and link
 * succeed, everything else does nothing) and an input whose keys and touches a test sets.
 */
public class GameDriver {
    /**
     * The same size as the desktop window, so layouts match the desktop start.
     */
    public static final int WIDTH = 800, HEIGHT = 480;

    /**
     * Static because Gdx is global: one input and one error set serve every driver in the JVM, and
     * errors is never cleared here.
     */
    public static final TestInput input = new TestInput();
    public static final Set<String> errors = new HashSet<String>();

    public final KrishnaGame game;

    /** Starts the game on the saves left by an earlier start, or on the shipped seeds if none. */
    public GameDriver() {
        // Gdx has to be in place before create(), which reaches files, graphics and GL through it.
        initGdx();
        game = new KrishnaGame("en");
        // As on the desktop start, so the platform calls for ads and sign-in are skipped.
        game.isDesktop = true;
        game.create();
    }

    /** Removes the saves, so the next start seeds them from the shipped files. */
    public static void clearSaves() {
        initGdx();
        // Removes the whole local data directory, not only the game-state file.
        Gdx.files.local("data").deleteDirectory();
    }

    /** Starts on fresh saves and renders until the loading screen has opened the menu. */
    public static GameDriver startAtMenu() {
        clearSaves();
        GameDriver driver = new GameDriver();
        // The loading screen's own frames are tried by StartTest; here the queued assets load at once.
        driver.game.getAssetLoader().getAssetManager().finishLoading();
        // Bounded only by renderUntil's two-minute limit.
        driver.renderUntil(() -> driver.screenName().equals("MenuScreen"));
        return driver;
    }

    /**
     * Starts on fresh saves, buys the given shop guns (ids, state 1) and opens level n as the level
     * map does (level set, story page tapped), up to its level info popup.
     */
    public static GameDriver openLevel(int level, int... unlockedGuns) {
        GameDriver driver = startAtMenu();
        for (int gun : unlockedGuns)
            driver.game.getWaterGunInfoManager().unlockGun(gun, 1);
        driver.game.getLevelManager().unlockLevel(level);
        driver.game.getGameState().setLevel(level);
        driver.openSetLevel();
        return driver;
    }

    /**
     * Opens level n as {@link #openLevel} does, with the given shop guns bought first, and starts it
     * with the level info popup's play button.
     */
    public static GameDriver playLevel(int level, int... unlockedGuns) {
        GameDriver driver = openLevel(level, unlockedGuns);
        driver.tap(AssetLoader.playButton);
        return driver;
    }

    /** Opens the level the game state holds as the level map does (story page tapped), up to its level info popup. */
    public void openSetLevel() {
        game.gotoStoryScreenScreen(5);
        // The story page is that stage's only actor, and tapping it goes on to the play screen.
        tap(stage().getActors().first());
        render(1);
    }

    /** The play screen that is showing. */
    public TestGameScreen playScreen() {
        // Throws ClassCastException when another screen is showing.
        return (TestGameScreen) game.getScreen();
    }

    public String screenName() {
        // Fails with ClassCastException for a screen that does not extend AbstractScreen.
        return ((com.valmetec.game.screens.AbstractScreen) game.getScreen()).screenName;
    }

    public void render(int frames) {
        for (int i = 0; i < frames; i++)
            game.render();
    }

    /** Renders frames until the condition holds; fails after two minutes. */
    public void renderUntil(BooleanSupplier condition) {
        // Wall-clock limit, so a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("condition not reached");
            game.render();
        }
    }

    /** The stage that takes input now (the current screen's or popup's). */
    public Stage stage() {
        // Null until a screen sets an input processor.
        return (Stage) input.processor;
    }

    /**
     * The visible image button of the input stage whose up image is the given texture (buttons are
     * made from AssetLoader's textures); fails when there is none.
     */
    public ImageButton button(Texture up) {
        ImageButton found = findButton(stage().getRoot(), up);
        if (found == null)
            fail("no button with that image");
        return found;
    }

    private static ImageButton findButton(Group group, Texture up) {
        for (Actor actor : group.getChildren()) {
            // Hidden actors and everything inside a hidden group are skipped, as a player could
            // not tap them.
            if (!actor.isVisible())
                continue;
            // Textures are compared by identity, so it must be the same AssetLoader object the
            // button was made from; the first match in drawing order wins.
            if (actor instanceof ImageButton && ((ImageButton) actor).getStyle().up instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((ImageButton) actor).getStyle().up).getRegion().getTexture() == up)
                return (ImageButton) actor;
            if (actor instanceof Group) {
                ImageButton inner = findButton((Group) actor, up);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    /** Taps the visible button of the input stage whose up image is the given texture. */
    public void tap(Texture up) {
        tap(button(up));
    }

    /** Touches the middle of the actor and lets go, through the current input processor. */
    public void tap(Actor actor) {
        // The actor's centre goes to stage and then to screen coordinates (y down), the form touch
        // events arrive in.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap((int) point.x, (int) point.y);
    }

    /** Touches a point given in screen pixels (y down) and lets go. */
    public void tap(int x, int y) {
        hold(x, y, 0);
    }

    /**
     * Touches a point given in screen pixels (y down), renders some frames while the finger stays
     * and lets go, both through the input processor that took the touch.
     */
    public void hold(int x, int y, int frames) {
        // Kept before the touch, so touchUp reaches the same processor even when a rendered frame
        // sets another.
        InputProcessor processor = input.processor;
        // The polled state (isTouched, getX, getY) shows the touch as well as the event does.
        input.touch(x, y);
        processor.touchDown(x, y, 0, 0);
        render(frames);
        // Cleared before touchUp, so a handler that polls isTouched sees the finger already up.
        input.touched = false;
        processor.touchUp(x, y, 0, 0);
    }

    /**
     * Holds the play screen's HUD item (a GameControlOverlay field, e.g. "pauseLayoutItem") just
     * inside the bottom-left corner where the layout put it, for some frames, and lets go.
     */
    public void holdHud(String item, int frames) {
        Object placed = field(field(playScreen(), "gameControlOverlay"), item);
        // Example: an item placed at x 20, y 30 (y up) is touched at screen point 30, 480 - 30 -
        // 10 = 440 (y down).
        hold((int) (float) (Float) field(placed, "x") + 10, HEIGHT - (int) (float) (Float) field(placed, "y") - 10, frames);
    }

    /** The actors of the type on the input stage, nested ones included, in drawing order. */
    public <T> Array<T> actors(Class<T> type) {
        Array<T> found = new Array<T>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T> void collect(Group group, Class<T> type, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor))
                found.add(type.cast(actor));
            if (actor instanceof Group)
                collect((Group) actor, type, found);
        }
    }

    /** Whether the input stage shows a button whose up image is the given texture (see {@link #button}). */
    public boolean shows(Texture up) {
        return findButton(stage().getRoot(), up) != null;
    }

    /** The value of the named field, declared by the owner's class or a superclass, however private. */
    public static Object field(Object owner, String name) {
        // Walks up from the object's own class, so when a subclass and a superclass share a field
        // name the subclass's wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
            for (Field field : type.getDeclaredFields())
                if (field.getName().equals(name))
                    try {
                        field.setAccessible(true);
                        return field.get(owner);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
        // An AssertionError, so a renamed field fails the test at once.
        throw new AssertionError("no field " + name + " in " + owner.getClass().getName());
    }

    static synchronized void initGdx() {
        // Set once per JVM: later drivers reuse the first GL, application, files and input;
        // synchronized so concurrent starts cannot set them twice.
        if (Gdx.gl != null)
            return;
        // The headless application is not used here, so libGDX's native library is loaded by hand.
        GdxNativesLoader.load();
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            // Compile and link report success, otherwise ShaderProgram would treat every shader as
            // failed.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (method.getReturnType() == int.class)
                return name.startsWith("glGen") || name.startsWith("glCreate") || name.equals("glGetUniformLocation") ? 1 : 0;
            if (method.getReturnType() == boolean.class)
                return false;
            if (method.getReturnType() == String.class)
                return "";
            // Void methods and every other object result return null.
            return null;
        });
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class}, (proxy, method, args) -> {
            // Every logged error is kept for tests to check and printed with its tag and any
            // exception.
            if (method.getName().equals("error")) {
                errors.add(args[1].toString());
                System.out.println("[" + args[0] + "] " + args[1] + (args.length > 2 ? " " + args[2] : ""));
            }
            // Code that branches on the platform sees a headless desktop.
            if (method.getName().equals("getType"))
                return Application.ApplicationType.HeadlessDesktop;
            if (method.getReturnType() == int.class || method.getReturnType() == long.class)
                return 0;
            if (method.getReturnType() == boolean.class)
                return false;
            return null;
        });
        // Local paths resolve against the working directory, so saves stay there from one start to
        // the next.
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.input = input;
        // Both fields are set, since libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return WIDTH;
            }

            @Override
            public int getHeight() {
                return HEIGHT;
            }

            @Override
            public int getBackBufferWidth() {
                return WIDTH;
            }

            @Override
            public int getBackBufferHeight() {
                return HEIGHT;
            }

            @Override
            public float getDeltaTime() {
                // A fixed 60 fps step, so every render advances the game by the same time.
                return 1 / 60f;
            }

            @Override
            public GL20 getGL20() {
                return Gdx.gl20;
            }
        };
    }

    /** Keys held, keys just pressed and one touch, as a test sets them. */
    public static class TestInput extends MockInput {
        /**
         * Whatever the game set last; taps are sent to it directly.
         */
        public InputProcessor processor;
        public final Set<Integer> keys = new HashSet<Integer>();
        public final Set<Integer> justPressed = new HashSet<Integer>();
        public boolean touched;
        public int x, y;

        public void touch(int x, int y) {
            this.x = x;
            this.y = y;
            touched = true;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public boolean isKeyPressed(int key) {
            return keys.contains(key);
        }

        @Override
        public boolean isKeyJustPressed(int key) {
            // remove lets a press count once: the first check returns true, later ones false until
            // the test adds it again.
            return justPressed.remove(key);
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public boolean isTouched(int pointer) {
            // Only pointer 0 can ever be touched.
            return touched && pointer == 0;
        }

        @Override
        public int getX(int pointer) {
            // Every pointer reads the one touch position.
            return x;
        }

        @Override
        public int getY(int pointer) {
            return y;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }
    }
}
