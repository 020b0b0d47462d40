/*
 * Buys slot index through the billing path chosen by MainActivity.simOperator. Operator 1 goes
 * through PurchaseThread and operator 2 through the Utils pay SDK; any other value, including -1,
 * does nothing.
 */
package com.elvitec.game.ltzj2014;

final class PurchaseRunnable implements Runnable
{
	private final int index;
	
	PurchaseRunnable(int parent) {
		this.index = parent;
	}
	
	@Override
	final public void run() {
		switch (MainActivity.simOperator) {
		case 1:
			MainActivity.triggerAction(index);
			break;
		case 2:
			MainActivity.purchase(index);
			break;
		default:
			break;
		}
	}
}
