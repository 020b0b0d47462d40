/*
 * Holds a level's shared scene2d groups as static state and sorts game objects into them: planes,
 * bullets and drops go by side into their own groups, which startLevel attaches to the sprite and
 * effect layers of LayerManager. Each frame updateAll walks those groups from the end, updating
 * planes, then bullets, then drops, and then ticks the bomb timer. Particle effects are found by
 * short name through pathIndex, which registerEffects and loadLoadingPacks fill from the parallel
 * per-directory tables in the static block, so spawnEffect finds nothing before one of them has
 * run. spawnPlayer must run before startLevel and the other methods that use the player.
 * resetStage, collectBullets and scatterGoods recycle or convert what the groups hold.
 */
package com.elvitec.game.ltzj2014.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.elvitec.game.ltzj2014.GameApplication;
import com.elvitec.game.ltzj2014.core.Assets;
import com.elvitec.game.ltzj2014.core.BaseScreen;
import com.elvitec.game.ltzj2014.core.Layer;
import com.elvitec.game.ltzj2014.core.LayerManager;
import com.elvitec.game.ltzj2014.core.SoundManager;
import com.elvitec.game.ltzj2014.engine.actors.ColorRect;
import com.elvitec.game.ltzj2014.engine.graphics.anim.AnimActor;
import com.elvitec.game.ltzj2014.widget.anim.Effect;
import com.elvitec.game.ltzj2014.engine.scene.actions.ItemAction;
import com.elvitec.game.ltzj2014.game.actor.base.BaseActor;
import com.elvitec.game.ltzj2014.game.actor.bullet.AdditiveGroup;
import com.elvitec.game.ltzj2014.game.actor.bullet.Bullet;
import com.elvitec.game.ltzj2014.drop.DropItem;
import com.elvitec.game.ltzj2014.drop.ItemType;
import com.elvitec.game.ltzj2014.enemy.BasePlane;
import com.elvitec.game.ltzj2014.enemy.BombPlane;
import com.elvitec.game.ltzj2014.enemy.PlaneType;
import com.elvitec.game.ltzj2014.enemy.PlayerPlane;
import com.elvitec.game.ltzj2014.data.GameState;
import com.elvitec.game.ltzj2014.data.SpawnPoint;

import java.util.HashMap;

/**
 * All state is static and shared by every caller; the single instance only carries the revive
 * helpers reached through getInstance.
 */
public final class StageLayers {
    private static Group mapLayer = new Group();
    private static Group topLayer = new Group();
    private static Group spriteLayer = new Group();
    /**
     * hudLayer, bottomLayer and glowLayer are AdditiveGroups, so effects spawned into them take
     * the detached path in spawnEffect.
     */
    private static AdditiveGroup hudLayer = new AdditiveGroup();
    private static AdditiveGroup bottomLayer = new AdditiveGroup();
    private static AdditiveGroup glowLayer = new AdditiveGroup();
    private static Group playerLayer = new Group();
    private static Group dropLayer = new Group();
    private static Group enemyLayer = new Group();
    private static Group bulletLayer = new Group();
    private static Group frontBulletLayer = new Group();
    /**
     * A white rectangle that startLevel sizes and hides; it is shown only through showFlash.
     */
    private static ColorRect flashOverlay = new ColorRect();
    /**
     * Set by startLevel to the screen that started the level.
     */
    private static BaseScreen level;
    /**
     * Created by spawnPlayer; startLevel, the revive methods, scatterGoods and resetStage
     * dereference it, so spawnPlayer must have run first.
     */
    private static PlayerPlane player;
    /**
     * True from scatterGoods until startLevel or clearFinishing resets it.
     */
    private static boolean finishing;
    /**
     * Set by startLevel and cleared only by deactivate.
     */
    private static boolean active;
    /**
     * Mirrors the last value passed to setPaused.
     */
    private static boolean paused;
    /**
     * dirNames, atlasNames, repeatFlags and effectTable are parallel by index: row p of
     * effectTable lives in directory dirNames[p], uses atlas atlasNames[p] plus ".pack" and loads
     * with repeatFlags[p]. All four must keep the same length.
     */
    private static final String[] dirNames;
    private static final String[] atlasNames;
    private static final boolean[] repeatFlags;
    // one row per effect directory: effect name followed by its pool size
    private static final Object[][] effectTable;
    /**
     * Maps a short effect name to its particle file path, e.g. "hited" to "p0/hited.p"; a name
     * appearing in two rows keeps the path of the later one.
     */
    public static HashMap pathIndex;
    private static final StageLayers instance = new StageLayers();

