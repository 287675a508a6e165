/*
 * Plain holder of a type's short name and item; both start null.
 */
package com.dalmeren.common.types;

import net.minecraft.item.Item;

public class InfoType
{
	public String shortName;
	public Item item;
}
