/*
 * Lists the plane actor kinds. Each pairs a label, a pool size, a kind number and the plane class,
 * which are exposed through getActorClass and getPoolSize. Each constant passes itself to
 * ActorPool.obtainFor while being constructed, that is, when the enum class first initializes.
 */
package com.elvitec.game.ltzj2014.enemy;

import com.elvitec.game.ltzj2014.game.actor.base.ActorKind;
import com.elvitec.game.ltzj2014.data.ActorPool;

public enum PlaneType implements ActorKind
{
	user("主机", 1, 0, PlayerPlane.class),
	enemy("小兵", 50, 1, NormalEnemy.class),
	boss("BOSS", 1, 2, BossEnemy.class),
	wing("僚机", 6, 3, WingPlane.class),
	bomb("保险飞机", 8, 4, BombPlane.class);
	
	int kind;
	Class planeClass;
	String label;
	int poolSize;
	
	  private PlaneType(String label, int poolSize, int kind, Class planeClass) {
		this.label = label;
		this.poolSize = poolSize;
		this.kind = kind;
		this.planeClass = planeClass;
		ActorPool.obtainFor(this);
	 }
            
    @Override
    public final Class getActorClass()
      {
        return this.planeClass;
      }
    
    @Override
    public final int getPoolSize()
    {
      return this.poolSize;
    }

}
