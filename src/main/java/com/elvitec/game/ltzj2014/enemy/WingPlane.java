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

    public final void initWing(int n, boolean flag)
    {
        initPlane(n);
        // Forced again after initPlane, and before the patterns are applied.
        fromPlayer = true;
        int i = n + 1;
        applyBonus(GameState.getWingBonus());
        loadAnimation((new StringBuilder("wing")).append(i).toString(), "g_0");
        String s;
        // Wing types 1 and 5 use sided patterns, e.g. n = 0 with flag true loads "liao1zuo"; the
        // others load "liao" plus the type number.
        if(i == 1 || i == 5)
        {
            if(flag)
            {
                s = "zuo";
            } else
            {
                s = "you";
            }
            s = (new StringBuilder("liao")).append(i).append(s).toString();
        } else
        {
            s = (new StringBuilder("liao")).append(i).toString();
        }
        setPatterns(BulletPattern.getPatterns(s));
        setSide(flag);
        // Every emitter shifts by −20, applied after setPatterns has created them.
        for(int j = 0; j < childList.size; j++)
        {
            ((ShotInfo)childList.get(j)).setOffset(-20F);
        }

    }

    // The left wing of a pair is drawn mirrored.
    private void setSide(boolean left)
    {
        setScaleX(left ? -1F : 1F);
    }
}
