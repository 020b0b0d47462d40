/*
 * Callback run by OpenScreen's logo action sequence once its 1.2 s delay ends. It spawns two
 * looping effects: "ui_logo5" at (240, 400), placed in the group it was given, and
 * "ui_touchcontinue" at (240, scaledHeight - 250), placed directly on the UI layer.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.effects.StageLayers;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;

final class LogoCallback
    implements ActionCallback
{

    final OpenScreen screen;
    private final Group group;

    LogoCallback(OpenScreen openscreen, Group group1)
    {
        super();
        screen = openscreen;
        group = group1;
    }

    @Override
    public final boolean act(float delta, Actor actor)
    {
        AnimActor kunguang = StageLayers.findEffectTemplate("ui_logo5").spawn(240F, 400F);
        kunguang.setLooping(true);
        // OpenScreen adds this group to the UI layer after logoLayer, so the effect draws above
        // the logo.
        group.addActor(kunguang);
        AnimActor jiantou = StageLayers.findEffectTemplate("ui_touchcontinue").spawn(240F, GameApplication.scaledHeight - 250);
        jiantou.setLooping(true);
        LayerManager.add(Layer.ui, jiantou);
        return true;
    }
}
