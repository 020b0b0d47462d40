/*
 * Moves the main menu's reward pages on by one, wrapping from the last page to the first, slides
 * the page group there and moves the image under that page.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;

final class PageAdvanceAction implements ActionCallback {
    final MainMenuScreen owner;
    private final Group group;
    private final Image image;
    private final float startX;
    private final float pageWidth;

    PageAdvanceAction(MainMenuScreen mainMenuScreen, Group group, Image image, float paramFloat2, float paramFloat3) {
        this.owner = mainMenuScreen;
        this.group = group;
        this.image = image;
        this.startX= paramFloat2;
        this.pageWidth = paramFloat3;
    }

    @Override
    public final boolean act(float paramFloat, Actor paramActor) {
        // With rewardCount 3, index 2 becomes 3, which is past 2, so it wraps to 0.
        if(++this.owner.rewardIndex > MainMenuScreen.rewardCount - 1) this.owner.rewardIndex = 0;

        // Pages are taken as 360 wide here, and the slide lasts 0.3 s.
        this.group.addAction(Actions.moveTo(-this.owner.rewardIndex * 360, 0.0F, 0.3F));

        this.image.setPosition(this.startX + this.pageWidth * this.owner.rewardIndex - this.image.getWidth() / 2.0F, 530.0F);

        return true;
    }
}
