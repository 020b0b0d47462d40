package com.elvitec.game.ltzj2014.core;

/**
 * Hands a purchase result, left in RewardManager.pendingState on Android's thread, to the game's
 * thread: 1 completes the purchase, 0 fails it, -1 is idle.
 */
final class MessageUpdateListener implements Updatable
{
	@Override
	public boolean update(float delta)
	{
		int state = RewardManager.pendingState;
		if (state != -1)
		{
			RewardManager.pendingState = -1;
			if (state == 1)
				RewardManager.completePurchase();
			else
				RewardManager.failPurchase();
		}
		return false;
	}
}
