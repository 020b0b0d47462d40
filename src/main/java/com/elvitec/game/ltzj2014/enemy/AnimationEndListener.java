/*
 * Reacts to an event on a player plane. When the actor's current animation name is "g_13", it
 * restarts and fires the stored plane's shots. For a kind-4 plane whose last animation is "g_8",
 * it also swaps the transform effect for a looping "transforming5" one. It always ends by calling
 * finishAnimation.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elvitec.game.ltzj2014.engine.event.ActorListener;

final class AnimationEndListener
      implements ActorListener
{

      AnimationEndListener(PlayerPlane player)
      {
        this.player = player;
      }

      @Override
      public final void handle(Actor actor)
      {
          // The actor is cast to PlayerPlane, so this listener must only be set on player planes.
          // The name and kind are read from that actor, while every change is made on the stored
          // plane.
          PlayerPlane player = (PlayerPlane)actor;
          if(player.getName().equals("g_13"))
          {
              this.player.startFiring();
              this.player.fire();
              if(player.kind == 4 && this.player.lastAnim.equals("g_8"))
              {
                  if(this.player.transformEffect != null)
                  {
                      this.player.transformEffect.stop();
                  }
                  this.player.transformEffect = PlayerPlane.createEffect("transforming5", this.player.planeGroup);
                  this.player.transformEffect.setLooping(true);
              }
          }
          this.player.finishAnimation();
      }

      final PlayerPlane player;
  }
