package com.elvitec.game.ltzj2014.actions;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;

/**
 * The named actions of a script file (eScript.json, see docs/FORMATS.md): each key holds a
 * list of steps that run one after another.
 */
public final class ActionLibrary
{
	private final JsonValue root;
	
	public ActionLibrary(FileHandle file)
	{
		root = new JsonReader().parse(file);
	}
	
	/** A new action for the key on each call. */
	public Action createAction(String key)
	{
		return steps(Actions.sequence(), root.get(key));
	}
	
	private static ParallelAction steps(ParallelAction group, JsonValue list)
	{
		for (JsonValue step = list.child; step != null; step = step.next)
			group.addAction(step(step));
		return group;
	}
	
	private static Action step(JsonValue step)
	{
		if (step.isString())
			return ItemAction.create();
		JsonValue value = step.child;
		if (value.name.equals("moveBy"))
			return Actions.moveBy(value.getFloat(0), value.getFloat(1), value.getFloat(2));
		if (value.name.equals("wait"))
			return Actions.delay(value.asFloat());
		if (value.name.equals("forever"))
			return Actions.forever(steps(Actions.sequence(), value));
		return steps(Actions.sequence(), value);
	}
}