    public static StageLayers getInstance() {
        return instance;
    }

    // After a purchased revive: the player comes back as after losing a life.
    public void revivePlayer() {
        player.respawn();
        player.resetPosition();
        // A one-second revive timer, where startLevel uses zero.
        player.setReviveTimer(1.0f);
    }

    /**
     * Removes the revive dialog, unpauses the map, sprite and effect layers through setPaused and
     * resumes all sounds.
     */
    public void resumeAfterRevive() {
        GameHud.reviveDialog.remove();
        setPaused(false);
        SoundManager.resumeAll();
    }

    public boolean isPlayerAlive() {
        return player.isAlive();
    }

    public static boolean getActive() {
        return active;
    }

    public static void deactivate() {
        active = false;
    }

    /**
     * Spawns with resetPeak false, so this overload never resets the template's peak.
     */
    public static AnimActor spawnEffect(String name, Group parent, float x, float y, boolean repeat) {
        return spawnEffect(name, parent, x, y, repeat, false);
    }

    /**
     * Returns the spawned actor, or null when the name has no registered template, when parent is
     * null, or when resetPeak is set and the template's peak exceeds its max. In that last case
     * the peak is set to 0 and nothing is spawned on this call.
     */
    public static AnimActor spawnEffect(String name, Group parent, float x, float y, boolean repeat, boolean resetPeak) {
        AnimActor child = null;
        Effect effect = findEffectTemplate(name);
        if (effect != null) {
            if (parent == null) {
                System.out.println("group========null");
            } else {
                if (resetPeak && effect.peak > effect.max) {
                    effect.peak = 0;
                } else {
                    child = effect.spawn(parent, x, y);
                    child.setLooping(repeat);
                    // For additive groups the actor is drawn without its own transform, restarted,
                    // positioned through its emitter at (x, y) and marked detached.
                    if (parent instanceof AdditiveGroup) {
                        child.setTransform(false);
                        child.restart();
                        child.setEmitterPosition(x, y);
                        child.setDetached(true);
                    }
                }
            }
        } else {
            System.err.println("can't find partical " + name + "!!");
        }
        return child;
    }

    /**
     * Two-step lookup: the short name gives a file path through pathIndex, then the path gives the
     * template through Effect.get. An unregistered name returns null without calling Effect.
     */
    public static Effect findEffectTemplate(String name) {
        String fileName = (String) pathIndex.get(name);
        if (fileName == null) {
            return null;
        }
        return Effect.get(fileName);
    }

    /**
     * With pickPlayer, returns the first child of playerLayer cast to PlayerPlane. Otherwise it
     * returns a uniformly random enemy, or null when there are none. MathUtils.random(n) includes
     * n, so with 3 enemies the index is 0, 1 or 2.
     */
    public static BaseActor pickTarget(boolean pickPlayer) {
        BasePlane poolActor = null;
        if (pickPlayer) {
            poolActor = (PlayerPlane) playerLayer.getChildren().get(0);
        } else {
            SnapshotArray enemies = enemyLayer.getChildren();
            if (enemies.size > 0) {
                poolActor = (BasePlane) enemies.get(MathUtils.random(enemies.size - 1));
            }
        }
        return poolActor;
    }

    public static AdditiveGroup getHudLayer() {
        return hudLayer;
    }

    /**
     * Moves the map and sprite layers left at once, in proportion to the actor's x: the sprite
     * layer by 200/680 of x and the map layer by 40/680. With x = 340 the sprite layer goes to
     * -100 and the map layer to -20, so the map moves a fifth as far.
     */
    public static void applyParallax(Actor target) {
        float spriteOffset = 200.0f * target.getX() / 680.0f;
        float mapOffset = 40.0f * target.getX() / 680.0f;
        LayerManager.getLayer(Layer.map).setX(-mapOffset);
        LayerManager.getLayer(Layer.sprite).setX(-spriteOffset);
    }

