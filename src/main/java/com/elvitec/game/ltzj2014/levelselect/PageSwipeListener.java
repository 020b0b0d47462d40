/*
 * Lets the player drag and fling through the main menu's reward pages: pan moves the page group
 * with the finger, fling steps the shared page index by one within its bounds, and touchUp snaps
 * the group and indicator to that index. A static flag records that a gesture happened, so touchUp
 * skips the tap sound.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.elvitec.game.ltzj2014.core.SoundManager;

final class PageSwipeListener extends ActorGestureListener {
    final MainMenuScreen owner;
    private final Group group;
    private final Image image;
    private final Image indicator;
    private final float startX;
    private final float pageWidth;


    PageSwipeListener(MainMenuScreen mainMenuScreen, Group group, Image image, Image indicator, float startX, float pageWidth) {
        this.owner = mainMenuScreen;
        this.group = group;
        this.image = image;
        this.indicator = indicator;
        this.startX = startX;
        this.pageWidth = pageWidth;
    }

    @Override
    public final void fling(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt) {
        MainMenuScreen.sceneReady = true;
        // Positive x velocity steps back and anything else steps forward; index 0 flung back stays
        // 0, and with rewardCount 3 index 1 flung forward becomes 2 and stays there.
        if(paramFloat1 > 0) {
            if(--this.owner.rewardIndex <= 0) this.owner.rewardIndex = 0;
        } else if(++this.owner.rewardIndex >= MainMenuScreen.rewardCount - 1) this.owner.rewardIndex = MainMenuScreen.rewardCount - 1;

        super.fling(paramInputEvent, paramFloat1, paramFloat2, paramInt);
    }

    @Override
    public final void pan(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
        MainMenuScreen.sceneReady = true;
        this.group.setX(this.group.getX() + paramFloat3);

        super.pan(paramInputEvent, paramFloat1, paramFloat2, paramFloat3, paramFloat4);
    }

    @Override
    public final void touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {

        super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }

    @Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {

        // No duration is given, so the group jumps at once to minus the index times the image
        // width.
        this.group.addAction(Actions.moveTo(-this.owner.rewardIndex * this.image.getWidth(), 0.0F));

        // The indicator is centred at startX plus index times pageWidth, at height 530: startX
        // 100, pageWidth 40, index 2 and width 20 give x 170.
        this.indicator.setPosition(this.startX + this.owner.rewardIndex * this.pageWidth - this.indicator.getWidth() / 2.0F, 530.0F);

        // A pan or fling set the flag; it is cleared here and the sound skipped, so only a plain
        // tap plays it.
        if (MainMenuScreen.sceneReady) {
            MainMenuScreen.sceneReady = false;
            return;
        }

        if(this.owner.rewardIndex == 0) ;
        SoundManager.playSound("button.ogg");

        super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
