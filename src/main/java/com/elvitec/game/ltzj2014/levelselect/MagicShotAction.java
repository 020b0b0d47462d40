/*
 * Animates the reveal of a clipped plane image or lane bar over a fixed duration, with an energy
 * effect that follows the moving edge. It runs in one of two modes. The vertical mode lowers the
 * clip's bottom edge. The horizontal mode widens the clip from the left. On the frame that elapsed
 * reaches duration, it removes the screen's energy effect, puts the unlocked plane picture on the
 * plane group and chains the lock effects after a fade-in. Its state is the elapsed time plus
 * screen fields read at completion: progress, selectedIndex, bgAtlas, planeRegionIds and
 * planeGroup.
 */
package com.elvitec.game.ltzj2014.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvitec.game.ltzj2014.engine.scene.actions.ActionCallback;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.core.ClipGroup;

final class MagicShotAction implements ActionCallback {

    final PlaneUnlockScreen screen;
    private final boolean vertical;
    private final ClipGroup planeActor;
    private final float startX;
    private final float baseY;
    private final float duration;
    private final float targetWidth;
    private final AnimActor energyEffect;
    private final float targetY;
    /**
     * Seconds run so far. It is read before it is advanced, so the first frame draws the state at
     * time 0.
     */
    float elapsed;

    @Override
    public boolean act(float delta, Actor actor) {

        // The clip's bottom edge moves from baseY toward baseY * progress. For example, with baseY
        // 100, progress 0, duration 0.9 and elapsed 0.45, the edge is at y 50. The clip height
        // stays baseY, and the effect follows that edge at the clip's horizontal centre.
        if (vertical) {
            planeActor.setClipBounds(startX, baseY - elapsed * (baseY - baseY * screen.progress)
                    / duration, targetWidth, baseY);

            energyEffect.setPosition(planeActor.getX() + targetWidth / 2.0F,
                    planeActor.getY() + baseY - elapsed
                    * (baseY - baseY * screen.progress) / duration);
        } else {
            // The width grows linearly from 0 to targetWidth. For example, with targetWidth 200,
            // duration 0.8 and elapsed 0.4, the width is 100. The effect sits at the right edge,
            // vertically centred on the strip.
            float width = elapsed * targetWidth / duration;
            // The width is clamped up to 1, so the first frame, where elapsed is 0, still gets a
            // one-pixel clip.
            if (width <= 1.0F) {
                width = 1.0F;
            }

            planeActor.setClipBounds(startX, targetY, width, baseY);
            energyEffect.setPosition(startX
                    + elapsed * targetWidth / duration, targetY + baseY / 2.0F);
        }

        // This is true only on the first call, before any delta is added. That is where a group
        // the screen created hidden becomes visible.
        if (elapsed == 0.0F) {
            planeActor.addAction(Actions.visible(true));
        }

        elapsed += delta;

        boolean done;
        // The last frame can overshoot duration by up to one delta. The geometry above was drawn
        // with the previous elapsed value, so the final geometry frame can fall short of the full
        // reveal.
        if (elapsed >= duration) {
            if (screen.energyEffect != null) {
                screen.energyEffect.remove();
            }
            // Index selectedIndex + 2 picks the unlocked region. The image starts transparent at
            // the same spot (35, 130) as the starting square in show.
            screen.unlockedImage = new Image(screen.bgAtlas.findRegion(screen.planeRegionIds[screen.selectedIndex + 2]));
            screen.unlockedImage.setPosition(35.0F, 130.0F);
            screen.unlockedImage.setColor(1.0F, 1.0F, 1.0F, 0.0F);
            // The lock effects are centred on the new image and start only after the 0.8 s fade-in
            // finishes.
            SequenceAction action = Actions.sequence(Actions.fadeIn(0.8F),
                    screen.showLockedEffects(screen.unlockedImage.getX()
                            + screen.unlockedImage.getWidth() / 2.0F, screen.unlockedImage.getY()
                            + screen.unlockedImage.getHeight() / 2.0F));
            screen.unlockedImage.addAction(action);
            screen.planeGroup.addActor(screen.unlockedImage);
            done =  true;
        } else {
            done = false;
        }

        return done;
    }

    MagicShotAction(final PlaneUnlockScreen planeUnlockScreen, boolean vertical,
            final ClipGroup planeActor, final float startX, float baseY, float duration,
            final float targetWidth, final AnimActor energyEffect, final float targetY) {
        screen = planeUnlockScreen;
        this.vertical = vertical;
        this.planeActor = planeActor;
        this.startX = startX;
        this.baseY = baseY;
        this.duration = duration;
        this.targetWidth = targetWidth;
        this.energyEffect = energyEffect;
        this.targetY = targetY;
    }
}
