/*
 * Lists the text encodings; Message2 only consults translations when charset is not gbk.
 */
package com.elvitec.game.ltzj2014.data;

public enum Charset {

	gbk,
	
	iso8859_1
	
}
