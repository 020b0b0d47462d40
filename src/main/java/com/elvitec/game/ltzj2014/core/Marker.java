/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.elvitec.game.ltzj2014.core;

public interface Marker
{
	
}