    /**
     * Recursively stops every AnimActor under layer. begin() and end() iterate over a snapshot, so
     * children may be removed while the loop runs; end() must be reached to release the snapshot.
     */
    public static void stopEffects(Group layer) {
        SnapshotArray array = layer.getChildren();
        Actor[] actors = (Actor[]) array.begin();
        for (int i = array.size - 1; i >= 0; i--) {
            Actor child = actors[i];
            if (child instanceof AnimActor) {
                ((AnimActor) child).stop();
            } else if (child instanceof Group) {
                stopEffects((Group) child);
            }
        }
        array.end();
    }

    /**
     * Attaches every group to LayerManager, places and loads the player and plays the entry sound;
     * the player must already exist (see spawnPlayer).
     */
    public static void startLevel(BaseScreen levelScreen) {
        level = levelScreen;
        finishing = false;
        active = true;
        SoundManager.resumeMusic();
        // Every group but glowLayer goes into the sprite layer, in this order.
        LayerManager.add(Layer.sprite, enemyLayer);
        LayerManager.add(Layer.sprite, spriteLayer);
        LayerManager.add(Layer.sprite, frontBulletLayer);
        LayerManager.add(Layer.sprite, hudLayer);
        LayerManager.add(Layer.sprite, mapLayer);
        LayerManager.add(Layer.sprite, playerLayer);
        LayerManager.add(Layer.sprite, dropLayer);
        LayerManager.add(Layer.sprite, bulletLayer);
        LayerManager.add(Layer.sprite, bottomLayer);
        LayerManager.add(Layer.sprite, topLayer);
        LayerManager.add(Layer.effect, glowLayer);
        // The overlay covers 480 by the scaled screen height and stays hidden until showFlash.
        flashOverlay.setColor(Color.WHITE);
        flashOverlay.setRect(0.0f, 0.0f, 480.0f, GameApplication.scaledHeight);
        flashOverlay.setVisible(false);
        LayerManager.add(Layer.effect, flashOverlay);
        player.setPosition(340.0f, 948.0f);
        GameState.updateDerivedStats();
        player.loadPlane(GameState.getSelectedSlot());
        // With the start x of 340, this puts the sprite layer at -100 and the map layer at -20.
        applyParallax(player);
        player.respawn();
        // Only player-side bullets are cleared here; enemy bullets in bulletLayer stay.
        destroyFrontBullets();
        // A zero revive timer at level start, where revivePlayer uses one second.
        player.setReviveTimer(0.0f);
        player.updateShield();
        SoundManager.playSound("entry.ogg");
    }

    /**
     * Player-side bullets go to frontBulletLayer and the rest to bulletLayer, so
     * destroyFrontBullets and destroyBullets can clear each side separately.
     */
    public static void addBullet(Bullet bullet) {
        if (bullet.isPlayerSide()) {
            frontBulletLayer.addActor(bullet);
        } else {
            bulletLayer.addActor(bullet);
        }
    }

    public static void addDrop(DropItem item) {
        dropLayer.addActor(item);
    }

    /**
     * Player-side planes go to playerLayer, which pickTarget reads for the player, and all others
     * go to enemyLayer.
     */
    public static void addEnemy(BasePlane plane) {
        if (plane.isPlayerSide()) {
            playerLayer.addActor(plane);
        } else {
            enemyLayer.addActor(plane);
        }
    }

    public static AdditiveGroup getBottomLayer() {
        return bottomLayer;
    }

