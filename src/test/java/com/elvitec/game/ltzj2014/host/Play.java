package com.elvitec.game.ltzj2014.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elvitec.game.ltzj2014.MainActivity;
import com.elvitec.game.ltzj2014.core.BaseGame;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.levelselect.LoadingScreen;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: the host part of a phone for the real MainActivity under Robolectric. It gives the game a 480 x 848
 * portrait surface, one frame each 1/60 s, touches, the BACK key and Android's dialogs, driven by a script
 * (-Dplay=FILE, one command a line: frames N, tap X Y, drag X1 Y1 X2 Y2, back, dialog, type TEXT,
 * press positive|negative|neutral, dump). System.exit is reported as a quit instead of ending the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	public static final int WIDTH = 480, HEIGHT = 848;
	static MainActivity activity;
	static AndroidGraphics graphics;
	static GL10 gl;
	static Field lastFrameTime;
	public static boolean quit;

	static final class Quit extends SecurityException {
	}

	/** Starts MainActivity as a phone does and runs frames until the boot hands over to the title screen. */
	public static void boot() throws Exception {
		quit = false;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkPermission(java.security.Permission permission, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new Quit();
			}
		});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
				(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		// Assets load on a thread of their own: the boot waits for them in time, not only in frames.
		for (int i = 0; i < 30000 && !quit && (screen() == null || screen() instanceof LoadingScreen); i++) {
			frames(1);
			Thread.sleep(1);
		}
	}

	@After
	public void release() {
		System.setSecurityManager(null);
	}

	/** Runs n frames of 1/60 s, idling Android's main looper after each. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n && !quit; i++) {
			try {
				lastFrameTime.setLong(graphics, System.nanoTime() - 1000000000L / 60);
				graphics.onDrawFrame(gl);
				shadowOf(Looper.getMainLooper()).idle();
			} catch (Quit e) {
				quit = true;
				System.out.println("quit: the game called System.exit");
			}
		}
	}

	static void touch(int action, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * WIDTH / 480f, y * WIDTH / 480f, 0));
		frames(1);
	}

	/** A tap at (x, y) in the game's 480-wide design space, y down. */
	public static void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void drag(float x1, float y1, float x2, float y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public static void back() throws Exception {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	static AlertDialog shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The Android dialog on show (title, message, buttons, text field) and the latest toast. */
	public static String dialog() {
		StringBuilder text = new StringBuilder();
		AlertDialog dialog = shownDialog();
		if (dialog == null)
			text.append("dialog: none\n");
		else {
			text.append("dialog: ").append(shadowOf(dialog).getTitle()).append('\n');
			if (shadowOf(dialog).getMessage() != null)
				text.append("  message: ").append(shadowOf(dialog).getMessage()).append('\n');
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == android.view.View.VISIBLE)
					text.append("  button: ").append(button.getText()).append('\n');
			}
			if (shadowOf(dialog).getView() instanceof EditText)
				text.append("  field: ").append(((EditText) shadowOf(dialog).getView()).getText()).append('\n');
		}
		text.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		return text.toString();
	}

	public static void type(String text) {
		((EditText) shadowOf(shownDialog()).getView()).setText(text);
	}

	public static void press(String which) throws Exception {
		int button = which.equals("positive") ? AlertDialog.BUTTON_POSITIVE
				: which.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
		shownDialog().getButton(button).performClick();
		frames(1);
	}

	public static BaseScreen screen() throws Exception {
		Field game = BaseGame.class.getDeclaredField("game"), screen = BaseGame.class.getDeclaredField("screen");
		game.setAccessible(true);
		screen.setAccessible(true);
		Object current = game.get(null);
		return current == null ? null : (BaseScreen) screen.get(current);
	}

	/** The current screen's class, then each visible actor with its class, bounds, and its text or region name. */
	public static String dump() throws Exception {
		StringBuilder text = new StringBuilder("screen: ").append(screen().getClass().getSimpleName()).append('\n');
		dump(LayerManager.getLayer(Layer.ui).getStage().getRoot(), "", text);
		return text.toString();
	}

	static void dump(Actor actor, String indent, StringBuilder text) {
		if (!actor.isVisible())
			return;
		Vector2 at = actor.localToStageCoordinates(new Vector2());
		text.append(indent).append(actor.getClass().getSimpleName())
				.append(String.format(" (%.0f,%.0f %.0fx%.0f)", at.x, at.y, actor.getWidth(), actor.getHeight()));
		String name = nameOf(actor);
		if (name != null)
			text.append(' ').append(name);
		text.append('\n');
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				dump(child, indent + "  ", text);
	}

	/** The topmost visible actor whose region name ("[007]") or label text ("\"v1.1\"") is the given one, or null. */
	public static Actor find(String name) {
		Actor[] found = new Actor[1];
		find(LayerManager.getLayer(Layer.ui).getStage().getRoot(), name, found);
		return found[0];
	}

	static void find(Actor actor, String name, Actor[] found) {
		if (!actor.isVisible())
			return;
		if (name.equals(nameOf(actor)))
			found[0] = actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				find(child, name, found);
	}

	/** Taps the middle of the actor that find(name) gives. */
	public static void tapOn(String name) throws Exception {
		Actor actor = find(name);
		if (actor == null)
			throw new AssertionError("nothing shows " + name + "\n" + dump());
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(middle.x, middle.y);
	}

	/** "label text" for a label, [region] for an image or button drawn from an atlas, else null. */
	public static String nameOf(Actor actor) {
		return actor instanceof Label ? "\"" + ((Label) actor).getText() + "\""
				: actor instanceof Image ? regionName(((Image) actor).getDrawable())
				: actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button
						? regionName(((com.badlogic.gdx.scenes.scene2d.ui.Button) actor).getStyle().up) : null;
	}

	static String regionName(Drawable drawable) {
		if (!(drawable instanceof TextureRegionDrawable))
			return null;
		TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
		return region instanceof AtlasRegion ? "[" + ((AtlasRegion) region).name + "]" : null;
	}

	/** Runs one script command; returns what it prints. */
	public static String run(String line) throws Exception {
		String[] word = line.trim().split("\\s+");
		switch (word[0]) {
		case "frames":
			frames(Integer.parseInt(word[1]));
			return "";
		case "tap":
			tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			return "";
		case "drag":
			drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
			return "";
		case "back":
			back();
			return "";
		case "dialog":
			return dialog();
		case "type":
			type(line.trim().substring(5));
			return "";
		case "press":
			press(word[1]);
			return "";
		case "dump":
			return dump();
		default:
			return word[0].isEmpty() || word[0].startsWith("#") ? "" : "unknown command: " + line + "\n";
		}
	}

	@Test
	public void play() throws Exception {
		boot();
		String script = System.getProperty("play", "");
		if (script.isEmpty() || script.startsWith("$")) {
			System.out.print(dump());
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			if (quit)
				break;
			System.out.println("> " + line);
			System.out.print(run(line));
		}
	}
}
