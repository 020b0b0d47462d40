package com.elvitec.game.ltzj2014.enemy;

import com.elvitec.game.ltzj2014.game.actor.base.ShotInfo;
import com.elvitec.game.ltzj2014.data.BulletPattern;
import com.elvitec.game.ltzj2014.data.GameState;

public class WingPlane extends BasePlane
{


    public WingPlane()
    {
        // One empty hit box: wings are not hit.
        hitBoxes = new int[1][4];
    }

    public final void initWing(int wingKind, boolean left)
    {
        initPlane(wingKind);
        // Forced again after initPlane, and before the patterns are applied.
        fromPlayer = true;
        int type = wingKind + 1;
        applyBonus(GameState.getWingBonus());
        loadAnimation((new StringBuilder("wing")).append(type).toString(), "g_0");
        String patternName;
        // Wing types 1 and 5 use sided patterns, e.g. kind 0 with left true loads "liao1zuo"; the
        // others load "liao" plus the type number.
        if(type == 1 || type == 5)
        {
            if(left)
            {
                patternName = "zuo";
            } else
            {
                patternName = "you";
            }
            patternName = (new StringBuilder("liao")).append(type).append(patternName).toString();
        } else
        {
            patternName = (new StringBuilder("liao")).append(type).toString();
        }
        setPatterns(BulletPattern.getPatterns(patternName));
        setSide(left);
        // Every emitter shifts by −20, applied after setPatterns has created them.
        for(int j = 0; j < shots.size; j++)
        {
            ((ShotInfo)shots.get(j)).setOffset(-20F);
        }

    }

    // The left wing of a pair is drawn mirrored.
    private void setSide(boolean left)
    {
        setScaleX(left ? -1F : 1F);
    }
}