    /**
     * Animated counterpart of applyParallax: each layer moves over one second to the offset
     * applyParallax would set. The delta is the target minus the current x, e.g. a sprite layer at
     * -30 with x = 340 moves by -100 - (-30) = -70 and ends at -100. The locals mapLayer and
     * spriteLayer shadow the static groups and refer to the LayerManager layers.
     */
    public static void resetParallax(Actor target) {
        float spriteOffset = 200.0f * target.getX() / 680.0f;
        float mapOffset = 40.0f * target.getX() / 680.0f;
        Group mapLayer = LayerManager.getLayer(Layer.map);
        Group spriteLayer = LayerManager.getLayer(Layer.sprite);
        mapLayer.addAction(Actions.moveBy(-mapOffset - mapLayer.getX(), 0.0f, 1.0f));
        spriteLayer.addAction(Actions.moveBy(-spriteOffset - spriteLayer.getX(), 0.0f, 1.0f));
    }

    /**
     * Recycles every child, all of which must be BaseActors. The snapshot keeps the loop intact if
     * recycling changes the children.
     */
    private static void resetChildren(Group layer) {
        SnapshotArray array = layer.getChildren();
        Actor[] actors = (Actor[]) array.begin();
        for (int i = array.size - 1; i >= 0; i--) {
            ((BaseActor) actors[i]).recycle();
        }
        array.end();
    }

    /**
     * The parameter shadows the field, hence the class-qualified write; the map, sprite and effect
     * layers are paused together.
     */
    public static void setPaused(boolean paused) {
        StageLayers.paused = paused;
        LayerManager.getLayer(Layer.map).setPaused(paused);
        LayerManager.getLayer(Layer.sprite).setPaused(paused);
        LayerManager.getLayer(Layer.effect).setPaused(paused);
    }

    public static AdditiveGroup getGlowLayer() {
        return glowLayer;
    }

    public static Group getMapLayer() {
        return mapLayer;
    }

    public static Group getTopLayer() {
        return topLayer;
    }

    public static Group getFrontBulletLayer() {
        return frontBulletLayer;
    }

    public static Group getBulletLayer() {
        return bulletLayer;
    }

    public static Group getPlayerLayer() {
        return playerLayer;
    }

    public static PlayerPlane getPlayer() {
        return player;
    }

    public static Group getEnemyLayer() {
        return enemyLayer;
    }

    /**
     * Loads zairu1 to zairu3 from loading.pack one at a time, blocking on finishLoading each time.
     * A template is registered only when the name is not yet in pathIndex, so repeated calls do
     * not register twice.
     */
    public static void loadLoadingPacks() {
        Assets.loadAtlas("loading.pack");
        int i = 1;
        while (i <= 3) {
            String name = new StringBuilder("zairu").append(i).toString();
            Assets.loadParticle(new StringBuilder("loading/").append(name).append(".p").toString(), "loading.pack");
            Assets.finishLoading();
            if (findEffectTemplate(name) == null) {
                pathIndex.put(name, new StringBuilder("loading/").append(name).append(".p").toString());
                new Effect(new StringBuilder("loading/").append(name).append(".p").toString(), "loading.pack", 1, 1).register();
            }
            i++;
        }
    }

    /**
     * Only queues each particle file with its atlas; pathIndex and the templates are built by
     * registerEffects from the same tables.
     */
    public static void loadEffectPacks() {
        for (int p = 0; p < dirNames.length; p++) {
            String dirName = dirNames[p];
            Object[] effects = effectTable[p];
            String atlasName = new StringBuilder(atlasNames[p]).append(".pack").toString();
            // Rows alternate name and pool size, hence the step of two.
            for (int j = 0; j < effects.length; j += 2) {
                String name = effects[j].toString();
                Assets.loadParticle(new StringBuilder(dirName).append("/").append(name).append(".p").toString(), atlasName);
            }
        }
    }

    /**
     * For each name, records its path in pathIndex and builds a template with the pool size as
     * both Effect arguments, loading it with its directory's repeat flag. Only row p0 is repeat. A
     * row whose entries do not alternate String and Integer fails on the cast.
     */
    public static void registerEffects() {
        for (int p = 0; p < dirNames.length; p++) {
            String dirName = dirNames[p];
            Object[] effects = effectTable[p];
            String atlasName = new StringBuilder(atlasNames[p]).append(".pack").toString();
            boolean isRepeat = repeatFlags[p];
            for (int j = 0; j < effects.length; j += 2) {
                String name = effects[j].toString();
                int count = ((Integer) effects[j + 1]).intValue();
                String fileName = new StringBuilder(dirName).append("/").append(name).append(".p").toString();
                pathIndex.put(name, fileName);
                new Effect(fileName, atlasName, count, count).load(isRepeat);
            }
        }
    }

