/*
 * Relays scene2d input events to a BaseScreen. Key down, key up and touch events go to the given
 * screen instance, while enter, exit, keyTyped, mouseMoved and scrolled call static BaseScreen
 * methods with no arguments. Boolean results pass straight through, so the screen decides whether
 * each event counts as handled.
 */
package com.elvitec.game.ltzj2014.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class InputForwarder extends InputListener
{
	final BaseScreen target;
	
	InputForwarder(BaseScreen target)
	{
		this.target = target;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
	{
		BaseScreen.onEnter();
	}
	
	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
	{
		BaseScreen.onExit();
	}
	
	@Override
	public final boolean keyDown(InputEvent event, int keycode)
	{
		return target.onKeyDown(keycode);
	}
	
	@Override
	public final boolean keyTyped(InputEvent event, char character)
	{
		return BaseScreen.onKeyTyped();
	}
	
	@Override
	public final boolean keyUp(InputEvent event, int keycode)
	{
		return target.onKeyUp();
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y)
	{
		return BaseScreen.onMouseMoved();
	}

	@Override
	public final boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY)
	{
		return BaseScreen.onScrolled();
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// Returning true here is what makes scene2d send later touchDragged and touchUp for this
		// pointer to the listener; the int casts truncate toward zero, so 12.9 becomes 12.
		return target.touchDown((int) x, (int) y, pointer);
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		target.touchDragged((int) x, (int) y, pointer);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// The screen gets no coordinates or pointer on release.
		target.release();
	}
}
