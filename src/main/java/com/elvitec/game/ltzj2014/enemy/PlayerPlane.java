/*
 * Runs the player's plane. It loads a plane kind with its animation, hit box, bullet patterns and
 * wings, applies pickups, and switches into and out of a transformed state with matching effects.
 * Every move through setPosition or moveBy adds to a static per-frame total. update stores that
 * total in a 10-slot ring and moves each wing by the total from a few frames back, so the wings
 * trail the plane. Timers counted down in update drive power-level expiry, blinking, revival and
 * invincibility. initPlane must run before update or setVisible, because those read planeGroup and
 * wings.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.drop.DropItem;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.Upgrade;
import com.elvitec.game.ltzj2014.data.UserData;
import com.elvitec.game.ltzj2014.effects.GameHud;
import com.elvitec.game.ltzj2014.effects.LevelScene;
import com.elvitec.game.ltzj2014.effects.StageLayers;

public class PlayerPlane extends BasePlane
{
	/**
	 * Static ring buffers shared by every PlayerPlane. historyIndex is the next slot to write, and
	 * historyCount is how many slots are filled, up to 10.
	 */
	private static float[] historyDx;
	private static float[] historyDy;
	private static int historyCount;
	private static int historyIndex;
	/**
	 * Movement added by setPosition and moveBy since the last update. update copies it into the
	 * ring and zeroes it.
	 */
	private static float frameDx;
	private static float frameDy;
	/**
	 * Updates each wing lags behind the plane, indexed like wings. Every value is at most the ring
	 * length 10, so the slot it reads is still held.
	 */
	private static final int[] FLIGHT_DELAY = { 2, 2, 4, 4, 3, 3 };
	/**
	 * Wing i is placed at the plane's position plus (offsetX[i], offsetY[i]). With six entries
	 * here and in FLIGHT_DELAY, GameState.getWingCount() must not exceed six.
	 */
	private static final int[] offsetY = { -15, -15, 25, 25, 55, 55 };
	private static final int[] offsetX = { -60, 60, -80, 80, -45, 45 };
	/**
	 * One static group shared by all instances. initPlane adds it to each new planeGroup, and
	 * pickup, transform and super effects are spawned into it.
	 */
	protected static AdditiveGroup effectLayer = new AdditiveGroup();
	/**
	 * Static, so it applies to whichever plane is current. respawn sets it, and initPlane and the
	 * invincibleTimer countdown clear it.
	 */
	protected static boolean invincible = false;
	public static int stageScore = 0;
	/**
	 * Indexed by the kind passed to loadPlane, so valid kinds are 0 to 4.
	 */
	public static final String[] planeNames = { "airplane", "airplane2", "airplane3", "zuheji", "erhaoji" };
	/**
	 * When false, fire does nothing and update leaves powerTimer alone.
	 */
	protected boolean active;
	protected AnimActor mirroredTransformEffect;
	protected Group planeGroup;
	/**
	 * Seconds left at shot level 4. When it runs out while active, update drops the level to 3 and
	 * transforms the plane back.
	 */
	protected float powerTimer;
	protected float blinkTimer;
	protected float invincibleTimer;
	/**
	 * While positive, update calls StageLayers.collectBullets every frame. When it reaches zero,
	 * the level background is shown again.
	 */
	protected float reviveTimer;
	protected float spawnX = 0.0F;
	protected float spawnY = 0.0F;
	protected int fireIds[];
	protected AnimActor shieldEffect;
	protected AnimActor superEffect;
	protected AnimActor transformEffect;
	protected WingPlane wings[];
	/**
	 * Chooses the transformed set of move animations in moveWithAnimation. setTransformed never
	 * changes it for kind 3.
	 */
	protected boolean transformed;