    public static boolean getFinishing() {
        return finishing;
    }

    public static void clearFinishing() {
        finishing = false;
    }

    /**
     * Marks finishing, makes the player super and inactive, and drops one goods item per spawn
     * point.
     */
    public static void scatterGoods() {
        finishing = true;
        player.setSuper(true);
        player.setActive(false);
        SpawnPoint[] points = SpawnPoint.getPoints();
        float spriteX = LayerManager.getLayer(Layer.sprite).getX();
        // These tables are indexed by point id (0 to 4) and, for the offsets, also by the current
        // spawn index (0 or 1); other values throw ArrayIndexOutOfBoundsException.
        int[] itemTypes = {6, 7, 8, 5, 3};
        int[][] offsetX = {new int[]{20, 46, 45, 38, 38}, new int[]{58, 62, 78, 78, 78}};
        int[][] offsetY = {new int[]{19, 38, 43, 38, 38}, new int[]{22, 29, 37, 38, 38}};
        int spawnIndex = SpawnPoint.getCurrentIndex();
        for (SpawnPoint point : points) {
            int id = point.getId();
            DropItem item = (DropItem) BaseActor.obtain(ItemType.goods);
            item.loadType(itemTypes[id]);
            // Subtracting the sprite layer's x keeps the item above its spawn point on screen,
            // since dropLayer sits inside that layer. E.g. spriteX = -100, point x = 50, index 0
            // and id 0 give 100 + 50 + 20 = 170.
            item.setX((-spriteX) + point.getX() + offsetX[spawnIndex][id]);
            // The item starts 5500 below the point plus its offset, then rises 6000 over 8
            // seconds, ending 500 above that spot before ItemAction runs.
            item.setY((point.getY() + offsetY[spawnIndex][id]) - 5500);
            item.dropToTarget(0.0f, 100, 1200);
            item.setMoveAction(Actions.sequence(Actions.moveBy(0.0f, 6000.0f, 8.0f), ItemAction.create()));
            dropLayer.addActor(item);
        }
    }

    public static Group getSpriteLayer() {
        return spriteLayer;
    }

    /**
     * Recycles everything in the drop, enemy and both bullet groups, ends bombing and resets the
     * player. It then stops all effects under the sprite and effect layers and snaps those two
     * layers back to the origin.
     */
    public static void resetStage() {
        resetChildren(dropLayer);
        resetChildren(enemyLayer);
        resetChildren(bulletLayer);
        resetChildren(frontBulletLayer);
        BombPlane.endBombing();
        player.reset();
        stopEffects(LayerManager.getLayer(Layer.sprite));
        stopEffects(LayerManager.getLayer(Layer.effect));
        LayerManager.getLayer(Layer.sprite).setPosition(0.0f, 0.0f);
        LayerManager.getLayer(Layer.effect).setPosition(0.0f, 0.0f);
    }

    /**
     * Waits 2.6 s, shows the overlay at full alpha, fades it over 1 s and hides it again, 3.6 s in
     * all.
     */
    public static void showFlash() {
        SequenceAction action = Actions.sequence(Actions.delay(2.6f), Actions.show(), Actions.alpha(1f), Actions.fadeOut(1f), Actions.hide());
        flashOverlay.addAction(action);
    }

    public static boolean getPaused() {
        return paused;
    }

    /**
     * Takes the player from the BaseActor pool and adds it to playerLayer before initialising it
     * for the selected slot.
     */
    public static void spawnPlayer() {
        player = (PlayerPlane) BaseActor.obtain(PlaneType.user);
        playerLayer.addActor(player);
        player.initPlane(GameState.getSelectedSlot());
    }

