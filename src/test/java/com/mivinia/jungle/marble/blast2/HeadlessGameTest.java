/*
 * Base for tests that starts a headless libGDX application once per JVM, replaces GL, graphics,
 * audio and input with Mockito mocks, and before each test builds a fresh spied PlatformStandIn on
 * cleared preferences. frames() then renders at a fixed 30 per second, and drag() and tap() feed
 * touch events straight to whichever processor the game last installed, which the input mock
 * records.
 */
package com.mivinia.jungle.marble.blast2;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.mivinia.common.Game;
import com.mivinia.common.ui.GameStage;
import com.mivinia.jungle.marble.blast2.settings.GameSettings;

/**
 * Runs the game headless, on a mock GL, a frame a 30th of a second, with empty saved progress
 */
public abstract class HeadlessGameTest {

	/**
	 * Every Music the game creates is this one mock, so tests can verify play and stop; startGame
	 * clears its recorded calls.
	 */
	protected static final Music music = mock(Music.class);
	protected static PlatformStandIn game;
	private static InputProcessor processor;

	@BeforeClass
	public static void startHeadless() {
		// Gdx is static and shared by all test classes in the JVM, so later classes reuse the
		// running application.
		if (Gdx.app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from rendering by itself; tests render only
		// through frames() and drag().
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs/tests/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Shaders and programs get id 1 and report compile and link success, so SpriteBatch
		// shaders build on the mock; any other queried parameter reads 0.
		Answer<Void> status = call -> {
			int name = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		// Each frame reports a 30th of a second, matching the 30 frames per second that frames()
		// counts.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 30f);
		// The screen equals the 1280x720 layout, so the FitViewport maps touches one to one.
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		Gdx.input = mock(Input.class);
		// The mock keeps the processor it is given and hands it back, so drag() reaches the
		// current screen's input.
		doAnswer(call -> processor = call.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		when(Gdx.input.getInputProcessor()).thenAnswer(call -> processor);
	}

	@Before
	public void startGame() {
		restart();
		// Clearing and flushing the saved preferences makes each test start as a first run.
		game.getPreferences().clear();
		game.getPreferences().flush();
		// The sound flag is static and outlives a test, so it is reset here.
		GameSettings.getInstance().setSoundOn(true);
		clearInvocations(music);
	}

	/**
	 * Starts the game anew, on the saved progress and settings
	 */
	protected static void restart() {
		// The spy is a separate object from the one its constructor registered, so Game.instance
		// is pointed at it again.
		game = spy(new PlatformStandIn());
		Game.instance = game;
		game.create();
	}

	protected static void frames(float seconds) {
		// Runs seconds * 30 frames, running posted runnables before each render.
		for (int i = 0; i < seconds * 30; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			game.render();
		}
	}

	protected static GameStage stage() {
		// Works only while the installed processor is an InputMultiplexer whose first entry is a
		// GameStage.
		return (GameStage) ((InputMultiplexer) processor).getProcessors().first();
	}

	/**
	 * Touches the layout at x, y (from the bottom), drags by dx and lets go
	 */
	protected static void drag(int x, int y, int dx) {
		// Screen y runs down from the top, so layout y is flipped against 720; y 650 becomes 70.
		processor.touchDown(x, 720 - y, 0, 0);
		// Ten steps of dx / 10 with a render after each give the pane a drag to track; dx -250
		// steps by -25.
		for (int i = 1; i <= 10; i++) {
			processor.touchDragged(x + dx * i / 10, 720 - y, 0);
			game.render();
		}
		processor.touchUp(x + dx, 720 - y, 0, 0);
		// A second of frames lets flings, settling and screen changes finish before the caller
		// checks.
		frames(1);
	}

	protected static void tap(int x, int y) {
		// A tap still renders ten frames while held and a second after release.
		drag(x, y, 0);
	}
}
