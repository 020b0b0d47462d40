/*
 * Runs once, as the last step of the lane sequence in PlaneUnlockScreen. It sets the menu tip
 * flag, then shows the teach4 dialog the first time, recording achievement 2. Otherwise it routes
 * by reached stage: stage 2 goes to mission result, stage 11 shows the teach5 tip, and every other
 * stage goes to the plane wheel.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Message2;

final class TeachStepAction implements ActionCallback {

    final PlaneUnlockScreen screen;

    @Override
    public boolean act(float delta, Actor actor) {

        MainMenuScreen.tipVisible = true;
        if (!GameState.isAchieved(2)) {
              // The message is split on newlines so that each line becomes its own dialog entry.
              MainMenuScreen.showDialog(screen, 2, Message2.teach4.getText().split("\n"),
                    null);
              GameState.setAchievedFlag(2, true);
        } else if (GameState.getReachedStage() == 2) {
            // Reset before the mission result screen is created.
            MissionResultScreen.fastTransition = false;
            screen.setScreen(GameApplication.createMissionResultScreen());
        }
        else if (GameState.getReachedStage() == 11) {
            // No screen change here. The tip is shown over the unlock screen.
            AchievementScreen.showTip(Message2.teach5.getText());
        }
        else {
            screen.setScreen(GameApplication.createPlaneWheelScreen());
        }

        return true;
    }

    TeachStepAction(PlaneUnlockScreen planeUnlockScreen) {
        screen = planeUnlockScreen;
    }
}
