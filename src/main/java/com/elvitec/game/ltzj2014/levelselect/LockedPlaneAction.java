/*
 * Runs once. For each plane index 0 to 3 that GameState.isUnlocked reports false, it plays the
 * matching lock effect on the plane group at the given point. It then returns true, so the action
 * ends on its first frame.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Popups;
import com.elvitec.game.ltzj2014.effects.StageLayers;

final class LockedPlaneAction implements ActionCallback {

    final PlaneUnlockScreen screen;
    private final float targetX;
    private final float targetY;

    @Override
    public boolean act( float delta,  Actor actor) {

        // The bound of 4 matches the four names in lockEffectNames. Index 3 uses "ui_magic_start".
        for (int i = 0; i < 4; i++) {
            if (!GameState.isUnlocked(i)) {
                 Effect effect = StageLayers.findEffectTemplate(PlaneUnlockScreen.lockEffectNames[i]);
                screen.planeGroup.addAction(Popups.animatedAction(effect,
                        targetX, targetY, screen.planeGroup, 0.0F));
            }
        }
        return true;
    }

    LockedPlaneAction(PlaneUnlockScreen planeUnlockScreen, float targetX, float targetY) {
        screen = planeUnlockScreen;
        this.targetX = targetX;
        this.targetY = targetY;
    }
}