    /**
     * Runs once per frame in this order: player-side planes, enemies, bullets, drops, then the
     * bomb timer. Each loop walks from the end, so an actor that removes itself during its update
     * leaves the indices still to visit unchanged.
     */
    public static void updateAll() {
        SnapshotArray array = playerLayer.getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            ((BasePlane) array.get(i)).update();
        }
        array = enemyLayer.getChildren();
        for (int i2 = array.size - 1; i2 >= 0; i2--) {
            ((BasePlane) array.get(i2)).update();
        }
        updateBullets();
        array = dropLayer.getChildren();
        for (int i3 = array.size - 1; i3 >= 0; i3--) {
            ((DropItem) array.get(i3)).update();
        }
        BombPlane.tickTimer();
    }

    public static void updateBullets() {
        SnapshotArray array = bulletLayer.getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            ((Bullet) array.get(i)).update();
        }
        array = frontBulletLayer.getChildren();
        for (int i2 = array.size - 1; i2 >= 0; i2--) {
            ((Bullet) array.get(i2)).update();
        }
    }

    // bullets still on screen are turned into crystal drops
    public static void collectBullets() {
        DropItem crystal;
        SnapshotArray array = bulletLayer.getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            Bullet bullet = (Bullet) array.get(i);
            // Only bullets with 0 <= x < 680 and 0 <= y < scaled height are converted; the rest
            // stay in bulletLayer.
            if (bullet.getX() >= 0.0f && bullet.getX() < 680.0f && bullet.getY() >= 0.0f && bullet.getY() < GameApplication.scaledHeight) {
                crystal = (DropItem) BaseActor.obtain(ItemType.goods);
                // Type 6, the same type scatterGoods gives point id 0.
                crystal.loadType(6);
                crystal.dropAfter(0.5f, 30);
                crystal.dropToTarget(1.5f, -1, 1200);
                crystal.setPosition(bullet.getX(), bullet.getY());
                dropLayer.addActor(crystal);
                // Uses resetPeak true: once the tocrystal template's peak exceeds its max, the
                // peak is reset and no effect is shown for this bullet.
                spawnEffect("tocrystal", bottomLayer, bullet.getX(), bullet.getY(), false, true);
                bullet.recycle();
            }
        }
    }

    /**
     * Recycles every enemy-side bullet; player-side ones are cleared by destroyFrontBullets.
     */
    public static void destroyBullets() {
        SnapshotArray array = bulletLayer.getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            ((Bullet) array.get(i)).recycle();
        }
    }

    public static void destroyFrontBullets() {
        SnapshotArray array = frontBulletLayer.getChildren();
        for (int i = array.size - 1; i >= 0; i--) {
            ((Bullet) array.get(i)).recycle();
        }
    }

    static {
        // Four entries each; p0 and p0_2 share particleAtlas0.
        dirNames = new String[]{"p0", "p0_2", "p1", "p2"};
        atlasNames = new String[]{"particleAtlas0", "particleAtlas0", "particleAtlas1", "particleAtlas2"};
        repeatFlags = new boolean[]{true, false, false, false};
        effectTable = new Object[][]{
                new Object[]{"baoxian", Integer.valueOf(8), "bombup", Integer.valueOf(1), "boom_m", Integer.valueOf(10), "boom_s", Integer.valueOf(10), "boss_fire1", Integer.valueOf(50), "boss_fire2", Integer.valueOf(50), "bossdeath", Integer.valueOf(1), "dianqiu", Integer.valueOf(1), "diaobao", Integer.valueOf(3), "diji06", Integer.valueOf(10), "fireball", Integer.valueOf(50), "fireball_boom", Integer.valueOf(30), "gaonengball", Integer.valueOf(20), "getcrystal", Integer.valueOf(20), "goods", Integer.valueOf(3), "hited", Integer.valueOf(50), "hurt", Integer.valueOf(5), "laser_fire", Integer.valueOf(12), "laser_hited", Integer.valueOf(1), "laser_hited_red", Integer.valueOf(10), "laser_hited_red2", Integer.valueOf(10), "lifeup", Integer.valueOf(1), "lightball1", Integer.valueOf(20), "lightball1_jz", Integer.valueOf(20), "lightball2", Integer.valueOf(20), "lightball2_jz", Integer.valueOf(20), "lock", Integer.valueOf(40), "mission", Integer.valueOf(1), "powermax", Integer.valueOf(1), "powerup", Integer.valueOf(5), "shieldup", Integer.valueOf(3), "super", Integer.valueOf(1), "super2", Integer.valueOf(1), "super3", Integer.valueOf(1), "tocrystal", Integer.valueOf(50), "transform", Integer.valueOf(1), "ui_warning", Integer.valueOf(1), "user_fire", Integer.valueOf(5), "user_firedian", Integer.valueOf(5), "user_hited", Integer.valueOf(1), "user3boom", Integer.valueOf(20), "useshield", Integer.valueOf(2), "victory", Integer.valueOf(1), "warning", Integer.valueOf(1), "transforming5", Integer.valueOf(1), "transform5_end", Integer.valueOf(1), "transform5_open", Integer.valueOf(1), "gaonengball2", Integer.valueOf(10), "boom_c", Integer.valueOf(10)},
                new Object[]{"tishi", Integer.valueOf(1), "tishi2", Integer.valueOf(1), "ui_addmoney", Integer.valueOf(1), "ui_baoshi", Integer.valueOf(1), "ui_bigbutton", Integer.valueOf(3), "ui_choose_text", Integer.valueOf(1), "ui_countdown", Integer.valueOf(1), "ui_fanguang", Integer.valueOf(3), "ui_fanji", Integer.valueOf(1), "ui_guangyun", Integer.valueOf(1), "ui_logo", Integer.valueOf(1), "ui_magic_blue", Integer.valueOf(1), "ui_magic_bluepao", Integer.valueOf(1), "ui_magic_green", Integer.valueOf(1), "ui_magic_greenpao", Integer.valueOf(1), "ui_magic_lanenergy", Integer.valueOf(1), "ui_magic_porengergy", Integer.valueOf(3), "ui_magic_red", Integer.valueOf(1), "ui_magic_redpao", Integer.valueOf(1), "ui_payscan", Integer.valueOf(1), "ui_payshine", Integer.valueOf(1), "ui_plat_light", Integer.valueOf(1), "ui_plat_smoke", Integer.valueOf(1), "ui_rank_scan", Integer.valueOf(1), "ui_rank_shine", Integer.valueOf(1), "ui_ruqin", Integer.valueOf(1), "ui_strengthen", Integer.valueOf(1), "ui_strenth_dianci", Integer.valueOf(1), "ui_strenth_uplevel", Integer.valueOf(5), "ui_strenth_uplevel1", Integer.valueOf(1), "ui_tishi1", Integer.valueOf(1), "ui_tishi2", Integer.valueOf(1), "ui_tishi3", Integer.valueOf(1), "ui_touchcontinue", Integer.valueOf(1), "ui_magic_start", Integer.valueOf(1), "ui_libao", Integer.valueOf(1), "ui_shanguanggift", Integer.valueOf(1), "ui_jihuoma", Integer.valueOf(1), "ui_tuhaojinbg", Integer.valueOf(1), "ui_get", Integer.valueOf(5), "ui_rankingup", Integer.valueOf(1), "ui_comingsoon2", Integer.valueOf(1), "ui_dituxianjie", Integer.valueOf(1), "ui_selectstar", Integer.valueOf(1), "ui_hot", Integer.valueOf(3), "ui_tile", Integer.valueOf(6), "ui_shop", Integer.valueOf(1)},
                new Object[]{"shield", Integer.valueOf(1), "transforming1", Integer.valueOf(2), "transforming2", Integer.valueOf(2), "transforming3", Integer.valueOf(2), "transforming4", Integer.valueOf(2), "ui_current_rank", Integer.valueOf(1), "ui_rank_suipian", Integer.valueOf(1), "ui_comingsoon1", Integer.valueOf(1)},
                new Object[]{"ui_leftarrow", Integer.valueOf(1), "ui_logo5", Integer.valueOf(1), "ui_rightarrow", Integer.valueOf(1), "ui_tuhaojin", Integer.valueOf(1), "ui_worldranking", Integer.valueOf(1), "ui_xinshoulibao", Integer.valueOf(1)}};
        // Starts empty; registerEffects and loadLoadingPacks fill it.
        pathIndex = new HashMap();
    }
}