public PlayerPlane()
	{
		this.active = true;
		// A single hit-box slot, filled from UserData.currentBounds in loadPlane.
		this.hitBoxes = new int[1][];
	}

    public static void useShield()
    {
        StageLayers.spawnEffect("useshield", effectLayer, 0.0F, 0.0F, false);
    }

    @Override
    public boolean isInvincible()
    {
        return invincible;
    }
    
    final void startFiring()
    {
        // Resets the plane and its wings and clears muzzle effects. Only kinds 0 and 1 then get a
        // muzzle effect, built from fireIds[0], so fireIds must be set for those kinds.
        reset();
        clearMuzzleEffects();
        switch(this.kind)
        {
        case 0:
            setMuzzleEffect("user_fire", new int[] {
                fireIds[0]
            });
            break;
        case 1:
            setMuzzleEffect("user_firedian", new int[] {
                fireIds[0]
            });
            break;
        }
    }
    
    private void clearWings()
    {
        // Recycles each wing and drops the array. loadPlane calls this before building a new set.
        if(wings != null)
        {
            for(WingPlane wing : wings)
            {
                wing.recycle();
            }

            wings = null;
        }
    }

    static AnimActor createEffect(String name, Group group)
    {
        Effect effect = StageLayers.findEffectTemplate(name);
        // The template is made non-looping before spawning, so callers that want a loop call
        // setLooping(true) on the returned actor.
        effect.setLooping(false);
        return effect.spawn(group, 0.0F, 0.0F);
    }

    private static void accumulateMotion(float dx, float dy)
    {
        frameDx += dx;
        frameDy += dy;
    }

    private void setTransformed(boolean transform)
    {
        // Kind 3 keeps its transformed flag and normal animation and only restarts firing, but it
        // still gets the effects and sound below.
        if(kind == 3)
        {
            startFiring();
            fire();
        } else
        {
            transformed = transform;
        }
        if(transform)
        {
            if(kind != 3)
            {
                // The listener sees g_13 and restarts firing. For kind 4 with g_8 last, it also
                // replaces the one-shot "transform5_open" effect with a looping "transforming5".
                playAction("g_13", (byte)2);
                setLastAnim("g_8");
            }
            StageLayers.spawnEffect("transform", effectLayer, 0.0F, 0.0F, false);
            SoundManager.playSound("transform.ogg");
            // For example, kind 2 uses "transforming3". Kinds other than 4 get two looping copies
            // of it, the second mirrored by scaleX -1.
            String effectName = "transforming" + (kind + 1);
            if(kind == 4)
            {
                transformEffect = createEffect("transform5_open", planeGroup);
            } else
            {
                transformEffect = createEffect(effectName, planeGroup);
                transformEffect.setLooping(true);
                mirroredTransformEffect = createEffect(effectName, planeGroup);
                mirroredTransformEffect.setScaleX(-1F);
                mirroredTransformEffect.setLooping(true);
            }
        } else
        {
            if(kind != 3)
            {
                playAction("g_13", (byte)3);
                setLastAnim("g_3");
            }
            if(transformEffect != null)
            {
                transformEffect.stop();
                transformEffect = null;
            }
            // Kind 4 plays a one-shot closing effect in place of the looping one just stopped.
            if(kind == 4)
            {
                transformEffect = createEffect("transform5_end", planeGroup);
            }
            if(mirroredTransformEffect != null)
            {
                mirroredTransformEffect.stop();
                mirroredTransformEffect = null;
            }
        }
    }

    @Override
    public final void update()
    {
        super.update();
        if(active)
        {
            // Once the power timer has run out at shot level 4, the level falls to 3 and the plane
            // transforms back.
            if(powerTimer > 0.0F)
            {
                powerTimer -= Gdx.graphics.getDeltaTime();
            } else
            if(GameState.getShotLevel() == 4)
            {
                GameState.setShotLevel(3);
                setTransformed(false);
            }
        }
        if(historyCount < historyDx.length)
        {
            historyCount++;
        }
        // Stores this frame's total in the slot at historyIndex, then advances the index modulo
        // 10.
        historyDx[historyIndex] = frameDx;
        historyDy[historyIndex] = frameDy;
        frameDx = 0.0F;
        frameDy = 0.0F;
        historyIndex = (historyIndex + 1) % historyDx.length;
        // Each wing replays the plane's movement from a few frames earlier.
        for(int w = 0; w < wings.length; w++)
        {
            int delay = FLIGHT_DELAY[w];
            // Skipped until enough updates are stored for the slot to hold a real entry.
            if(delay <= historyCount)
            {
                // Reads the slot written delay − 1 updates before this one. With historyIndex 3
                // after the write and delay 4, slot (3 + 10 − 4) % 10 = 9 is the entry from three
                // updates earlier.
                int slot = (historyIndex + historyDx.length - delay) % historyDx.length;
                wings[w].moveBy(historyDx[slot], historyDy[slot]);
            }
        }

        if(blinkTimer > 0.0F)
        {
            blinkTimer -= Gdx.graphics.getDeltaTime();
            // Clamping to zero lets the final frame fall into the else branch and restore full
            // opacity.
            blinkTimer = Math.max(0.0F, blinkTimer);
            int stepsPerSecond = 20;
            // (int)(blinkTimer*20) % 10 runs from 0 to 9, so wave runs 5..0..4 every half second
            // of timer. Alpha then spans 0.5 to 1.0: blinkTimer 2.33 gives 46 % 10 = 6, wave 1 and
            // alpha 0.6.
            int wave = Math.abs(stepsPerSecond / 4 - (int)(blinkTimer * stepsPerSecond) % (stepsPerSecond / 2));
            if(blinkTimer > 0.0F)
            {
                setColor(1.0F, 1.0F, 1.0F, (float)wave / (stepsPerSecond / 2) + 0.5F);
            } else
            {
                setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
        if(reviveTimer > 0.0F)
        {
            StageLayers.collectBullets();
            reviveTimer -= Gdx.graphics.getDeltaTime();
            if(reviveTimer <= 0.0F)
            {
                LevelScene.setBackgroundVisible(true);
            }
        }
        // Keeps planeGroup, and with it the shield and the shared effectLayer, on the plane.
        planeGroup.setPosition(getX(), getY());
        if(invincible)
        {
            // When invincibility runs out, firing resumes through fire().
            invincibleTimer -= Gdx.graphics.getDeltaTime();
            if(invincibleTimer <= 0.0F)
            {
                invincible = false;
                fire();
            }
        }
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void updateShield()
    {
        // Only one shield effect exists at a time, and it is kept while shields are left.
        if(GameState.getShieldsLeft() > 0 && shieldEffect == null)
        {
            shieldEffect = StageLayers.spawnEffect("shield", planeGroup, 0.0F, 0.0F, true);
        } else
        if(GameState.getShieldsLeft() <= 0)
        {
            removeShield();
        }
    }

    public final void removeShield()
    {
        if(shieldEffect != null)
        {
            shieldEffect.stop();
            shieldEffect = null;
        }
    }

    public final void resetPosition()
    {
        // Snaps each wing to its formation offset and empties the motion history, so no earlier
        // deltas are replayed onto the wings.
        for(int i = 0; i < wings.length; i++)
        {
            float x = getX() + offsetX[i];
            float y = getY() + offsetY[i];
            wings[i].setPosition(x, y);
        }

        historyCount = 0;
        historyIndex = 0;
        frameDx = 0.0F;
        frameDy = 0.0F;
    }

    public final float getPowerTimer()
    {
        return powerTimer;
    }

    public final void respawn()
    {
        // Restores the plane after a death: invincible, full health, base shot level, and no
        // transform or power time.
        invincible = true;
        setVisible(true);
        setHealth(100);
        GameState.resetShotLevel();
        startFiring();
        playAction("g_3");
        setLastAnim(null);
        transformed = false;
        powerTimer = 0.0F;
        if(transformEffect != null)
        {
            transformEffect.stop();
            transformEffect = null;
        }
        if(mirroredTransformEffect != null)
        {
            mirroredTransformEffect.stop();
            mirroredTransformEffect = null;
        }
        // The plane is placed at (340, 948). After a 1 s delay it eases by (0, −300) to (340, 648)
        // over 2 s. Invincibility lasts 3 s, and blinking lasts 5 s.
        setPosition(340.0F, 948.0F);
        StageLayers.resetParallax(this);
        DelayAction delay = Actions.delay(1.0F);
        MoveByAction moveBy = Actions.moveBy(340.0F - getX(), 648.0F - getY(), 2.0F, Interpolation.pow3Out);
        invincibleTimer = 3F;
        addAction(Actions.sequence(delay, moveBy));
        blinkTimer = 5F;
    }

    public final void resetShield()
    {
        // Shields left are set from the level of upgrades[4].
        GameState.setShieldsLeft(Upgrade.upgrades[4].getLevel());
        updateShield();
    }

    public final void resetBlink()
    {
        blinkTimer = 3F;
    }

    public final boolean isBlinking()
    {
        return blinkTimer > 0.0F;
    }

    public final void flyOut()
    {
        StageLayers.deactivate();
        // Clearing queued actions first stops a respawn fly-in from running alongside the exit.
        // The plane then eases to y −500 over 1.5 s, keeping its x.
        clearActions();
        addAction(Actions.moveTo(getX(), -500F, 1.5F, Interpolation.pow2In));
    }

    @Override
    public final void initPlane(int n)
    {
        fromPlayer = true;
        // Clears the shared invincibility left over from any earlier plane.
        PlayerPlane.invincible = false;
        transformed = false;
        setPosition(340.0F, 600.0F);
        // The additive group goes to the map layer and a new planeGroup to the top layer. addActor
        // moves the static effectLayer out of any earlier group.
        StageLayers.getMapLayer().addActor(additive);
        planeGroup = new Group();
        planeGroup.setPosition(getX(), getY());
        planeGroup.addActor(effectLayer);
        StageLayers.getTopLayer().addActor(planeGroup);
        updateShield();
        // loadPlane sets the kind here, in place of BasePlane.initPlane, and builds the wings that
        // update needs.
        loadPlane(n);
        setHealth(100);
        maxHealth = health;
        // Its handler finishes the plane's animations and restarts firing after g_13.
        setListener(new AnimationEndListener(this));
    }

    public final void onPickup(DropItem item)
    {
        // Pickups are ignored while the plane is dead or hidden.
        if(health <= 0 || !isVisible())
        {
            return;
        }
        int itemId = item.getItemId();
        AdditiveGroup layer = StageLayers.getBottomLayer();
        switch(itemId)
        {
        case 1:
            // At level 4, id 1 only refreshes the power timer.
            if(GameState.getShotLevel() == 4)
            {
                powerTimer = GameState.getPowerDuration();
            } else
            if(GameState.increaseShotLevel() == 4)
            {
                powerTimer = GameState.getPowerDuration();
                setTransformed(true);
                StageLayers.spawnEffect("powermax", StageLayers.getGlowLayer(), 240F, GameApplication.scaledHeight / 2, false);
                System.out.println("model::"+itemId);
                
                if(kind != 4)
                {
                    // Plays levelmax1.ogg or levelmax2.ogg at random; kind 4 picks bs1.ogg or
                    // bs2.ogg instead.
                    SoundManager.playSound((new StringBuilder("levelmax")).append(MathUtils.random(1, 2)).append(".ogg").toString());
                }else
                {
                    SoundManager.playSound((new StringBuilder("bs")).append(MathUtils.random(1, 2)).append(".ogg").toString());
                }
            } else
            {
                startFiring();
                fire();
                StageLayers.spawnEffect("powerup", layer, getX(), getY(), false);
                SoundManager.playSound("powerup.ogg");
            }
            break;

        case 3:
            StageLayers.spawnEffect("shieldup", layer, getX(), getY(), false);
            SoundManager.playSound("shield.ogg");
            GameState.nextShield();
            break;

        case 5:
            StageLayers.spawnEffect("bombup", layer, getX(), getY(), false);
            SoundManager.playSound("bomb.ogg");
            GameState.nextBomb();
            break;

        case 4:
            StageLayers.spawnEffect("lifeup", layer, getX(), getY(), false);
            SoundManager.playSound("life.ogg");
            GameState.nextLife();
            GameHud.refreshLifeIcons();
            break;
            
        case 2:
            // Id 2 jumps any level below 3 straight to 3. From 3 it goes to 4 and transforms, and
            // at 4 it only refreshes the power timer.
            if(GameState.getShotLevel() < 3)
            {
                GameState.setShotLevel(3);
                startFiring();
                fire();
            } else
            if(GameState.getShotLevel() == 3)
            {
                GameState.setShotLevel(4);
                powerTimer = GameState.getPowerDuration();
                StageLayers.spawnEffect("powermax", StageLayers.getGlowLayer(), 240F, GameApplication.scaledHeight / 2, false);
                SoundManager.playSound((new StringBuilder("levelmax")).append(MathUtils.random(1, 2)).append(".ogg").toString());
                setTransformed(true);
                SoundManager.playSound("powerup.ogg");
            } else
            if(GameState.getShotLevel() == 4)
            {
                powerTimer = GameState.getPowerDuration();
            }
            break;
            
        case 6:
        case 7:
        case 8:
            SoundManager.playSound("crystal.ogg");
            // Ids 6, 7 and 8 add 1, 2 and 3 crystals (itemId − 5).
            GameState.addCrystals(itemId - 5);
            break;

        case 9:
        case 10:
        case 11:
            SoundManager.playSound("crystal.ogg");
            // Ids 9 to 11, the ids scatterCrystals gives flipped drops, play the sound but add no
            // crystals.
            break;

        case 12:
            SoundManager.playSound("crystal.ogg");
            GameState.addCrystals(10);
            break;
        }
        // Ids 6 to 12 show the crystal effect. Any other id, including ones the switch does not
        // handle, shows the goods effect.
        if(itemId >= 6 && itemId <= 12)
        {
        	StageLayers.spawnEffect("getcrystal", effectLayer, 0.0F, 0.0F, false, true);
        } else
        {
            StageLayers.spawnEffect("goods", effectLayer, 0.0F, 0.0F, false);
        }
    }

    public final void moveWithAnimation(float dx, float dy)
    {
        String anim = getName();
        // From the level animation (g_3, or g_8 when transformed), a positive dx plays g_6/g_11
        // and queues g_7/g_12. A negative dx plays g_4/g_9 and queues g_5/g_10.
        if(anim.equals("g_3") || anim.equals("g_8"))
        {
            if(dx > 0.0F)
            {
                if(transformed)
                {
                    anim = "g_11";
                } else
                {
                    anim = "g_6";
                }
                playAction(anim, (byte)2);
                if(transformed)
                {
                    anim = "g_12";
                } else
                {
                    anim = "g_7";
                }
                setLastAnim(anim);
            } else
            if(dx < 0.0F)
            {
                if(transformed)
                {
                    anim = "g_9";
                } else
                {
                    anim = "g_4";
                }
                playAction(anim, (byte)2);
                if(transformed)
                {
                    anim = "g_10";
                } else
                {
                    anim = "g_5";
                }
                setLastAnim(anim);
            }
        } else
        if(anim.equals("g_5") || anim.equals("g_10"))
        {
            // After a negative move has queued g_5/g_10, a stop or reversal replays g_4/g_9 with
            // mode 3 and then returns to the level animation.
            if(dx >= 0.0F)
            {
                if(transformed)
                {
                    anim = "g_9";
                } else
                {
                    anim = "g_4";
                }
                playAction(anim, (byte)3);
                if(transformed)
                {
                    anim = "g_8";
                } else
                {
                    anim = "g_3";
                }
                setLastAnim(anim);
            }
        } else
        if(anim.equals("g_7") || anim.equals("g_12"))
        {
            // After a positive move has queued g_7/g_12, the same happens with g_6/g_11 when dx is
            // no longer positive.
            if(dx <= 0.0F)
            {
                if(transformed)
                {
                    anim = "g_11";
                } else
                {
                    anim = "g_6";
                }
                playAction(anim, (byte)3);
                if(transformed)
                {
                    anim = "g_8";
                } else
                {
                    anim = "g_3";
                }
                setLastAnim(anim);
            }
        } else
        if(dx == 0.0F && dy == 0.0F && !anim.equals("g_13"))
        {
            playAction(anim, (byte)3);
            if(transformed)
            {
                anim = "g_8";
            } else
            {
                anim = "g_3";
            }
            setLastAnim(anim);
        }
        // Clamp the move so the plane stays inside the playfield.
        float x = getX();
        float y = getY();
        float moveX;
        if(StageLayers.getFinishing())
        {
            float layerX = LayerManager.getLayer(Layer.sprite).getX();
            // While finishing, the limit is relative to the sprite layer's x offset, so x stays
            // between −layerX and 480 − layerX.
            moveX = Math.max(-layerX - x, Math.min(dx, 480F - layerX - x));
        } else
        {
            // Outside finishing, x stays within 0..680: at x 670, dx 25 becomes min(25, 10) = 10.
            moveX = Math.max(-x, Math.min(dx, 680F - x));
        }
        // y is kept within 0..scaledHeight the same way.
        moveBy(moveX, Math.max(-y, Math.min(dy, GameApplication.scaledHeight - y)));
    }

    public final void setActive(boolean active)
    {
        this.active = active;
        // reset() also resets every wing.
        reset();
    }

    public final void setFireIds(int ids[])
    {
        fireIds = ids;
    }

    public final void setSuper(boolean on)
    {
        if(on)
        {
            // At most one super effect exists. Turning it on again keeps the existing one.
            if(superEffect == null)
            {
                superEffect = StageLayers.spawnEffect("super", effectLayer, 0.0F, 0.0F, true);
            }
        } else
        if(superEffect != null)
        {
            superEffect.stop();
            superEffect = null;
        }
    }

    public final void setReviveTimer(float seconds)
    {
        reviveTimer = seconds;
    }

    public final void loadPlane(int n)
    {
        kind = n;
        active = true;
        // The plane kind n selects the animation set from planeNames, starting on g_3.
        loadAnimation(planeNames[n], "g_3");
        // The attack upgrade, as loaded from the save or bought since, each time a stage starts.
        applyBonus(GameState.getPlayerBonus());
        this.hitBoxes[0] = UserData.currentBounds();
        clearWings();
        int wingCount = GameState.getWingCount();
        // Kind 3 mixes wing kinds by index (i / 2, so wings 0–1 are kind 0, 2–3 kind 1 and 4–5
        // kind 2). Every other kind gives all its wings its own kind.
        wings = new WingPlane[wingCount];
        for(int i = 0; i < wingCount; i++)
        {
            wings[i] = new WingPlane();
            int wingKind;
            if(kind == 3)
            {
                wingKind = i / 2;
            } else
            {
                wingKind = kind;
            }
            // Only wing kinds 0 and 4 come in left/right pairs, with even indexes on the left.
            // Under kind 3, wing 0 is left, wing 1 right, and wings 2 to 5 are not left.
            boolean left = (wingKind == 0 || wingKind == 4) && i % 2 == 0;
            wings[i].initWing(wingKind, left);
            float x = getX() + offsetX[i];
            float y = getY() + offsetY[i];
            wings[i].setPosition(x, y);
            // Wings join the plane's parent, so the plane must already have one when this runs.
            getParent().addActor(wings[i]);
        }

        historyCount = 0;
        historyIndex = 0;
        frameDx = 0.0F;
        frameDy = 0.0F;
        // Places the new wings and clears the motion history, so the placing moves are not
        // replayed onto them.
        resetPosition();
        // Patterns are named "user" plus n + 1, so kind 2 loads "user3".
        setPatterns(BulletPattern.getPatterns((new StringBuilder("user")).append(n + 1).toString()));
        fireIds = UserData.currentList();
        startFiring();
        clearActions();
        transformed = false;
        lastAnim = null;
        blinkTimer = 5F;
        setColor(Color.WHITE);
        setVisible(true);
    }

    @Override
    public final boolean recycle()
    {
        // release detaches planeGroup and stops its effects before the wings and the plane itself
        // are recycled.
        release();
        clearWings();
        return super.recycle();
    }

    @Override
    public final void release()
    {
        // Stops every effect in planeGroup and detaches it. The references below are cleared, so
        // later calls treat those effects as gone.
        StageLayers.stopEffects(planeGroup);
        planeGroup.remove();
        if(shieldEffect != null)
        {
            shieldEffect.stop();
            shieldEffect = null;
        }
        if(transformEffect != null)
        {
            transformEffect.stop();
            transformEffect = null;
        }
        if(mirroredTransformEffect != null)
        {
            mirroredTransformEffect.stop();
            mirroredTransformEffect = null;
        }
        setSuper(false);
    }

    @Override
    public final void fire()
    {
        // Fires the plane's fireIds pattern and then every wing. Nothing fires while inactive or
        // when canFire refuses.
        if(active && canFire())
        {
            super.shootPattern(fireIds);
            for(WingPlane wing : wings)
            {
                wing.fire();
            }

        }
    }

    @Override
    public final void reset()
    {
        super.reset();
        // The wings may not exist yet when reset runs.
        if(wings != null)
        {
            for(WingPlane wing : wings)
            {
                wing.reset();
            }

        }
    }

    @Override
    public void setPosition(float x, float y)
    {
        // The delta is taken before moving so the wings can replay it: moving from (340, 600) to
        // (340, 948) adds (0, 348) to the frame total.
        float dx = x - getX();
        float dy = y - getY();
        super.setPosition(x, y);
        accumulateMotion(dx, dy);
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        for(WingPlane wing : wings)
        {
            wing.setVisible(visible);
        }

    }

    @Override
    public void moveBy(float dx, float dy)
    {
        // Adds to the frame total after moving, just as setPosition does.
        super.moveBy(dx, dy);
        accumulateMotion(dx, dy);
    }

    static 
    {
        // Both buffers hold 10 slots, enough for every FLIGHT_DELAY entry. Being static, one
        // history serves every instance.
        historyDy = new float[10];
        historyDx = new float[10];
        invincible = false;
        historyCount = 0;
        historyIndex = 0;
        frameDx = 0.0F;
        frameDy = 0.0F;
    }

}
